/*
 * Click listener that remembers one row position and passes each click on that row to the chapter
 * list adapter's onItemClick, along with the clicked view.
 */
package com.pelvalix.wlkt.adapter;

import android.view.View;

final class ChapterClickListener implements View.OnClickListener {
    private final ChapterListAdapter2 adapter;
    private final int position;

    private ChapterClickListener(ChapterListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ChapterListAdapter2 adapter, int position) {
        return new ChapterClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, v);
    }
}
