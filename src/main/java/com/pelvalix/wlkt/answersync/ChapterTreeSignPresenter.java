/*
 * Connects chapter-sign events to a DAO. Index changes and key lookups query a ChapterTreeSignBean
 * inside a Runnable handed to ThreadManager.execute and report it through ChapterTreeSignCallback.
 * Updates are saved the same way. Every DAO exception is printed and swallowed, so a failed query
 * produces no callback.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.ChapterSignListener;
import com.pelvalix.wlkt.database.ChapterTreeSignDao;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.util.ThreadManager;

public class ChapterTreeSignPresenter implements ChapterSignListener {

    private ChapterTreeSignDao chapterDao = new ChapterTreeSignDao();
    /**
     * Overwritten by every query, including with null when a key lookup finds nothing.
     */
    private ChapterTreeSignBean currentSign;
    private ChapterTreeSignCallback callback;

    public ChapterTreeSignPresenter(ChapterTreeSignCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSignIndexChanged(final int index) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                queryChapter(index);
            }
        });
    }

    /**
     * Reports only a non-null result, always with a count of 1; a missing sign leaves the callback
     * silent.
     */
    void queryChapter(int modularType) {
        try {
            currentSign = chapterDao.findByModularType(modularType);
            if (currentSign != null) {
                callback.onChapterSignLoaded(currentSign, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadChapterByKey(int modularType, String key) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                queryChapterByKey(modularType, key);
            }
        });
    }

    /**
     * Unlike queryChapter, this passes the result to the callback even when it is null.
     */
    void queryChapterByKey(int modularType, String key) {
        try {
            currentSign = chapterDao.findByModularTypeAndSubject(modularType,key);
            callback.onChapterSignLoaded(currentSign,1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChapterSignUpdated(final ChapterTreeSignBean bean) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                storeChapter(bean);
            }
        });
    }

    /**
     * When called directly, the save runs on the caller's thread; onChapterSignUpdated is the path
     * that goes through ThreadManager.
     */
    public void storeChapter(ChapterTreeSignBean bean) {
        try {
            chapterDao.save(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ChapterTreeSignCallback {
        void onChapterSignLoaded(ChapterTreeSignBean bean, int count);
    }
}
