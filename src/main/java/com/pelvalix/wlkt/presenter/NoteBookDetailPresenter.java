/*
 * Presenter for a smart-pen notebook screen that drives a web-based note view. Once the view
 * reports its frame is ready, it syncs the notebook with the server, reads pages and stored pen
 * strokes from the local database on worker threads, and posts the result to a main-thread handler
 * that lists the page ids and activates a page. Pen input arrives as JSON. Strokes for the active
 * page go straight to the view. Strokes for another page are cached, the active page's content is
 * saved, and the other page is then activated. Activating a page replays its cached strokes, and
 * the last active page id is stored in preferences so the notebook reopens on it.
 */
package com.pelvalix.wlkt.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.pelvalix.wlkt.answersync.NoteDetailModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.bean.CachePenBean;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.data.Contans;
import com.pelvalix.wlkt.data.NoteBookCacheData;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.NoteBean;
import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.presenter.callback.NoteView2;
import com.pelvalix.wlkt.ui.account.NetworkStateView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.brirono.eastedu.questionview.INoteViewListener;
import com.brirono.eastedu.questionview.NoteView;

import fcr.InvokeResultOfSyncPagedListOfNoteBookPageInfo;
import fcr.NoteBookPageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class NoteBookDetailPresenter extends NoteBookCacheData implements NoteView2 {
    private Context context;
    /**
     * The same object as the context, cast to this interface. It receives list refreshes and the
     * empty-state call that ends an exit or a failed save.
     */
    private NetworkStateView noteBookView;
    private int userId;
    private NoteView noteView;
    private NoteDetailModel noteDb;
    private NoteBean noteBean;
    /**
     * Preference key for the last active page, built as user id + notebook UUID + "pageId". For
     * example, user 7 gives "7<uuid>pageId", so each user and notebook keeps its own page.
     */
    private String pageIdPrefKey;
    /**
     * Page the view has confirmed as active. It is set only in onPageActivated and starts at 0
     * until the first activation arrives.
     */
    private int currentPageId;
    /**
     * Set when a stroke on another page starts a save-and-switch, so more strokes during the
     * switch do not start another save. It is cleared only when a page activation callback
     * arrives.
     */
    private boolean pageSavePending;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter.
     * Worker-thread results are posted here so that view and toast calls run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Every message closes the loading dialog opened in onEmpty, whether the data loaded
            // or failed.
            LoadingDialog.dismissLoading();
            switch (msg.what)
            {
                case 1:
                    noteBookView.refreshList();
                    WlktLogger.logNotebook("NoteBookDetailPresenter GET_NOTE_SUCCESS");
                    // setPageIds sorts mPageIds before activateFirstPage runs. The fallback to the
                    // first element therefore picks the smallest page id.
                    setPageIds();
                    activateFirstPage();
                    break;
                case -1:
                    WlktLogger.logNotebook("NoteBookDetailPresenter GET_NOTE_ERROR");
                    ToastUtil.showToast(context, "获取笔记失败");
                    break;
                case 10:   //跳转到下一页
                    int pageId = msg.arg1;
                    activatePage(pageId);
                    break;
                // Sent only after an exit save, so the screen shows its empty state once the page
                // content is written.
                case 100:
                    noteBookView.showEmptyState();
                    break;
            }
        }
    };

    /**
     * The context must also implement NetworkStateView, or the cast throws. noteBean must carry a
     * UUID, because the preference key is built from it here.
     */
    public NoteBookDetailPresenter(Context context, NoteView noteView, NoteBean noteBean)
    {
        this.context = context;
        this.noteBookView = (NetworkStateView) context;
        this.userId = UserInfo.getUserId(context);
        this.noteView = noteView;
        this.noteDb = new NoteDetailModel(context);
        this.noteBean = noteBean;
        pageIdPrefKey = userId + noteBean.getUuid().toString() + "pageId";
        // The listener is registered at construction so that onFrameCompleted, fired after the
        // HTML loads, can start the data load.
        setNoteViewListener();
    }

    public void loadNoteHtml()
    {
        String notebookHtmlPath = StorageUtils.getHtmlDirectory() + "/Notebook.html";
        boolean isExist = new File(notebookHtmlPath).exists();
        if (!isExist)
        {
            AppTools.unzipHtmlFromSdcard(context);
            WlktLogger.logNotebook("NoteBookDetailPresenter loadNoteHtml html 不存在，解压");
        } else
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter loadNoteHtml html 存在");
        }
        noteView.load("file://" + notebookHtmlPath, null);
    }


    public void initPenState()
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter initPenState");
        // Puts the view in "Handle" mode, then applies the stored pen colour and width. The
        // defaults are black and 1 when nothing is cached.
        onFilter("Handle");
        int penColor = CacheUtil.getInteger("NotePenColor", Color.BLACK);
        int penSize = CacheUtil.getInteger("NotePenSize", 1);
        if (noteView != null)
        {
            noteView.setPenColor(penColor, null);
            noteView.setPenWidth(penSize, null);
        }
    }


    /**
     * The last sync end time stored for this notebook is passed to the server so only later
     * changes are fetched. On the first open the stored value is null.
     */
    public void getNoteDetailData(UUID uuid, final Callback<Boolean> callback)
    {
        String mDate = getNoteCache(uuid);
        WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDetailData: " + mDate);
        //获取当前笔记当前页得笔记数据
        noteDb.loadNoteDataFromServer(uuid, mDate, null, result -> onNoteDetailFetched(callback, uuid, result));
    }

    /**
     * Four outcomes are possible. A null response calls onFailure. A failed response, or a
     * successful one with no data, calls onSuccess(false). A successful one with data merges its
     * items into the database, which reports through the callback later.
     */
    void onNoteDetailFetched(Callback callback, UUID uuid, InvokeResultOfSyncPagedListOfNoteBookPageInfo data)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDetailData onFinish");
        if (data == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDataFromServer data==null");
            callback.onFailure("获取数据失败", null);
            return;
        }
        if (data.getSuccess())
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDataFromServer getSuccess: ");
            //获取服务器端时间成功后在进行的操作

            String endTime = data.getData() != null ? data.getData().getEndTime() : null;
            // The end time is stored before the items are merged, so it is kept even if the merge
            // later fails.
            if (endTime != null)
            {
                //保存数据时间
                saveNoteCache(uuid, endTime);
            }
            if (data.getData() != null)
            {
                //有笔记的数据
                queryNoteDataFromDB(uuid, data.getData().getItems(), callback);
            } else
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDataFromServer data.getData()==null");
                callback.onSuccess(false);
            }
        } else
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDataFromServer error: " +
                    data.getSuccess() + ": " + data.getDescription());
            callback.onSuccess(false);
        }
    }

    /**
     * Runs the merge off the calling thread. The callback is therefore invoked on the worker
     * thread.
     */
    public void queryNoteDataFromDB(final UUID noteUid, final List<NoteBookPageInfo> items, final Callback<Boolean> callback)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDataFromDB: " + noteUid);
        ThreadManager.execute(() -> loadNoteDataFromDB(noteUid, items, callback));
    }

    /**
     * A database failure is reported as onSuccess(false), not onFailure, so callers cannot tell it
     * apart from a sync that returned nothing.
     */
    void loadNoteDataFromDB(UUID noteUid, final List<NoteBookPageInfo> items, Callback callback)
    {
            try
            {
                noteDb.loadNoteDataFromDb(noteUid, items);
                callback.onSuccess(true);
            } catch (Exception e)
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDataFromDB 获取数据失败: " + Log.getStackTraceString(e));
                callback.onSuccess(false);
            }
    }

    /**
     * Stored in the "note" preferences under the notebook UUID plus "note". getNoteCache reads the
     * same key.
     */
    public void saveNoteCache(UUID uuid, String data)
    {
        //数据存储的key值得获取（当前笔记本uuid+后缀）
        String noteId = uuid + "note";
        //保存当前笔记本数据同步时间
        SpUtils.saveString(context, "note", noteId, data);
    }

    public String getNoteCache(UUID uuid)
    {
        //数据获取的key值得获取（当前笔记本uuid+后缀）
        String key = uuid + "note";
        //获取当前笔记本缓存时间
        return SpUtils.getString2(context, "note", key, null);
    }

    /**
     * Writes the UUID under user id + "noteID" in the "file" preferences. This is the value
     * getCurrentNoteId returns and savePageDataToDb saves against.
     */
    @Override
    public void onRemoveById(UUID uuid)
    {
        //存储当前笔记本数据的key
        String key = userId + "noteID";
        //保存当前笔记本uuid
        SpUtils.saveString(context, "file", key, uuid.toString());
    }

    /**
     * Returns null when nothing has been stored under this user's key.
     */
    public UUID getCurrentNoteId()
    {
        //获取当前笔记本数据key
        String key = userId + "noteID";
        String uuidString = SpUtils.getString2(context, "file", key, null);

        if (!TextUtils.isEmpty(uuidString))
        {
            //当前笔记本的uuid
            return UUID.fromString(uuidString);
        }
        return null;
    }

    /**
     * Shows a blocking loading dialog and installs the resource and UI clients before loading the
     * HTML, so errors during that load reach them. onLoadFinished does not close the dialog; it
     * stays up until a handler message or a load error.
     */
    @Override
    public void onEmpty()
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter loadNoteHtml 开始");
        LoadingDialog.showLoading(context, "获取笔记数据中", false);
        noteView.setResourceClient(new XWalkResourceClient(noteView)
        {
            @Override
            public void onLoadFinished(XWalkView view, String url)
            {
                super.onLoadFinished(view, url);
                WlktLogger.logNotebook("NoteBookDetailPresenter loadNoteHtml onLoadFinished");
            }

            @Override
            public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl)
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter loadNoteHtml onReceivedLoadError: "
                        + errorCode + " description: " + description +
                        " failingUrl: " + failingUrl);
				// On a load or SSL error the dialog is dismissed and a toast is shown. Otherwise
				// the screen would keep waiting on a load that will not finish.
				LoadingDialog.dismissLoading();
				ToastUtil.showToast(context, "加载数据失败");
				LoadingDialog.dismissLoading();
                super.onReceivedLoadError(view, errorCode, description, failingUrl);
            }


            @Override
            public void onReceivedSslError(XWalkView view, ValueCallback<Boolean> callback, SslError error)
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter loadNoteHtml onReceivedSslError: " + error);
				LoadingDialog.dismissLoading();
				ToastUtil.showToast(context, "加载数据失败");
				LoadingDialog.dismissLoading();
                super.onReceivedSslError(view, callback, error);
            }
        });

        noteView.setUIClient(new XWalkUIClient(noteView)
        {
            @Override
            public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
                                            ConsoleMessageType messageType)
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter loadNoteHtml onConsoleMessage message: " + message
                        + " lineNumber:" + lineNumber);
                return super.onConsoleMessage(view, message, lineNumber, sourceId, messageType);
            }
        });
        loadNoteHtml();
    }

    /**
     * Whether the server sync succeeds, returns nothing or fails, both callback paths go on to
     * read the notebook from the local database, so stored pages still appear offline.
     */
    @Override
    public void onSelectById(UUID id)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDetailDataFromServer uid " + id);
        getNoteDetailData(id, new Callback()
        {
            @Override
            public void onSuccess(Object data)
            {
                onFinished((Boolean) data);
            }

            public void onFinished(Boolean data)
            {
                WlktLogger.logNotebook("NoteBookDetailPresentergetNoteDetailDataFromServer isok:  "
                        + data);
                //获取整个笔记本的数据
                loadNoteDetailBeanData();
            }

            @Override
            public void onFailure(String msg, Exception e)
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDetailDataFromServer : "
                        + msg + ": " + e);
                //获取整个笔记本的数据
                loadNoteDetailBeanData();
            }
        });
    }

    /**
     * Reads the database on a ThreadManager thread. The result comes back to the UI through the
     * handler.
     */
    public void loadNoteDetailBeanData()
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDetailBeanData:  笔记本名字: " + noteBean.getName());
        ThreadManager.execute(() -> readNoteFromDb());
    }

    /**
     * Rebuilds the page id list from database pages that have content and from stored pen strokes.
     * It reports to the handler with 1, even when no note was found, or with -1 on any exception.
     */
    void readNoteFromDb()
    {
        try
        {
            //通过uuid获取当前笔记的详细数据和pageid
            mNoteAndPenBean = noteDb.getNoteAndPen(noteBean.getUuid());
            if (mNoteAndPenBean != null)
            {
                List<NoteDetailBean> noteDetailBeans = mNoteAndPenBean.getNoteDetailBeens();
                if (noteDetailBeans != null)
                {
                    // The list is cleared only when the detail list exists, so a null list keeps
                    // the earlier ids. mRemarkDats is never cleared and keeps entries from earlier
                    // reads.
                    mPageIds.clear();
                    //获取当前笔记本所有page页的id
                    for (NoteDetailBean noteDetailBean : noteDetailBeans)
                    {
                        String remarkDat = noteDetailBean.getContent();
                        // Pages with empty content are neither listed nor cached for display.
                        if (!TextUtils.isEmpty(remarkDat))
                        {
                            mRemarkDats.put(noteDetailBean.getPageId(), remarkDat);
                            mPageIds.add(noteDetailBean.getPageId());
                        }
                    }
                } else
                {
                    WlktLogger.logError("NoteBookDetailPresenter 笔记 是空的 ");
                }
                //获得当前笔记点得笔写数据
                getPenWriteDatas(userId);

                //将有笔写数据的pageid存起来
                for (CachePenBean cachePenWriteBean : mCachePenWriteBeans)
                {
                    // Stored pen strokes can belong to pages that have no saved content yet.
                    // addPageId lists each such page once. For example, strokes on pages 4 and 4
                    // add a single id 4.
                    int penPageId = cachePenWriteBean.getPageId();
                    //添加到mPageIds元素中
                    addPageId(penPageId);
                }
            }
            //更新笔记
            handler.sendEmptyMessage(1);
        } catch (Exception e)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter getNoteDetailBeanData Exception" + Log.getStackTraceString(e));
            handler.sendEmptyMessage(-1);
        }
    }

    /**
     * Uses the stored page when there is one. For example, a stored 0 with page ids [5, 12]
     * activates page 5. If no page is stored and the list is empty, activatePage(0) does nothing.
     */
    public void activateFirstPage()
    {
        int pageId = getSavedPageId();
        WlktLogger.logNotebook("NoteBookDetailPresenter toGetPageIdToGetNoteToShow pageId： " + pageId);
        if (pageId <= 0 && !mPageIds.isEmpty())
        {
            pageId = mPageIds.get(0);
        }
        activatePage(pageId);
    }

    /**
     * Looks up the cached content for the page and hands it to the view. When pageId is 0 or less,
     * it uses the id of the first database detail row instead and stores that as the current page.
     */
    public void showNote(int pageId)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter getNoteToShow  取出控件保存的数据用来显示 pageId:" + pageId);
        String remark = null;
        //点击哪页加载哪页的数据
        if (pageId > 0)
        {
            remark = mRemarkDats.get(pageId);
        } else
        {   //取第一条笔记的页显示
            if (mNoteDetailBeans != null && !mNoteDetailBeans.isEmpty())
            {
                int dbPageId = mNoteDetailBeans.get(0).getId();
                remark = mRemarkDats.get(dbPageId);
                //保存当前页page
                savePageId(dbPageId);
            }
        }
        // A page with no cached content is left as the view shows it. Only a log entry is written.
        if (!TextUtils.isEmpty(remark))
        {
            //显示笔记
            loadPageData(pageId, remark);
        } else
        {
            WlktLogger.logNotebook("NoteBookDetailPresentergetNoteToShow 笔记is null");
        }
    }


    /**
     * Replays stored pen strokes for this page through parseSmartPen. Matches are collected and
     * removed after the loop, because removing inside a for-each would throw
     * ConcurrentModificationException.
     */
    public void showPenDataOfPage(int pageId)
    {
        ////如果跳转页的时候 到其他页的笔写数据存起来了 现在获取当前页笔写数据
        WlktLogger.logNotebook("NoteBookDetailPresenter 获取切题时候保存的缓存数据来显示 getPenDataToShow pageId: " + pageId);
        if (mCachePenWriteBeans == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter 没有缓存数据 不显示 ");
            return;
        }
        List<CachePenBean> removeList = new ArrayList<>();
        for (CachePenBean cachePenWriteBean : mCachePenWriteBeans)
        {
            if (pageId == cachePenWriteBean.getPageId())
            {
                //调接口 显示该页的笔写数据
                String penData = cachePenWriteBean.getPenData();
                // A matching entry with empty stroke data is not drawn but is still removed, so it
                // is never replayed.
                if (!TextUtils.isEmpty(penData))
                {
                    //显示示笔写的数据
                    WlktLogger.logNotebook("NoteBookDetailPresenter 有缓存的没有打开笔记本写的数据，显示");
                    parseSmartPen(penData);
                }
                //移除当前页得笔写数据
                removeList.add(cachePenWriteBean);
            }
        }
        if (!removeList.isEmpty())
        {
            mCachePenWriteBeans.removeAll(removeList);
        } else
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter removeList is empty ");
        }
    }

    /**
     * Moves the database write onto the worker thread. The caller, a view callback, returns at
     * once and may activate the next page before the write finishes.
     */
    public void savePageData(final String result, final int id, final boolean isBackToSave)
    {
        ThreadManager.postToWorker(() -> savePageDataToDb(result, id, isBackToSave));

    }

    /**
     * Caches and stores only a non-empty result that does not contain "Error". It is saved against
     * the note id from getCurrentNoteId, not against noteBean.
     */
    void savePageDataToDb(String result, int id, boolean isBackToSave)
    {
        try
        {
            if (!TextUtils.isEmpty(result) && !result.contains("Error"))
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter saveNoteToDB run 切换页保存笔记");
                //将获取的数据缓存下来
                mRemarkDats.put(id, result);
                noteDb.saveNote(result, id, getCurrentNoteId());
                WlktLogger.logNotebook("NoteBookDetailPresenter 保存到本地数据的数据:" + result);
            }
        } catch (Exception e)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter onSavePageData Exception:" + Log.getStackTraceString(e));
        }

        // Even when the save was skipped or threw, an exit save still posts message 100, so the
        // screen always reaches its empty state.
        Message message = new Message();
        if (isBackToSave)
        {
            message.what = 100;
            handler.sendMessage(message);
        }
    }

    /**
     * Reads only the first element of the JSON array. It acts only when its section, owner and
     * note ids match the Contans constants; anything else is ignored.
     */
    @Override
    public void onName(String data)
    {
        try
        {
            JSONObject rect = new JSONArray(data).getJSONObject(0);
            int SectionId = rect.getInt("SectionId");
            int OwnerId = rect.getInt("OwnerId");
            int NoteId = rect.getInt("NoteId");
            int PageId = rect.getInt("PageId");
            if (SectionId == Contans.NOTE_SECTIONID && OwnerId == Contans.NOTE_OWNERID && NoteId == Contans.NOTE_ID)
            {
                // A page seen for the first time is added to mPageIds, and a broadcast tells
                // listeners this notebook's pages changed.
                boolean isNewPage = addPageId(PageId);
                //是不是在新页写的
                if (isNewPage)
                {
                    WlktLogger.logNotebook("NoteBookDetailPresenter onPenDraw 新页 激活新页，保存数据到缓存");
                    sendPageChangeBroadcast();
                }
                //pageid和当前id一样 不激活页
                if (currentPageId == PageId)
                {
                    WlktLogger.logNotebook("NoteBookDetailPresenter 当前页数据,不激活下一页");
                    sendSmartPenData(data);
                } else
                {
                    // Example: the active page is 5 and a stroke arrives for page 8. The stroke is
                    // cached for page 8, page 5 is saved, and page 8 is activated.
                    // loadCachedPenData(8) then replays the cached stroke.
                    WlktLogger.logNotebook("NoteBookDetailPresenter 新页，激活下一页");
                    //写一个缓存 （跳转过的页数据在这里保存下来）
                    savePenDataToCache(PageId, data);
                    // Only the first stroke on another page starts the save. Later strokes during
                    // the switch are only cached until the new page is confirmed.
                    if (!pageSavePending)
                    {
                        pageSavePending = true;
                        //跳到下一页并保存当前页得数据
                        savePageNote(currentPageId, PageId, false);
                    }
                }
            } else
            {
                //草稿纸 不保存数据
                WlktLogger.logNotebook("NoteBookDetailPresenter OnPenDraw 草稿纸 不保存数据");
            }
        } catch (Exception eee)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenterOnPenDraw  eee:" + Log.getStackTraceString(eee));
        }
    }

    /**
     * A next page of 0 makes the follow-up activatePage return at once. The current page is saved
     * and stays active.
     */
    @Override
    public void onRefreshList()
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter homeToSavePageData");
        savePageNote(currentPageId, 0, false);
    }

    /**
     * Saving with the exit flag set skips the next-page activation and ends in showEmptyState.
     */
    @Override
    public void onSwitch()
    {//退出笔记本界面
        WlktLogger.logNotebook("NoteBookDetailPresenter backToSavePageData");
        savePageNote(currentPageId, 0, true);
    }

    /**
     * Adds to mCachePenBeens, which loadCachedPenData drains when the page is activated. This list
     * is separate from the stored strokes in mCachePenWriteBeans.
     */
    public void savePenDataToCache(int PageId, String data)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter savePenDataToCache 保存笔写切换页时候 保存笔的数据 pageId: "
                + PageId + " data: " + data);
        CachePenBean cachePenBean = new CachePenBean();
        cachePenBean.setPageId(PageId);
        cachePenBean.setPenData(data);
        mCachePenBeens.add(cachePenBean);
    }

    /**
     * Lets the view push a page's content into the display cache. showNote uses it the next time
     * the page is shown.
     */
    @Override
    public void onBindItem(int pageId, String data)
    {
        //更新本地缓存key-value一对 用来显示笔记的时候用
        mRemarkDats.put(pageId, data);
    }

    /**
     * A linear scan over mPageIds. It returns true only when the id was absent and has just been
     * appended.
     */
    private boolean addPageId(int PageId)
    {
        for (int id : mPageIds)
        {
            if (id == PageId)
            {
                return false;
            }
        }
        mPageIds.add(PageId);
        return true;
    }

    /**
     * The broadcast carries the notebook UUID as the "uuid" extra, with the action
     * "action_note_page_change".
     */
    public void sendPageChangeBroadcast()
    {
        Intent intent = new Intent();
        intent.setAction("action_note_page_change");
        intent.putExtra("uuid", noteBean.getUuid().toString());
        context.sendBroadcast(intent);
    }

    /**
     * Removes all pending handler messages so that worker results arriving after this point do not
     * reach the screen or the view.
     */
    @Override
    public void onEdit()
    {
        ConfigData.sIsNoteBookOpen = false;
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * After the view is destroyed and nulled, every method that checks noteView becomes a no-op.
     * savePageNote shows the empty state instead.
     */
    @Override
    public void onSaveNote()
    {
        if (noteView != null)
        {
            noteView.onDestroy();
            noteView = null;
        }
    }

    /**
     * Sends raw strokes to the page that is already active. parseSmartPen is used for strokes
     * replayed from storage.
     */
    public void sendSmartPenData(String penData)
    {
        if (noteView != null)
        {
            noteView.smartPenData(penData, value -> WlktLogger.logNotebook(
                    "NoteBookDetailPresenter OnPenDraw smartPenData onReceiveValue: " + value));
        }
    }

    public void parseSmartPen(String penData)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter parseSmartPenData");
        if (noteView != null)
        {
            noteView.parseSmartPenData(penData, value -> WlktLogger.logNotebook(
                    "NoteBookDetailPresenter parseSmartPenData  onReceiveValue: " + value));
        }
    }

    /**
     * Sorts mPageIds in place before it is serialised and sent. For example, [12, 5] becomes [5,
     * 12], and later reads of the list see the sorted order. An empty or null list sends nothing.
     */
    public void setPageIds()
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter setPageIds");
        if (mPageIds == null || mPageIds.isEmpty())
        {
            return;
        }
        try
        {
            //将数据按照从小到大排序
            Collections.sort(mPageIds);
            String pageIds = JsonUtil.toJson(mPageIds);
            if (noteView == null)
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter setPageIds mNoteView is null");
                return;
            }
            noteView.setPageIds(pageIds, value -> WlktLogger.logNotebook(
                    "NoteBookDetailPresenter setPageIds onReceiveValue: " + value));
        } catch (Exception ee)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter setPageIds: " + Log.getStackTraceString(ee));
        }
    }

    /**
     * Reapplies the cached pen colour and width, with the same defaults as initPenState.
     */
    @Override
    public void onUpdate()
    {
        //设置画笔颜色
        int penColor = CacheUtil.getInteger("NotePenColor", Color.BLACK);
        //设置画笔粗细
        int penSize = CacheUtil.getInteger("NotePenSize", 1);
        onPick(penColor);
        onCount(penSize);
    }

    /**
     * Switches the view to "Erasing" mode. onUpdate or initPenState brings back the pen settings.
     */
    @Override
    public void onDone()
    {
        //设置橡皮
        onFilter("Erasing");
    }

    /**
     * Forwards the chosen colour to the view. The view's answer is only logged.
     */
    @Override
    public void onPick(int color)
    {
        if (noteView == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter setPenColor mNoteView is null");
            return;
        }
        //将选择笔的颜色传入控件
        noteView.setPenColor(color, value -> WlktLogger.logNotebook(
                "NoteBookDetailPresenter setPenColor onReceiveValue: " + value));
    }

    /**
     * Forwards the chosen width to the view. The view's answer is only logged.
     */
    @Override
    public void onCount(int size)
    {
        if (noteView == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter setPenSize mNoteView is null");
            return;
        }
        noteView.setPenWidth(size, value -> WlktLogger.logNotebook(
                "NoteBookDetailPresenter setPenSize onReceiveValue: " + value));
    }

    /**
     * The mode string is passed through as is. This class uses "Handle" and "Erasing".
     */
    @Override
    public void onFilter(String mode)
    {
        if (noteView == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter setEditMode mNoteView is null");
            return;
        }
        noteView.setEditMode(mode, value -> WlktLogger.logNotebook(
                "NoteBookDetailPresenter setEditMode onReceiveValue: " + value));
    }

    /**
     * Ids of 0 or less mean there is no page, so nothing is activated. The rest of the switch runs
     * in onPageActivated, once the view confirms.
     */
    public void activatePage(final int pageId)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter activedPage 激活页数" + pageId);
        if (pageId <= 0)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter activedPage 没有数据，不激活页");
            return;
        }
        if (noteView == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter activedPage mNoteView is null");
            return;
        }
        noteView.activedPage(pageId, value -> onPageActivated(pageId, value));
    }

    /**
     * Runs after the view confirms the switch. The order matters: the active page and pending flag
     * are updated and stored first, then the saved content is drawn, then stored strokes, then
     * strokes captured while switching.
     */
    void onPageActivated(int pageId, String data)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter activedPage onReceiveValue: " + data);
        currentPageId = pageId;
        pageSavePending = false;
        savePageId(pageId);
        showNote(pageId);
        //设置原页笔记数据
        showPenDataOfPage(pageId);
        //更新跳转页得数据（原先跳转页的笔写数据在原页可能会上当前页显示，遍历集合更新笔写数据）
        loadCachedPenData(pageId);
    }


    public void loadCachedPenData(final int pageId)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter getCacheDataToShow pageId: " + pageId);
        for (Iterator<CachePenBean> iterator = mCachePenBeens.iterator(); iterator.hasNext(); )
        {
            CachePenBean cachePadWriteBean = iterator.next();
            if (pageId == cachePadWriteBean.getPageId())
            {
                String data = cachePadWriteBean.getPenData();
                WlktLogger.logNotebook("NoteBookDetailPresenter getCacheDataToShow 切题时候缓存在内存的笔记数据: " + data);
                sendSmartPenData(data);
                // iterator.remove drops each replayed entry while iterating without a
                // ConcurrentModificationException, so no stroke is drawn twice.
                iterator.remove();
            }
        }
    }

    public void setNoteViewListener()
    {
        if (noteView == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter setNoteViewListener mNoteView is null");
            return;
        }
        noteView.setListener(new INoteViewListener()
      {

         // When the view changes page itself, the parameter currentPageId shadows the field. The
         // page the view names is saved, and then nextPageId is activated.
         @Override
         public void onDeactivedPage(int currentPageId, int nextPageId)
         {
            ////当前激活的id    当前激活的下一页的id
            WlktLogger.logNotebook("NoteBookDetailPresenter onDeactivedPage current_id: "
                    + currentPageId + " next_id: " + nextPageId);
            savePageNote(currentPageId, nextPageId, false);
         }

         @Override
         public void onFrameCompleted(String jsonList)
         {
            WlktLogger.logNotebook("NoteBookDetailPresenter setNoteViewListener onFrameCompleted: " + jsonList);
            initPenState();
            // The first data load is driven from here. Pen state is set and the notebook's own
            // UUID is synced once the HTML frame is ready.
            onSelectById(noteBean.getUuid());
         }
      });
    }

    /**
     * Asks the view for the page's current content. The result goes to onPageNoteSaved. With no
     * view, the screen goes straight to its empty state.
     */
    public void savePageNote(int currentPageId, final int nextPageId, final boolean backToSave)
    {
        if (noteView == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter savePageNote mNoteView is null");
            noteBookView.showEmptyState();
            return;
        }
        WlktLogger.logNotebook("NoteBookDetailPresenter savePageNote 调用控件保存数据 currentPageId: "
                + currentPageId + " nextPageId: " + nextPageId + " isBackToSave: " + backToSave);
        //在这个方法中获得当前页写的笔记数据
        noteView.savePageData(currentPageId, true, value -> onPageNoteSaved(currentPageId,
                backToSave, nextPageId, value));
    }

    /**
     * On exit, exactly one path reaches showEmptyState. An empty or error result calls it
     * directly; a valid result calls it through message 100 after the worker save.
     */
    void onPageNoteSaved(int currentPageId, boolean isBackToSave, int nextPageId, String result)
    {
        WlktLogger.logNotebook("NoteBookDetailPresenter 保存出来的数据 savePageNote onReceiveValue: " + result);
        if (!TextUtils.isEmpty(result) && !result.contains("Error"))
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter数据不为空，开始保存笔记数据");
            savePageData(result, currentPageId, isBackToSave);
        } else
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter数据为空，不保存数据");
            if (isBackToSave)
            {
                WlktLogger.logNotebook("NoteBookDetailPresenter数据为空，不保存数据 直接关闭界面");
                noteBookView.showEmptyState();
            }
        }
        // Outside the exit path, the next page is activated at once, without waiting for the
        // worker save to finish.
        if (!isBackToSave)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter 不是点击返回键，激活下一页");
            activatePage(nextPageId);
        }
    }


    /**
     * Hands stored page content to the view for drawing. The view's answer is only logged.
     */
    public void loadPageData(int pageId, String remark)
    {
        ////最近的一页的数据 （或者选择页的数据）
        WlktLogger.logNotebook("NoteBookDetailPresenter loadPageData 加载的笔记数据 pageId" + pageId + " noteData: " + remark);
        if (noteView == null)
        {
            WlktLogger.logNotebook("NoteBookDetailPresenter loadPageData mNoteView is null");
            return;
        }
        noteView.loadPageData(pageId, remark, value -> WlktLogger.logNotebook(
                "NoteBookDetailPresenter loadPageData onReceiveValue: " + value));
    }

    /**
     * Returns 0 when no page has been stored, which makes activateFirstPage fall back to the first
     * listed page.
     */
    public int getSavedPageId()
    {
        int mCacheValue = SpUtils.getInt2(context, "note",
                pageIdPrefKey, 0);
        return mCacheValue;
    }

    /**
     * Called on each activation, so the stored page always follows the last page the view
     * confirmed.
     */
    public void savePageId(int pageId)
    {
        SpUtils.saveInt(context, "note", pageIdPrefKey, pageId);
    }
}
