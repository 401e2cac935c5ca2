/*
 * Runs the notebook home screen: it shows the user's notebooks as pages of a ViewPager and lets
 * the user create, edit, delete and upload them. On creation it asks the presenter to sync
 * notebooks from the server, passing the last saved sync time, and the presenter then calls back
 * showNotes or showNotesPage to fill the pager. Create, edit, delete and upload all start through
 * checkNoteExists, which asks the presenter whether the notebook exists remotely and then either
 * goes ahead, creates it on the server first, or reports an error. Upload goes through the shared
 * NoteUploader, whose listener counts down the pending details and moves the progress dialog. Two
 * broadcast receivers keep page counts current and can stop an upload; both are unregistered in
 * onDestroy.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.NoteUploader;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.Contans;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.NoteBean;
import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.NoteBookPresenter;
import com.pelvalix.wlkt.presenter.callback.NoteManager;
import com.pelvalix.wlkt.ui.account.NoteView2;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.LoadErrorDialog;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.NotePopupWindow;
import com.pelvalix.wlkt.view.ToastUtil;
import com.pelvalix.wlkt.view.UploadProgressDialog;
import com.pelvalix.wlkt.view.expandingpagerview.NotePagerAdapter;
import com.pelvalix.wlkt.view.expandingpagerview.NotePageFragment;
import com.pelvalix.wlkt.view.expandingpagerview.PagerHelper;

import fcr.InvokeResultOfGuid;
import fcr.InvokeResultOfSyncPagedListOfNoteBookInfo;
import fcr.SyncPagedListOfNoteBookInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 笔记本首页
 */
public class NotebookHomeActivity extends BaseActivity implements View.OnClickListener, NoteView2 {

    private TextView noteSizeText;
    private LinearLayout emptyLayout;
    private ImageView sendNoteButton, addNoteButton;
    private ViewPager viewPager;
    /**
     * Notebooks backing the pager; showNotesPage stores the caller's list by reference and
     * showNote and deleteNote then add to and remove from it, so the list passed in must be
     * mutable.
     */
    private List<NoteBean> noteBeans;
    /**
     * One NotePageFragment per entry of noteBeans, in the same order, so currentIndex selects the
     * matching entry in both lists.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * noteCount is kept apart from noteBeans.size() and adjusted by hand in showNotes, showNote
     * and deleteNote; pendingUploadCount holds the number of details of the running upload still
     * to succeed.
     */
    private int currentIndex, noteCount, pendingUploadCount;
    private NewPageReceiver newPageReceiver;
    /**
     * Notebook on the visible page; edit, delete and upload all act on it.
     */
    private NoteBean currentNote;
    private LoadErrorDialog errorDialog;
    private int userId;
    /**
     * Per-user key, "note" plus the user id, under which the last sync end time is kept, so each
     * account syncs from its own time.
     */
    private String noteCacheKey;
    private NoteManager notePresenter;
    private LinearLayout toolLayout;
    private UploadProgressDialog uploadDialog;
    private NoteUploader noteSender;
    /**
     * Fragment of the visible page; it gets the remaining-upload count and page-count updates.
     */
    private NotePageFragment currentFragment;
    private UploadStateReceiver uploadReceiver;
    private ViewPager.OnPageChangeListener pageChangeListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The user id and cache key are read before super.onCreate, so both are already set if the
        // base class calls back into this activity during its own setup.
        userId = UserInfo.getUserId(this);
        noteSender = NoteUploader.getInstance();
        noteCacheKey = "note" + userId;
        super.onCreate(savedInstanceState);
        notePresenter = new NoteBookPresenter(this);
        newPageReceiver = new NewPageReceiver();
        super.setTitleBarShown(true);
        setContentView(R.layout.activity_notebook);
        initViews();
        // The page-change receiver is registered before the first sync starts, so page-count
        // broadcasts are handled once notebooks are loaded.
        registerPageChangeReceiver();
        getNoteBooksFromServer();
        onRefresh2();
    }

    //注册监听
    private void onRefresh2() {
        // Registers the receiver that can stop an upload in progress; it is undone by refresh()
        // from onDestroy.
        WlktLogger.logClassTest("NotebookHomeActivity  registerHaveClassReceiver");
        uploadReceiver = new UploadStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("have.class.test.action");
        // Passing Contans.BROADCAST_PERMISSION means only senders holding that permission reach
        // the receiver.
        registerReceiver(uploadReceiver, filter, Contans.BROADCAST_PERMISSION, null);
    }

    //反注册
    private void refresh() {
        // unregisterReceiver throws if the receiver is not registered, so the exception is caught
        // and logged rather than crashing onDestroy.
        try {
            if (uploadReceiver != null) {
                unregisterReceiver(uploadReceiver);
            }
        }catch (Exception e){
            WlktLogger.logNotebook(" unregisterReceiver Exception: " + Log.getStackTraceString(e));
        }
    }

    private void onRefresh() {
        // Hides the title bar refresh indicator; showNotesPage calls it once a list arrives,
        // ending what getNoteBooksFromServer started.
        super.getTitleBar().setRefreshShow(false);
    }

    private void showRefresh() {
        super.getTitleBar().setRefreshShow(true);
    }

    private void registerPageChangeReceiver() {
        // Unlike the upload receiver this one is registered without a permission; it is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_note_page_change");
        registerReceiver(newPageReceiver, filter);
    }

    private void updateToolbar() {
        ImageView bluetooth = getBluetoothBtn();
        // Sets up the pen control with the title bar Bluetooth buttons on each resume, since
        // onPause calls unregisterPairingReceiver on the same singleton.
        PenViewControl.getInstance().init(this, Boolean.valueOf(false),
                bluetooth,
                getBluetoothLoadBtn(), Boolean.valueOf(true), null);
        updateNetIcon(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbar();
        // Pages can gain content while the activity is in the background, so the visible page
        // reloads its pending-upload and page counts on return.
        if (currentFragment != null) {
            currentFragment.refreshNeedUpdateSize();
            currentFragment.refreshPageSize();
        }
    }

    @Override
    protected void onPause() {
        PenViewControl.getInstance().unregisterPairingReceiver();
        super.onPause();
    }

    private void showPopupWindow(View view) {
        // Type 1 opens the popup to create a notebook; type 2 is used for editing.
        showPopupWindow(view, 1);
    }

    private void showPopupWindow(View view, int type) {
        WlktLogger.logNotebook("NotebookHomeActivity showPopupWindow ");
        NoteBean noteBean = null;
        String kind = null, name = null;
        // Prefills kind and name from the notebook at currentIndex only when that index is inside
        // the list; with no notebooks both stay null.
        if (noteBeans != null && !noteBeans.isEmpty() && noteBeans.size() > currentIndex) {
            noteBean = noteBeans.get(currentIndex);
        }
        if (noteBean != null) {
            kind = noteBean.getKind();
            name = noteBean.getName();
        }
        new NotePopupWindow().show(this, view, type, kind, name, NotebookItemListener.create(this));
    }

    /**
     * The type matches the popup that was shown: 1 creates a notebook, 2 edits the current one;
     * nothing is sent when there is no network.
     */
    void onSaveClick(int type, String localKind, String localName) {
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getString(R.string.alter_http));
        } else if (type == 1) { //新建笔记本
            WlktLogger.logNotebook("NotebookHomeActivity showPopupWindow onSaveClick 创建笔记本");
            createNoteBook(localKind, localName);
        } else if (type == 2) { //编辑笔记本
            WlktLogger.logNotebook("NotebookHomeActivity showPopupWindow onSaveClick 编辑笔记本");
            // The new kind and name are written into the local bean first, so the server call made
            // after the existence check already carries them.
            currentNote.setKind(localKind);
            currentNote.setName(localName);
            checkNoteExists(2, currentNote);
        }
    }

    /**
     * 修改笔记本文件夹名字
     */
    private void updateNote(String subjectName, String notebookName, UUID noteCode) {
        WlktLogger.logNotebook("NotebookHomeActivity updateNote: " + subjectName + ": " + notebookName + ": " + noteCode);
        // The subject name shown to the user is converted to its code before the presenter sends
        // it.
        notePresenter.updateNote(CodeMapper.subjectNameToCode(subjectName), notebookName, noteCode);
    }

    /**
     * 创建笔记本文件夹
     */
    private void createNoteBook(final String subjectName, final String notebookName) {
        WlktLogger.logNotebook("NotebookHomeActivity sendNoteBookToServer ");
        LoadingDialog.showLoading(this, getString(R.string.create_note), false);
        // A random background index is picked once here and carried through the handler, so the
        // local record stored after a successful create uses the same value that was sent.
        final int imageBg = AppTools.randomInt(18);
        // The UUID argument is null here, while newNoteToServer passes the existing note's UUID.
        notePresenter.addNote(CodeMapper.subjectNameToCode(subjectName), notebookName, "" + imageBg, userId, null,
                NotebookAddHandler.create(this, subjectName, notebookName, imageBg));
    }

    /**
     * Handles the create result: the loading dialog is closed in every case, and only a non-null,
     * successful result stores the notebook locally under the id returned by the server.
     */
    void onCreateNoteBookFinish(final String localKind, final String localName, final int localImageBg, InvokeResultOfGuid invokeResultOfGuid) {
        LoadingDialog.dismissLoading();
        WlktLogger.logNotebook("NotebookHomeActivity sendNoteBookToServer onFinish");
        if (invokeResultOfGuid == null) {
            WlktLogger.logNotebook("NotebookHomeActivity sendNoteBookToServer invokeResultOfGuid==null");
            ToastUtil.showToast(this, getString(R.string.create_note_fail));
        } else {
            if (invokeResultOfGuid.getSuccess()) {
                WlktLogger.logNotebook("NotebookHomeActivity sendNoteBookToServer 笔记本上云成功");
                notePresenter.loadNotes(localKind, localName, localImageBg, userId, invokeResultOfGuid.getData());
            } else {
                WlktLogger.logNotebook("NotebookHomeActivity sendNoteBookToServer 创建笔记本失败 " + invokeResultOfGuid.getMessage() + ": " + invokeResultOfGuid.getDescription());
                ToastUtil.showToast(this, getString(R.string.create_note_fail));
            }
        }
    }

    /**
     * 从服务器拉取笔记本文件夹
     */
    private void getNoteBooksFromServer() {
        WlktLogger.logDebug("NotebookHomeActivity getNoteBooksFromServergetNoteBooksFromServer");
        // The refresh indicator stays visible until showNotesPage runs.
        showRefresh();
        WlktLogger.logNotebook("NotebookHomeActivity getNoteBooksFromServer");
        // Null on the first run for this user; otherwise the end time saved by the previous
        // successful sync, so the presenter can ask only for later changes.
        String updateTime = getSavedUpdateTime();
        notePresenter.loadListByUser(updateTime, null, NotebookLoadHandler.create(this));
    }

    void onGetNoteBooksFinish(InvokeResultOfSyncPagedListOfNoteBookInfo invokeResultOfSyncPagedListOfNoteBookInfo) {
        WlktLogger.logNotebook("NotebookHomeActivity getNoteBooksFromServer onFinish");
        if (invokeResultOfSyncPagedListOfNoteBookInfo == null) {
            WlktLogger.logNotebook("NotebookHomeActivity getNoteBooksFromServer data==null");
            ToastUtil.showToast(this, getString(R.string.get_note_fail));
            // A null result still goes to saveNoteBooksToDb, so the presenter can show what is
            // stored locally even when the server gave no answer.
            saveNoteBooksToDb(null);
        } else {
            if (invokeResultOfSyncPagedListOfNoteBookInfo.getSuccess()) {
                WlktLogger.logNotebook("NotebookHomeActivity getNoteBooksFromServer 同步笔记本成功: ");
                // Only a successful sync moves the saved time forward; a failed one keeps the old
                // value, so the next sync asks again from there.
                String endTime = invokeResultOfSyncPagedListOfNoteBookInfo.getData().getEndTime();
                if (endTime != null) {
                    WlktLogger.logNotebook("NotebookHomeActivity getNoteBooksFromServer 保存更新時間: " + endTime);
                    saveUpdateTime(endTime);
                }
            } else {
                WlktLogger.logNotebook("NotebookHomeActivity getNoteBooksFromServer 同步笔记本失败: " + invokeResultOfSyncPagedListOfNoteBookInfo.getMessage() + ": " + invokeResultOfSyncPagedListOfNoteBookInfo.getDescription());
                ToastUtil.showToast(this, getString(R.string.get_note_fail));
            }
            // Both success and failure hand the payload to the presenter, which updates local
            // storage and then shows the list.
            saveNoteBooksToDb(invokeResultOfSyncPagedListOfNoteBookInfo.getData());
        }
    }

    /**
     * 保存笔记本到数据库
     */
    private void saveNoteBooksToDb(SyncPagedListOfNoteBookInfo syncPagedListOfNoteBookInfo) {
        WlktLogger.logNotebook("NotebookHomeActivity getNoteBookFromDB");
        notePresenter.onNoteList(syncPagedListOfNoteBookInfo);
    }

    private String getSavedUpdateTime() {
        // Reads from the store named "note" under the per-user key, defaulting to null.
        return SpUtils.getString2(this, "note", noteCacheKey, null);
    }

    private void saveUpdateTime(String endTime) {
        SpUtils.saveString(this, "note", noteCacheKey, endTime);
    }

    @Override
    public void showNotes(List<NoteBean> beans) {
        // Stores the list without rebuilding the pager; noteCount keeps its old value when the
        // list is null.
        noteBeans = beans;
        if (noteBeans != null) {
            noteCount = noteBeans.size();
        }
    }

    /**
     * Rebuilds every page: the old fragments are dropped, each notebook is serialized into a new
     * fragment under the "data" key, and a new adapter replaces the old one. page must be a valid
     * index, since fragments.get(page) runs even for an empty list.
     */
    private void showViewPager(List<NoteBean> beans, int page) {
        fragments.clear();
        viewPager.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            Bundle bundle = new Bundle();
            NotePageFragment fragment = new NotePageFragment();
            NoteBean bean = beans.get(i);
            WlktLogger.logError("NotebookHomeActivity showView: " + bean.getNumber());
            bundle.putSerializable("data", bean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        NotePagerAdapter adapter = new NotePagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(adapter);
        PagerHelper.configure(viewPager);
        viewPager.setCurrentItem(page);
        if (!beans.isEmpty()) {
            // The initial call passes null as the note, so indexOf gives -1 and only the send
            // button is updated from the selected notebook's update flag.
            updateViewAndData(beans.get(page).isUpdate(), null);
        }
        currentFragment = (NotePageFragment) fragments.get(page);
        // The previous listener is removed so that rebuilding the pager does not stack one
        // listener per rebuild.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: selecting position 2 shows 3 out of noteCount.
                showNoteSize(position + 1);
                currentIndex = position;
                // Tells the presenter about the newly selected page before currentNote and
                // currentFragment are moved to it.
                setCurrentPage(position);
                currentNote = noteBeans.get(currentIndex);
                currentFragment = (NotePageFragment) fragments.get(currentIndex);
                updateViewAndData(currentNote.isUpdate(), currentNote);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void updateNeedUpdateSize(NoteBean beans, long needSendSize) {
        // indexOf finds the entry by equals; the count is cast from long to int, and a positive
        // count only ever enables the send button here, never disables it.
        int index = noteBeans.indexOf(beans);
        if (index >= 0) {
            noteBeans.get(index).setNeedUpdateSize((int) needSendSize);
            if (needSendSize > 0) {
                setSendButtonEnabled(true);
            }
        }

    }

    public void updateNoteNumber(NoteBean currentNote, long currentPageSize) {
        int index = noteBeans.indexOf(currentNote);
        NoteBean bean = noteBeans.get(index);
        // Stores the page count cast to int on the matching entry; the bean must be in noteBeans.
        bean.setNumber((int) currentPageSize);
    }

    public void updateViewAndData(boolean isCanOnclick, NoteBean currentNote) {
        WlktLogger.logNotebook("NotebookHomeActivity updateViewAndData");
        // With a null or unknown note the index is -1 and only the button changes; otherwise the
        // note's update flag is set to match, so the state is remembered when paging back to it.
        int index = noteBeans.indexOf(currentNote);
        WlktLogger.logNotebook("NotebookHomeActivity updateViewAndData: " + index + " isCanOnclick: " + isCanOnclick);
        if (index >= 0) {
            if (isCanOnclick) {
                noteBeans.get(index).setUpdate(true);
            } else {
                noteBeans.get(index).setUpdate(false);
            }
        }
        setSendButtonEnabled(isCanOnclick);
    }

    private void setSendButtonEnabled(boolean flag) {
        WlktLogger.logError("NotebookHomeActivity setSendNoteImgIsCanClick: " + flag);
        if (flag) {
            // The icon and the enabled state are switched together, so a grey icon always means
            // the button ignores taps.
            sendNoteButton.setImageResource(R.drawable.selector_upload_note);
        } else {
            sendNoteButton.setImageResource(R.drawable.icould_gray);
        }
        sendNoteButton.setEnabled(flag);
    }

    private void setCurrentPage(int currentPage) {
        // Passes the selected page index to the presenter.
        notePresenter.onTypeChange(currentPage);
    }

    @Override
    public void refreshList() {
        // Only shows the empty layout; the pager and tool bar keep their visibility.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        setTitleText(getString(R.string.note));
        noteSizeText = (TextView) findViewById(R.id.tv_home_note_size);
        ImageView topAddButton = (ImageView) findViewById(R.id.img_note_addNote);
        // Both the top add button and the bottom add button open the create popup through onClick.
        topAddButton.setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.lay_note_not_data);
        toolLayout = (LinearLayout) findViewById(R.id.ll_note_tool);
        ImageView deleteButton = (ImageView) findViewById(R.id.img_note_delete);
        addNoteButton = (ImageView) findViewById(R.id.img_add_note);
        deleteButton.setOnClickListener(this);
        ImageView editButton = (ImageView) findViewById(R.id.img_note_editor);
        editButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_note);
        sendNoteButton = (ImageView) findViewById(R.id.img_send_note);
        sendNoteButton.setOnClickListener(this);
        findViewById(R.id.note_Lay).setOnTouchListener(NotebookTouchListener.create(this));
        addNoteButton.setOnClickListener(this);
        updateNetIcon(this);
    }

    boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Forwards the touch to the ViewPager and returns whether the pager consumed it.
        return viewPager.onTouchEvent(event);
    }

    @Override
    public void showNotesPage(List<NoteBean> beans, int page) {
        WlktLogger.logNotebook("NotebookHomeActivity showViewPage page: " + page);
        // Hides the refresh indicator that getNoteBooksFromServer showed.
        onRefresh();
        noteBeans = beans;
        currentIndex = page;
        // With no notebooks the pager, tool bar and add button are hidden, the empty layout is
        // shown and the label shows 0.
        if (noteBeans == null || noteBeans.isEmpty()) {
            showNoteSize(0);
            viewPager.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            toolLayout.setVisibility(View.GONE);
            addNoteButton.setVisibility(View.GONE);
        } else {
            // Clamps an out-of-range page to the last notebook: page 5 with 3 notebooks becomes
            // index 2.
            if (currentIndex >= noteBeans.size()) {
                currentIndex = noteBeans.size() - 1;
            }
            WlktLogger.logNotebook("NotebookHomeActivity showViewPage mNoteBeans.size(): " + noteBeans.size());
            currentNote = beans.get(currentIndex);
            showNoteSize(currentIndex + 1);
            toolLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            addNoteButton.setVisibility(View.VISIBLE);
            showViewPager(noteBeans, currentIndex);

        }

    }

    private void showNoteSize(int size) {
        WlktLogger.logNotebook("NotebookHomeActivity showNoteSize: " + size);
        // Builds the label from the 1-based position and noteCount with the two string resources
        // around the count, for example 2 and 5 give "2", all_note, "5", book.
        noteSizeText.setText(size + getString(R.string.all_note) + noteCount + getString(R.string.book));
    }

    @Override
    public void showNote(NoteBean bean) {
        // Appends the new notebook and opens it: with 3 notebooks the new one lands on page index
        // 3.
        noteCount++;
        noteBeans.add(bean);
        // fragments is cleared here, and showViewPager clears and refills it again.
        fragments.clear();
        showNotesPage(noteBeans, noteBeans.size() - 1);
    }

    @Override
    public void removeNote(NoteBean bean) {
        // Copies the edited kind and name onto the entry at currentIndex and rebuilds the pager on
        // the same page; no entry is removed.
        noteBeans.get(currentIndex).setKind(bean.getKind());
        noteBeans.get(currentIndex).setName(bean.getName());
        fragments.clear();
        showNotesPage(noteBeans, currentIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_note_addNote:
                showPopupWindow(view);
                break;
            case R.id.img_note_delete:
                showDeleteDialog();
                break;
            case R.id.img_note_editor:
                showPopupWindow(view, 2);
                break;
            case R.id.img_send_note:
                if (currentNote != null) {
                    WlktLogger.logNotebook("NotebookHomeActivity 点击按钮 上传笔记: 笔记本名字: " + currentNote.getName());
                }
                // startUploadNote itself returns early when no notebook is selected.
                startUploadNote();
                break;
            case R.id.img_add_note:  //新增笔记本
                showPopupWindow(view);
                break;
            default:
                break;
        }
    }

    private void showUploadDialog() {
        WlktLogger.logNotebook("NotebookHomeActivity showUpLoadDialog");
        // Any earlier upload dialog is dismissed first, so at most one is on screen.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
            uploadDialog = null;
        }
        uploadDialog = new UploadProgressDialog(this, false, NotebookRefreshListener.create(this));
        uploadDialog.startLoading();
    }

    void showEmptyState() {
        if (noteSender != null) {
            // Stops the shared uploader; the upload dialog and counters are left as they are.
            noteSender.stop();
        }
    }

    private void updateUploadProgress() {
        if (uploadDialog != null) {
            // Moves the dialog forward one step per detail uploaded, against the total set in
            // uploadNoteToCloud.
            uploadDialog.addProgress(1);
        }
    }

    private void startUploadNote() {
        if (currentNote == null) {
            WlktLogger.logNotebook("NotebookHomeActivity startUpLoadNote mNoteBean==null");
            return;
        }
        // The progress dialog is shown before the existence check; type 3 means upload, and
        // checkNoteExists shows no loading dialog for it.
        showUploadDialog();
        checkNoteExists(3, currentNote);
    }

    private void uploadNoteToCloud() {
        // With no presenter the upload dialog is stopped so the user is not left waiting on it.
        if (notePresenter == null) {
            WlktLogger.logNotebook("NotebookHomeActivity startUpLoadNote mPresenter==null");
            dismissUploadProgress();
            return;
        }
        // Loads the details of the current notebook; the callback may arrive after the activity is
        // finishing, so each branch first checks isFinishing.
        notePresenter.loadDetails(currentNote.getUuid(), new Callback<List<NoteDetailBean>>() {
            @Override
            public void onSuccess(List<NoteDetailBean> noteDetailBeen) {
                if (isFinishing()) {
                    WlktLogger.logNotebook("NotebookHomeActivity sendNote getNotUpLoadNotes onSuccess activity已经销毁");
                    return;
                }
                WlktLogger.logNotebook("NotebookHomeActivity sendNote finish");
                // A null or empty list ends the upload with the error dialog, and
                // showSendErrorNote also stops the progress dialog.
                if (noteDetailBeen == null) {
                    showSendErrorNote();
                    WlktLogger.logDebug("NotebookHomeActivity startUpLoadNote onSuccess noteDetailBeen null");
                    WlktLogger.logNotebook("NotebookHomeActivity sendNote onSuccess 上传笔记到云失败: " + currentNote.getName());
                } else if (noteDetailBeen.isEmpty()) {
                    showSendErrorNote();
                } else {
                    WlktLogger.logNotebook("NotebookHomeActivity sendNote onSuccess noteDetailBeen size: " + noteDetailBeen.size());
                    // The pending count and the dialog total start at the same value, for example
                    // 3, and each successful detail lowers the count by one.
                    pendingUploadCount = noteDetailBeen.size();
                    if (uploadDialog != null) {
                        uploadDialog.setTotal(noteDetailBeen.size());
                    }
                    submitToServer(noteDetailBeen);
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                WlktLogger.logNotebook("NotebookHomeActivity onFailure 上传笔记到云失败: " + currentNote.getName());
                if (isFinishing()) {
                    WlktLogger.logNotebook("NotebookHomeActivity sendNote getNotUpLoadNotes onFailure activity已经销毁");
                    return;
                }
                showSendErrorNote();
                WlktLogger.logNotebook("NotebookHomeActivity startUpLoadNote onFailure: " + message + ": " + Log.getStackTraceString(e));
                dismissUploadProgress();
            }
        });
    }

    /**
     * type selects the action after the check: 1 delete, 2 edit, 3 upload. Only delete and edit
     * show a loading dialog, since upload already shows its progress dialog.
     */
    private void checkNoteExists(final int type, final NoteBean currentNote) {
        if (type == 1) {
            LoadingDialog.showLoading(this, getString(R.string.delete_note), true);
        } else if (type == 2) {
            LoadingDialog.showLoading(this, getString(R.string.update_note), true);
        }
        if (notePresenter == null) {
            return;
        }
        notePresenter.loadCount(this, currentNote.getUuid(), new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (isFinishing()) {
                    WlktLogger.logNotebook("NotebookHomeActivity checkNoteIsExit IsNoteBook onFinish activity已经销毁");
                } else {
                    dealCheckNoteExistsResponse(integer, type, currentNote);
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                WlktLogger.logNotebook("NotebookHomeActivity checkNoteIsExit onFailure: " + message + ": " + Log.getStackTraceString(e));
                if (!isFinishing()) {
                    // A failed check is handled like status 0, so the user gets the same error as
                    // when the server reports one.
                    dealCheckNoteExistsResponse(0, type, currentNote);
                }
            }
        });
    }

    /**
     * Status -1 means the notebook is missing remotely, 0 means the check failed, 1 means it
     * exists; any other status does nothing.
     */
    private void dealCheckNoteExistsResponse(int status, int type, NoteBean currentNote) {
        WlktLogger.logNotebook("NotebookHomeActivity dealCheckNoteIsExitResponse: " + status + ": " + type);
        switch (status) {
            case -1:
                WlktLogger.logNotebook("NotebookHomeActivity 笔记本不存在");
                if (type == 1) {
                    WlktLogger.logNotebook("NotebookHomeActivity 笔记本不存在 直接删除本地数据库笔记本");
                    // A delete of a notebook the server does not have only removes the local copy.
                    deleteLocalNoteBook(currentNote.getUuid());
                } else {
                    // Edit and upload first create the notebook on the server and continue in
                    // dealNewNoteResponse; for example, upload of a missing notebook goes to
                    // newNoteToServer, then to status 10, then to uploadNoteToCloud.
                    newNoteToServer(type, currentNote);
                }
                break;
            case 0:
                switch (type) {
                    case 1:
                        LoadingDialog.dismissLoading();
                        ToastUtil.showToast(this, getString(R.string.delete_note_fail));
                        break;
                    case 2:
                        LoadingDialog.dismissLoading();
                        ToastUtil.showToast(this, getString(R.string.update_note_fail));
                        break;
                    case 3:
                        showSendErrorNote();
                        break;
                }
                break;
            case 1:
                switch (type) {
                    case 1:
                        deleteNoteBookFromServer();
                        break;
                    case 2:
                        // The kind and name come from the bean, which onSaveClick already changed
                        // to the new values.
                        updateNote(currentNote.getKind(), currentNote.getName(), currentNote.getUuid());
                        break;
                    case 3:
                        uploadNoteToCloud();
                        break;
                }
                break;
        }
    }

    private void deleteLocalNoteBook(UUID uuid) {
        // Passes the UUID to the presenter's loadBy together with a NotebookVisibilityListener
        // built for this activity.
        notePresenter.loadBy(uuid, NotebookVisibilityListener.create(this));
    }

    private void showSendErrorNote() {
        WlktLogger.logNotebook("NotebookHomeActivity showSendErrorNote");
        // Stops the upload progress before showing the error, and any earlier error dialog is
        // dismissed so only one is shown.
        dismissUploadProgress();
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }

        errorDialog = new LoadErrorDialog(this, false, null);
        // The message uses the name of the currentNote field, so currentNote must not be null
        // here.
        errorDialog.setNoteText(getString(R.string.note) + currentNote.getName() + getString(R.string.upload_fail));
        errorDialog.show();
    }

    /**
     * 在服务器上新建笔记本
     */
    private void newNoteToServer(final int type, final NoteBean currentNote) {
        WlktLogger.logNotebook("NotebookHomeActivity newNoteToServer");
        // Reads the user id again from UserInfo into a local that shadows the field.
        int userId = UserInfo.getUserId(this);
        // Sends the note's own UUID and its stored background index as a string, unlike
        // createNoteBook, which sends null and a new random index.
        notePresenter.addNote(CodeMapper.subjectNameToCode(currentNote.getKind()), currentNote.getName(), currentNote.getImageBg() + "", userId, currentNote.getUuid(), NotebookAddCallback.create(this, type, currentNote));
    }

    void onNewNoteFinish(int type, NoteBean currentNote, InvokeResultOfGuid data) {
        WlktLogger.logNotebook("NotebookHomeActivity newNoteToServer onFinish");
        if (isFinishing()) {
            WlktLogger.logNotebook("NotebookHomeActivity newNoteToServer addNoteToServer onFinish activity已经销毁");
        } else {
            // The result is reduced to two codes for dealNewNoteResponse: 10 for success, -10 for
            // a null or failed result.
            if (data == null) {
                WlktLogger.logNotebook("NotebookHomeActivity newNoteToServer data==null");
                dealNewNoteResponse(-10, type, currentNote);
            } else {
                WlktLogger.logNotebook("NotebookHomeActivity newNoteToServer : " + data.getSuccess() + ": " + data.getDescription());
                if (data.getSuccess()) {
                    WlktLogger.logNotebook("NotebookHomeActivity data.getSuccess()");
                    dealNewNoteResponse(10, type, currentNote);
                } else {
                    WlktLogger.logNotebook("NotebookHomeActivity newNoteToServer onFinish error: " + data.getSuccess() + ": " + data.getDescription());
                    dealNewNoteResponse(-10, type, currentNote);
                }
            }
        }
    }

    private void dealNewNoteResponse(int status, int type, NoteBean currentNote) {
        WlktLogger.logNotebook("NotebookHomeActivity dealNewNoteResponse: " + status + ": " + type);
        // Only types 2 and 3 arrive here, because dealCheckNoteExistsResponse sends type 1 to the
        // local delete instead of newNoteToServer.
        switch (status) {
            case 10:
                if (type == 3) {
                    WlktLogger.logNotebook("NotebookHomeActivity dealNewNoteResponse: 提交笔记");
                    uploadNoteToCloud();
                } else if (type == 2) {
                    WlktLogger.logNotebook("NotebookHomeActivity dealNewNoteResponse: 修改笔记本");
                    updateNote(currentNote.getKind(), currentNote.getName(), currentNote.getUuid());
                }
                break;
            case -10:
                if (type == 3) {
                    WlktLogger.logNotebook("NotebookHomeActivity dealNewNoteResponse: 提交笔记 创建笔记本失败");
                    showSendErrorNote();
                } else if (type == 2) {
                    ToastUtil.showToast(this, getString(R.string.update_note_fail));
                    WlktLogger.logNotebook("NotebookHomeActivity dealNewNoteResponse: 编辑笔记本 创建笔记本失败");
                    // For an edit the loading dialog from checkNoteExists is closed here on
                    // failure; on success updateNote carries on.
                    LoadingDialog.dismissLoading();
                }
                break;
        }
    }

    private void dismissUploadProgress() {
        if (uploadDialog != null) {
            // Stops the dialog's loading state but keeps the reference, so later progress calls
            // still reach it.
            uploadDialog.stopLoading();
        }
    }


    class NewPageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before any notebooks are loaded are ignored.
            if (noteBeans == null || noteBeans.size() == 0) {
                WlktLogger.logNotebook(" NewPageReceiver mNoteBeans is empty ,mNoteBeans:" + noteBeans);
                return;
            }
            if (intent != null) {
                String uuid = intent.getStringExtra("uuid");
                int position = -1;
                for (int i = 0; i < noteBeans.size(); i++) {
                    // The extra is compared with each notebook's UUID as a string; the first match
                    // wins.
                    if (noteBeans.get(i).getUuid().toString().equals(uuid)) {
                        position = i;
                        break;
                    }
                }
                if (position < 0) {
                    WlktLogger.logNotebook("NewPageReceiver uuid not found: " + uuid);
                    return;
                }
                // Adds one page to the matching notebook, for example 4 becomes 5, and redraws the
                // count only when that notebook is on the visible page.
                long number = noteBeans.get(position).getNumber() + 1;
                noteBeans.get(position).setNumber(number);
                if (currentFragment != null && position == currentIndex) {
                    currentFragment.showPageCount(number);
                }
            } else {
                WlktLogger.logNotebook("NewPageReceiver intent is null");
            }
        }
    }

    /**
     * 提交给服务器
     */
    private void submitToServer(List<NoteDetailBean> infos) {
        WlktLogger.logNotebook("NotebookHomeActivity submitToServer");
        // The listener is set on the shared uploader instance before starting; onDestroy sets it
        // back to null so the uploader stops calling into this activity.
        noteSender.setListener(new NoteUploader.NoteUploadListener() {
            @Override
            public void onNoteResult(NoteDetailBean noteDetail, boolean isOk) {
                WlktLogger.logNotebook("NotebookHomeActivity submitToServer sendNoteToServerCallBackFinish isOK: " + isOk);
                if (isFinishing()) {
                    WlktLogger.logNotebook("NotebookHomeActivity submitToServer sendNoteToServerCallBackFinish activity已经销毁");
                    return;
                }
                WlktLogger.logNotebook("NotebookHomeActivity submitToServer sendNoteToServerCallBackFinish: " + isOk);
                if (isOk) {
                    // Each success lowers the pending count, for example from 3 to 2, shows the
                    // remainder on the page, clears the detail's update flag and has the presenter
                    // store the detail.
                    int result = --pendingUploadCount;
                    currentFragment.showNeedUpdateSize(result);
                    noteDetail.setNeedUpdate(0);
                    notePresenter.onNoteDetail(noteDetail);
                    updateUploadProgress();
                } else {
                    // The first failed detail stops the progress and shows the error dialog.
                    dismissUploadProgress();
                    showSendErrorNote();
                }
            }

            @Override
            public void onAllUploaded() {
                WlktLogger.logNotebook("NotebookHomeActivity submitToServer sendNoteToServerAllFinish");
                if (isFinishing()) {
                    WlktLogger.logNotebook("NotebookHomeActivity submitToServer sendNoteToServerAllFinish activity已经销毁");
                    return;
                }
                // When every detail is done the dialog is closed and dropped, the page shows 0
                // pending, and the notebook's update flag and send button are cleared.
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                    uploadDialog = null;
                }
                if (currentFragment != null) {
                    currentFragment.showNeedUpdateSize(0L);
                } else {
                    WlktLogger.logNotebook("NotebookHomeActivity submitToServer sendNoteToServerAllFinish mFragment is null");
                }
                updateViewAndData(false, currentNote);
                ToastUtil.showToast(NotebookHomeActivity.this, getString(R.string.upload_ok));
                WlktLogger.logNotebook("NotebookHomeActivity 上传笔记成功");
            }
        });
        noteSender.startUpload(infos);
    }

    private void showDeleteDialog() {
        // The name is read from noteBeans at currentIndex; the delete button sits in the tool bar,
        // which showNotesPage hides when the list is empty.
        String localName = null;
        if (noteBeans != null) {
            localName = noteBeans.get(currentIndex).getName();
        }
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setLeftText(getString(R.string.dialog_ok));
        dialog.setTitleText(getString(R.string.dialog_title));
        dialog.setRightTextColor(R.color.color_707070);
        dialog.setRightText(getString(R.string.dialog_cancel));
        dialog.setContent(getString(R.string.dialog_sure_delete) + localName + getString(R.string.dialog_sure_delete_nt));
        dialog.setMessageVisible(true);
        // The left button confirms and the right button cancels; each listener is built around
        // this dialog.
        dialog.setLeftListener(NotebookDialogClickListener.create(this, dialog));
        dialog.setRightListener(NotebookDialogBinder.create(dialog));
        dialog.show();
    }

    void onDeleteConfirmed(CustomAlertDialog customAlertDialog, DialogInterface dialog, int which) {
        // Type 1 starts the delete through the existence check before the confirm dialog is
        // closed.
        checkNoteExists(1, currentNote);
        customAlertDialog.dismiss();
    }

    /**
     * Static because it only needs the dialog it closes.
     */
    static void onDeleteCanceled(CustomAlertDialog customAlertDialog, DialogInterface dialog, int which) {
        customAlertDialog.dismiss();
        WlktLogger.logNotebook(" alertDeleteD dismiss");
    }

    /**
     * 删除笔记本
     */
    private void deleteNoteBookFromServer() {
        // Passes the current notebook's UUID to the presenter's loadTo together with a
        // NotebookStateListener built for this activity.
        notePresenter.loadTo(currentNote.getUuid(), NotebookStateListener.create(this));
    }

    void onDeleteNoteFinish(final boolean isOk) {
        // A result that arrives while the activity is finishing is only logged.
        if (isFinishing()) {
            WlktLogger.logNotebook("NotebookHomeActivity deleteNote deleteNoteBookForServer deleteNote activity 销毁了");
            return;
        }
        deleteNote(isOk);
    }

    void deleteNote(final boolean isOk) {
        WlktLogger.logNotebook("NotebookHomeActivity deleteNote finish");
        LoadingDialog.dismissLoading();
        //删除成功
        if (isOk) {
            --noteCount;
            // This label is replaced by the one showNotesPage writes at the end of this branch.
            showNoteSize(currentIndex - 1);
            clearCurrentNoteIfMatches(currentNote);
            // Removes the current entry and steps back one page: deleting index 2 of 4 leaves 3
            // notebooks on index 1, deleting index 0 gives -1, which is clamped to 0.
            noteBeans.remove(currentIndex);
            currentIndex = currentIndex - 1;
            if (currentIndex < 0) {
                currentIndex = 0;
                setCurrentPage(0);
            }
            // With a single notebook left the pager goes to page 0.
            if (noteBeans.size() == 1) {
                setCurrentPage(0);
                currentIndex = 0;
            }
            // Rebuilds the pager, or shows the empty state when the last notebook was deleted.
            showNotesPage(noteBeans, currentIndex);
        } else {
            ToastUtil.showToast(this, getString(R.string.delete_fail));
        }
    }

    private void clearCurrentNoteIfMatches(NoteBean currentNote) {

        // The == compares references, so onDelete(null) runs only when the presenter returns the
        // same UUID object as the note holds.
        if (notePresenter.getUserId() == currentNote.getUuid()) {
            notePresenter.onDelete((UUID) null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean d_tag;
        // Back with an upload dialog open only closes the dialog; the superclass handling is
        // skipped and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && uploadDialog != null) {
            uploadDialog.dismiss();
            uploadDialog = null;
            d_tag = false;
        } else {
            d_tag = super.onKeyDown(keyCode, event);
        }

        return d_tag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the page receiver registered in onCreate, closes any open dialogs and
        // detaches the uploader listener, since the uploader instance is shared.
        if (newPageReceiver != null) {
            unregisterReceiver(newPageReceiver);
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
            uploadDialog = null;
        }
        if (noteSender != null) {
            noteSender.setListener(null);
        }
        // Unregisters the upload-state receiver, catching the error if it was not registered.
        refresh();
    }

    /**
     * 收到 info_type 为 3 的广播时停止上传
     */
    class UploadStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra reads as 0; only info_type 3 stops the progress dialog and the
                // uploader.
                int type = intent.getIntExtra("info_type", 0);
                if (type == 3) {
                    if (noteSender != null) {
                        dismissUploadProgress();
                        noteSender.stop();
                    }
                }
            }
        }
    }


}
