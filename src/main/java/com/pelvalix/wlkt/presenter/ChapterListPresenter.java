/*
 * Drives a chapter-selection popup through three asynchronous rounds of results from a
 * ChapterTreeLoader, told apart by the errorCode tag. Tag 2 carries the top-level chapter list,
 * tag 3 the first level of nodes, and tag 4 the deeper section items. Each round is stored in this
 * object's lists. It then either starts the next request or posts a message to mHandler, which
 * updates the view on the handler's thread. The order is fixed: tag 2 makes the handler call
 * loadSections, tag 3 calls loadResources, and tag 4 ends with the view receiving each node
 * together with its grouped children.
 */
package com.pelvalix.wlkt.presenter;

import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.ChapterTreeLoader;
import com.pelvalix.wlkt.callback2.TextListener;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ChapterSelectPopup;

import java.util.ArrayList;
import java.util.List;

public class ChapterListPresenter implements ChapterTreeLoader.ChapterCallback {
    /**
     * First-level nodes from the tag 3 result, in result order. After tag 4, chapterChilds index i
     * holds the sections under chapters index i.
     */
    private List<ChapterListBean> chapters = new ArrayList<>();
    private List<List<ChapterListBean>> chapterChilds = new ArrayList<>();
    private String rootName;
    /**
     * Top-level chapters from the last non-empty tag 2 result. The handler reads its first entry
     * for the root guid.
     */
    private List<ChapterListBean> chapterList = new ArrayList<>();
    private List<ChapterListBean> resourceList = new ArrayList<>();
    private List<ChapterListBean> sectionList = new ArrayList<>();
    private ChapterSelectPopup view;
    private TextListener model;

    public ChapterListPresenter(ChapterSelectPopup view) {
        // The loader is built with this presenter as its callback, and it is kept under its
        // TextListener type.
        this.model = new ChapterTreeLoader(this);
        this.view = view;
    }

    @Override
    public void onChaptersLoaded(List<ChapterListBean> object, int errorCode, String description) {
        WlktLogger.logError("object=" + object + "\ntag=" + errorCode);
        if ((object == null || object.size() == 0) && errorCode == 2) {
            view.setLayoutVisible(false);
        } else { //显示课程列表
            if (object != null && object.size() > 0 && errorCode == 2) {
                chapterList.clear();
                chapterList.addAll(object);

                rootName = chapterList.get(0).getRootName();
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } else if (object != null && errorCode == 3) {//获取节点列表
                resourceList.clear();
                chapters.clear();
                chapterChilds.clear();

                resourceList.addAll(object);

                // Marks the node whose guid equals the stored resource guid with isResourceGuid 1,
                // and a blank stored guid marks nothing. Every node's getGuid must be non-null for
                // the equals call.
                String resourceGuid = UserInfo.getIsResourceGuid(WLKTApplication.getInstance());
                for (int i = 0; i < resourceList.size(); i++) {
                    if (!CodeMapper.isBlank(resourceGuid)) {
                        if (resourceList.get(i).getGuid().equals(resourceGuid)) {
                            resourceList.get(i).setIsResourceGuid(1);
                        }
                    }
                    chapters.add(resourceList.get(i));
                }

                // An empty node list skips the next request and goes straight to the refresh with
                // empty lists.
                if (chapters.isEmpty()) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    loadResources(chapters.get(0).getRootGuid());
                }
            } else if (object != null && errorCode == 4) {//获取子节点各项
                sectionList.clear();
                sectionList.addAll(object);

                String resourceGuid = UserInfo.getIsResourceGuid(WLKTApplication.getInstance());
                WlktLogger.logError("resourceGuid=" + resourceGuid + "\nmSectionList=" + sectionList);

                // Only two levels under each node are collected: each direct child, followed at
                // once by its own children. Example: with nodes [A] and sections [B(parent A),
                // C(parent B), D(parent A)], the result is [[B, C, D]].
                for (ChapterListBean bean : chapters) {
                    List<ChapterListBean> sectionChildList = new ArrayList<>();
                    for (ChapterListBean item : sectionList) {
                        if (bean.getGuid().equals(item.getParentGuid())) {
                            if (!CodeMapper.isBlank(resourceGuid)) {
                                if (item.getGuid().equals(resourceGuid)) {
                                    item.setIsResourceGuid(1);
                                }
                            }
                            sectionChildList.add(item);

                            for (ChapterListBean itemZj : sectionList) {
                                if (itemZj.getParentGuid().equals(item.getGuid())) {
                                    if (!CodeMapper.isBlank(resourceGuid)) {
                                        if (itemZj.getGuid().equals(resourceGuid)) {
                                            itemZj.setIsResourceGuid(1);
                                        }
                                    }
                                    sectionChildList.add(itemZj);
                                }
                            }
                        }
                    }
                    chapterChilds.add(sectionChildList);
                }

                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * The three load methods each hand one id to the loader under the method names shown.
     */
    public void loadChapterList(String chapterListId) {
        model.logError(chapterListId);
    }

    public void loadSections(String chapterListId) {
        model.logInfo(chapterListId);
    }


    public void loadResources(String sectionId) {
        model.logWarning(sectionId);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this presenter, so
     * the view calls in handleMessage run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    view.setLayoutVisible(true);

                    resourceList.clear();
                    // New lists replace the old ones instead of clearing them, so lists handed out
                    // earlier keep their contents.
                    chapters = new ArrayList<>();
                    chapterChilds = new ArrayList<>();
                    // chapterList is non-empty here, because message 1 is posted only after a
                    // non-empty tag 2 result was copied into it.
                    loadSections(chapterList.get(0).getRootGuid());
                    view.setChapters(chapterList);
                    view.setBookName(rootName);
                    view.setRootName(rootName);
                    break;
                case 2:
                    //刷新UI界面
                    WlktLogger.logDebug("mChapterChilds=" + chapterChilds);

                    view.setAdapterData(chapters, chapterChilds);
                    view.collectChapterGuids();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the live reference, which case 1 replaces, so callers need to fetch it again after a
     * reload.
     */
    public List<List<ChapterListBean>> getChapterChilds() {
        return chapterChilds;
    }

    public List<ChapterListBean> getChapters() {
        return chapters;
    }
}
