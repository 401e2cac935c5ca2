/*
 * Shows one notebook note for editing with the smart pen and saves it when the user leaves. The
 * NoteBean from the data extra and the NoteView are given to a NoteBookDetailPresenter, held as
 * NoteView2, and pen data that PenViewControl delivers through DataCallback is forwarded to it.
 * The toolbar buttons and the NoteToolPopup choose the pen mode, colour and thickness, and the
 * chosen values are also stored in CacheUtil. ConfigData.sIsNoteBookOpen is true from onCreate
 * until onDestroy.
 */
package com.pelvalix.wlkt.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.bean.NoteBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.NoteBookDetailPresenter;
import com.pelvalix.wlkt.presenter.callback.NoteView2;
import com.pelvalix.wlkt.ui.account.NetworkStateView;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.NoteToolPopup;
import com.brirono.eastedu.questionview.NoteView;

import java.util.UUID;

import static com.pelvalix.wlkt.util.WlktLogger.logNotebook;

public class NoteDetailActivity extends BaseActivity implements View.OnClickListener, PenViewControl.DataCallback, NetworkStateView {

    private NoteBean noteBean;

    private ImageView bluetoothView;
    private ImageView loadView;
    private NoteView noteView;
    private NoteToolPopup penSettingsDialog;
    private NoteView2 presenter;
    /**
     * Set through setClassTestStarted and cleared by refreshList. While it is true and a note is
     * loaded, each resume shows a loading dialog and asks the presenter to select the note by its
     * UUID.
     */
    private boolean classTestStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        hideTitleBar();
        ConfigData.sIsNoteBookOpen = true;

        // Views must be found first, because onRefresh builds the presenter with noteView.
        findViews();
        onRefresh();
        presenter.onEmpty();
    }

    /**
     * Passes the note's UUID to presenter.onRemoveById; it needs noteBean, so it runs only after
     * onRefresh has read the extra.
     */
    private void onRefresh2() {
        presenter.onRemoveById(noteBean.getUuid());
    }

    /**
     * Handles the title back button with the same steps as the hardware back key in onKeyDown: it
     * shows the saving dialog and calls presenter.onSwitch.
     */
    public void back(View view) {
        logNotebook("NoteDetailActivity 点击title返回键 保存笔记");
        LoadingDialog.showLoading(this, "保存笔记中", true);
        presenter.onSwitch();
    }


    public void selectPage(int position, String moveTo) {
        presenter.onBindItem(position, moveTo);
    }

    private void refresh() {
        PenViewControl mPenViewControl = PenViewControl.getInstance();
        // Passing this as the DataCallback routes pen data into onData, and a new state listener
        // from NoteDetailChangeListener is attached on every resume.
        mPenViewControl.init(this, true, bluetoothView, loadView, true, this);
        mPenViewControl.setStateListener(NoteDetailChangeListener.create(this));
    }


    void setClassTestStarted(boolean classTestStarted) {
        this.classTestStarted = classTestStarted;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        WlktLogger.logClassTest("NoteDetailActivity onResume mIsClassTestStart: " + classTestStarted);
        if (classTestStarted && noteBean != null) {
            LoadingDialog.showLoading(this, getString(R.string.data_loading_waiting), true);
            UUID moveTo = noteBean.getUuid();
            presenter.onSelectById(moveTo);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    @Override
    public void refreshList() {
        classTestStarted = false;
    }

    private void onRefresh() {
        penSettingsDialog = new NoteToolPopup(this, new PenSettingListener());
        // The intent must carry the NoteBean under data, because onRefresh2 below dereferences it.
        noteBean = (NoteBean) getIntent().getSerializableExtra("data");
        presenter = new NoteBookDetailPresenter(this, noteView, noteBean);
        noteView.Init();
        onRefresh2();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WlktLogger.logNotebook("NoteDetailActivity onStop");
        // presenter.onRefreshList runs on every stop, not only when the screen closes.
        presenter.onRefreshList();
    }

    private void findViews() {
        this.bluetoothView = (ImageView) findViewById(R.id.img_note_bluetooth);
        this.loadView = (ImageView) findViewById(R.id.img_note_load);
        noteView = (NoteView) findViewById(R.id.note_webView);

        RadioButton mNoteColorButton = (RadioButton) findViewById(R.id.rb_note_setPenColorImg);
        RadioButton mNoteSizeButton = (RadioButton) findViewById(R.id.rb_check_box_set_pen_size);
        RadioButton mNoteCleanButton = (RadioButton) findViewById(R.id.rb_note_cleanPenDataImg);
        RadioButton mNoteChoiceButton = (RadioButton) findViewById(R.id.rb_note_choice);

        mNoteColorButton.setOnClickListener(this);
        mNoteSizeButton.setOnClickListener(this);
        mNoteCleanButton.setOnClickListener(this);
        mNoteChoiceButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The colour and size buttons switch to Inking before opening their popup, the clean
            // button calls onDone, and the choice button switches to Handle.
            case R.id.rb_note_setPenColorImg://设置颜色
                presenter.onFilter("Inking");
                penSettingsDialog.showColorPopup(v);
                break;
            case R.id.rb_check_box_set_pen_size: {
                presenter.onFilter("Inking");
                penSettingsDialog.showToolPopup(v);
                break;
            }
            case R.id.rb_note_cleanPenDataImg: {
                presenter.onDone();
                break;
            }
            case R.id.rb_note_choice: {
                presenter.onFilter("Handle");
                break;
            }
        }
    }

    @Override
    public void onData(String s) {
        // Pen data that arrives while presenter is null is dropped.
        if (presenter != null) {
            presenter.onName(s);
        }
    }

    /**
     * Each choice is stored in CacheUtil under a NotePen key and also passed to the presenter.
     */
    private class PenSettingListener implements NoteToolPopup.NoteToolListener {

        @Override
        public void onColorSelected(int color) {
            CacheUtil.put("NotePenColor", color);
            presenter.onPick(color);
        }

        @Override
        public void onThicknessSelected(int thickness) {
            CacheUtil.put("NotePenSize", thickness);
            presenter.onCount(thickness);
        }

        @Override
        public void onToolSelected(int tool) {
            // Tool 0 selects Inking and 1 selects Marking. Any other value changes no mode, but it
            // is still stored and still followed by onUpdate.
            if (tool == 0) {
                presenter.onFilter("Inking");
            } else if (tool == 1) {
                presenter.onFilter("Marking");
            }
            CacheUtil.put("NotePenType", tool);
            presenter.onUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        // After super.onDestroy, it clears the open flag, calls presenter.onSaveNote and dismisses
        // any loading dialog.
        super.onDestroy();
        ConfigData.sIsNoteBookOpen = false;
        presenter.onSaveNote();
        LoadingDialog.dismissLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed here. Returning false without calling super skips the default
        // back handling, so the screen closes only when finish is called, as showEmptyState does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logNotebook("NoteDetailActivity onKeyDown: 点击返回键，保存笔记");
            LoadingDialog.showLoading(this, "保存笔记中", true);
            presenter.onSwitch();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void showEmptyState() {
        // presenter.onEdit runs before finish, while the activity is still open.
        presenter.onEdit();
        finish();
        logNotebook("NoteDetailActivityfinishActivity 界面关闭");
    }
}
