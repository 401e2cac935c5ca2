/*
 * Listener notified when a chapter's sign data is updated or when the selected sign index changes.
 */
package com.pelvalix.wlkt.callback2;

import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;

public interface ChapterSignListener {
    void onChapterSignUpdated(ChapterTreeSignBean chapter);
    void onSignIndexChanged(int index);
}
