/*
 * Bridges a digital pen SDK to the app's screen: init wires up the pen controller, a storage model
 * and two ImageViews. After that the SDK calls onReceiveDot for each pen point and
 * onReceiveMessage for connection and status events. Each point goes to the DataCallback as a
 * one-element JSON array. For one fixed notebook, points are also grouped into strokes that are
 * simplified and saved through the storage model. The connect button, loading dot animation and
 * pairing receiver share state with the message handler, so init must run before any click or SDK
 * callback.
 */
package com.pelvalix.wlkt.pen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.AddPenDataModel;
import com.pelvalix.wlkt.bean.PenDataABean;
import com.pelvalix.wlkt.bean.PenDataPABean;
import com.pelvalix.wlkt.bean.PenDataPBean;
import com.pelvalix.wlkt.bean.PenWritePointBean;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DeviceUtils;
import com.pelvalix.wlkt.util.PenDataSimplifier;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kr.dravevel.sdk.ink.structure.DotType;
import kr.dravevel.sdk.pen.IPenCtrl;
import kr.dravevel.sdk.pen.PenCtrl;
import kr.dravevel.sdk.pen.penmsg.IPenMsgListener;
import kr.dravevel.sdk.pen.penmsg.PenMsg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数码笔通信控制
 */
public class PenViewControl implements IPenMsgListener {

    /**
     * Shared object created lazily by getInstance and cleared by release, so the next getInstance
     * after release builds a fresh object that needs init again.
     */
    private static PenViewControl instance;
    private Context context;

    private AnimationDrawable loadingAnimation;
    /**
     * Set when a click starts a connect attempt and cleared by the success and failure messages.
     * The failure dialog is shown only while it is true, so an automatic reconnect after a
     * disconnect fails without a dialog.
     */
    private boolean connecting;
    public IPenCtrl penCtrl;
    /**
     * Taken from init's second argument; when true, a disconnect message calls connect again at
     * once with the stored MAC address.
     */
    private boolean reconnectEnabled;
    private AddPenDataModel dbManager;
    private ImageView bluetoothButton;
    private DataCallback dataCallback;
    private ImageView loadingDot;
    /**
     * When true, a failed connect that was started by a click shows a dialog.
     */
    private boolean autoPairOnFail;
    /**
     * Gates stroke saving only while ConfigData.sIsNoteBookOpen is set; when the notebook is not
     * open, points are saved regardless of this flag.
     */
    private boolean saveEnabled;
    /**
     * Stroke record built between a pen-down and a pen-up point; it is replaced on every pen-down.
     */
    private PenDataPABean currentStroke = null;
    /**
     * Points of the current stroke; null until the first pen-down, so points that arrive before
     * any pen-down are dropped.
     */
    private List<PenDataPBean> strokePoints = null;
    private SaveStateListener stateListener;

    public interface DataCallback {
        void onData(String data);
    }

    public interface SaveStateListener {
        void onSaveChanged(boolean enabled);
    }

    public void setStateListener(SaveStateListener listener) {
        this.stateListener = listener;
    }

    private PenViewControl() {
        // 私有构造方法
    }

    /**
     * Returns the same object until release clears it. Context, views and penCtrl start null, so
     * callers still have to call init before using it.
     */
    public static PenViewControl getInstance() {
        if (instance == null) {
            synchronized (PenViewControl.class) {
                if (instance == null) {
                    instance = new PenViewControl();
                }
            }
        }
        return instance;
    }

    /**
     * Unregisters the pairing receiver, disconnects the pen and drops both the controller
     * reference and the shared object; any later use has to go through getInstance and init again.
     */
    public static void release() {
        WlktLogger.logNormal("--------注销数码笔----- start -----");
        if (instance != null) {
            instance.unregisterPairingReceiver();
            if (instance.penCtrl != null) {
                instance.penCtrl.disconnect();
                instance.penCtrl = null;
            }
            instance = null;
        }
        WlktLogger.logNormal("--------注销数码笔----- end -----");
    }

    /**
     * Stores the flag that savePenData checks and passes the new value to the listener, if one is
     * set.
     */
    public void setSaveEnabled(boolean enable) {
        this.saveEnabled = enable;
        if (stateListener != null)
            stateListener.onSaveChanged(enable);
    }

    /**
     * Order matters: the storage model is initialised and started before the pen listener is set,
     * and refreshUi runs last because it reads penCtrl and the two ImageViews assigned above. The
     * Boolean parameters are unboxed, so passing null throws.
     */
    public void init(Context context, Boolean sc, ImageView bluetoothButton, ImageView loadingDot, Boolean autoPairOnFail, DataCallback dataCallback) {
        this.context = context;
        this.reconnectEnabled = sc;
        this.dbManager = AddPenDataModel.getInstance();
        this.dbManager.init(this.context);
        this.dbManager.startWriteNote();
        this.bluetoothButton = bluetoothButton;
        this.loadingDot = loadingDot;
        this.dataCallback = dataCallback;
        this.autoPairOnFail = autoPairOnFail;
        this.penCtrl = PenCtrl.getInstance();
        WlktLogger.logUserInfo("iPenCtrl=" + penCtrl);
        if (this.penCtrl != null) {
            this.penCtrl.startup();
            // Registering this object as listener is what routes dots and messages to onReceiveDot
            // and onReceiveMessage.
            this.penCtrl.setListener(this);
        }
        refreshUi();
    }

    /**
     * Registers the pairing receiver. It then sets the button's visibility by whether a MAC
     * address is stored, and its icon and clickability by whether the controller reports a
     * connected device. The loading dot is reset to a stopped, hidden animation.
     */
    private void refreshUi() {
        registerPairingReceiver();
        if (CodeMapper.isBlank(UserInfo.getMacAddress(this.context))) {
            WlktLogger.logUserInfo("数码笔没有注册");
            bluetoothButton.setVisibility(View.GONE);
        } else {
            WlktLogger.logUserInfo("数码笔已注册");
            bluetoothButton.setVisibility(View.VISIBLE);
        }

        if (!CodeMapper.isBlank(this.penCtrl.getConnectedDevice())) {
            WlktLogger.logUserInfo("连接状态已连接，连接按钮不能点击");
            bluetoothButton.setClickable(false);
            bluetoothButton.setImageResource(R.drawable.topbar_bluetooth);
        } else {
            WlktLogger.logUserInfo("连接状态未连接，连接按钮可以点击");
            this.bluetoothButton.setClickable(true);
            this.bluetoothButton.setImageResource(R.drawable.topbar_bluetooth_up);
        }

        this.bluetoothButton.setOnClickListener(v -> onBluetoothButtonClick(v));
        loadingDot.setBackgroundResource(R.drawable.animation_list_dot_load);
        // The background is set from the animation-list drawable first so that this cast holds;
        // onReceiveMessage later starts and stops this same object.
        loadingAnimation = (AnimationDrawable) loadingDot.getBackground();
        loadingAnimation.stop();
        loadingDot.setVisibility(View.GONE);
    }

    /**
     * The button is disabled at once so repeated taps do not start overlapping connects. Every
     * path that does not call connect re-enables it. The connect path leaves it disabled until a
     * success, failure or disconnect message arrives.
     */
    void onBluetoothButtonClick(View v) {
        String macAddress = UserInfo.getMacAddress(this.context);
        this.bluetoothButton.setClickable(false);
        WlktLogger.logUserInfo("数码笔点击");
        if (CodeMapper.isBlank(macAddress)) {
            ToastUtil.showToast(this.context, "请先注册数码笔");
            this.bluetoothButton.setClickable(true);
            return;
        }

        // This only asks the system to turn Bluetooth on. The check below runs right away, so if
        // Bluetooth is still off this click ends without connecting and the user must tap again.
        if (!DeviceUtils.isBluetoothEnabled(this.context)) {
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            this.context.startActivity(intent);
        }

        if (!CodeMapper.isBlank(this.penCtrl.getConnectedDevice())) {
            this.bluetoothButton.setClickable(true);
            this.bluetoothButton.setImageResource(R.drawable.topbar_bluetooth);
        } else if (!DeviceUtils.isBluetoothEnabled(this.context) || CodeMapper.isBlank(macAddress)) {
            this.bluetoothButton.setClickable(true);
            return;
        } else {
            this.bluetoothButton.setImageResource(R.drawable.topbar_bluetooth_up);
            this.penCtrl.connect(macAddress);
            this.connecting = true;
        }
    }

    /**
     * Reports each point twice: as a JSON array holding one object for the DataCallback, then as a
     * PenWritePointBean for savePenData. Coordinates join the integer and fractional parts, for
     * example x=12 and fx=50 give X=12.5. Force is scaled to 0..1, so 255 gives 1.0. A type that
     * matches none of the checks leaves out the Type key.
     */
    @Override
    public void onReceiveDot(int sectionId, int ownerId, int noteId, int pageId, int x, int y, int fx, int fy, int force, long timestamp, int type, int color) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject dataObject = new JSONObject();
            dataObject.put("SectionId", sectionId);
            dataObject.put("OwnerId", ownerId);
            dataObject.put("NoteId", noteId);
            dataObject.put("PageId", pageId);
            dataObject.put("X", x + fx * 0.01F);
            dataObject.put("Y", y + fy * 0.01F);
            dataObject.put("P", (force + 0.0F) / 255.0F);
            dataObject.put("Timestamp", timestamp);
            dataObject.put("Color", color);
            if (DotType.isPenActionDown(type)) {
                dataObject.put("Type", "Down");
            } else if (DotType.isPenActionMove(type)) {
                dataObject.put("Type", "Move");
            } else if (DotType.isPenActionUp(type)) {
                dataObject.put("Type", "Up");
            } else if (DotType.isPenActionHover(type)) {
                dataObject.put("Type", "Hover");
            } else if (DotType.isInkType(type)) {
                dataObject.put("Type", "Ink");
            } else if (DotType.isEraserType(type)) {
                dataObject.put("Type", "Eraser");
            }
            dataArray.put(dataObject);
            String str = dataArray.toString();
            // Errors from the callback or from saving are caught here so they never propagate back
            // to the SDK that called onReceiveDot.
            try {
                if (this.dataCallback != null)
                    this.dataCallback.onData(str);
                else
                    WlktLogger.logUserInfo("蓝牙笔监听为空");

                PenWritePointBean penWritePointBean = toPointBean(sectionId, ownerId, noteId, pageId, x, y, fx, fy, force, type);
                savePenData(penWritePointBean);
            } catch (Exception e) {
                //内部捕获异常，防止给sdk抛出崩溃
                WlktLogger.logNotebook(" PenViewControl 保存数码笔数据异常 error: " + Log.getStackTraceString(e));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            WlktLogger.logNotebook(" PenViewControl 数码笔数据转换异常 JSONException: " + Log.getStackTraceString(e));
        }
    }

    private PenWritePointBean toPointBean(int sectionId, int ownerId, int noteId, int pageId, int x, int y, int fx, int fy, int force, int type) {
        PenWritePointBean penWritePointBean = new PenWritePointBean();
        penWritePointBean.setPageId(pageId);
        penWritePointBean.setFX(fx);
        penWritePointBean.setFY(fy);
        penWritePointBean.setNoteId(noteId);
        penWritePointBean.setPressure(force);
        penWritePointBean.setOwnerId(ownerId);
        penWritePointBean.setType(type);
        penWritePointBean.setX(x);
        penWritePointBean.setY(y);
        penWritePointBean.setSectionId(sectionId);
        return penWritePointBean;
    }

    /**
     * Only points whose section, owner and note ids equal the fixed triple below are stored;
     * points from any other paper are logged and dropped.
     */
    private void savePenData(PenWritePointBean penWritePointBean) {
        if (penWritePointBean.getSectionId() != 3 || penWritePointBean.getOwnerId() != 27 || penWritePointBean.getNoteId() != 911) {
            WlktLogger.logNotebook(" PenViewControl savePenData 草稿纸 数据不保存");
            return;
        }
        if (ConfigData.sIsNoteBookOpen && saveEnabled) {
            WlktLogger.logNotebook("PenViewControl savePenData 笔记本打开，随堂测试开始");
        }

        // Saving is skipped only when the notebook is open and saving is disabled; in every other
        // case the point is converted.
        if (ConfigData.sIsNoteBookOpen && !saveEnabled) {
            WlktLogger.logNotebook(" savePenData 打开不保存");
        } else {
            WlktLogger.logNotebook(" PenViewControl 笔记本没打开，把点转换成一个笔画 " + penWritePointBean.getNoteId());
            PenDataPBean b = new PenDataPBean();
            // Page coordinates are shifted by 5 and scaled by 16, for example x=12 and fx=50 give
            // (12.5 - 5) * 16 = 120.
            b.setX((penWritePointBean.getX() + penWritePointBean.getFX() * 0.01F - 5.0F) * 16.0F);
            b.setP((penWritePointBean.getPressure() + 0.0F) / 255.0F);
            b.setY((penWritePointBean.getY() + penWritePointBean.getFY() * 0.01F - 5.0F) * 16.0F);

            // A pen-down starts a new point list and stroke record; the down point itself is added
            // below as the stroke's first point.
            if (DotType.isPenActionDown(penWritePointBean.getType())) {
                strokePoints = new ArrayList<>();

                //一笔的开始，设置颜色等数据
                PenDataABean penDataABean = new PenDataABean();
                // Stroke colour comes from the cached value under this key, with the literal as
                // the default when nothing is cached; width and the R and H fields are fixed.
                int color = CacheUtil.getInteger("AnswerControlPenColor", -16777216).intValue();
                penDataABean.setC(color); // 0xff+rgb
                penDataABean.setW(2L);
                penDataABean.setR(1L);
                penDataABean.setH(1L);

                currentStroke = new PenDataPABean();
                currentStroke.setPageId(penWritePointBean.getPageId());// 保存点所在的页码
                currentStroke.setPenDataABean(penDataABean);
            }
            if (strokePoints == null) {
                return;
            }
            strokePoints.add(b);
            // On pen-up the collected points, including the up point, are simplified with
            // tolerance 0.12 and the stroke is saved. strokePoints stays set until the next
            // pen-down replaces it.
            if (DotType.isPenActionUp(penWritePointBean.getType())) {
                WlktLogger.logNotebook(" PenViewControl 笔记本没打开，一个笔画结束 过滤点: " + penWritePointBean.getPageId());
                List<PenDataPBean> simplify = PenDataSimplifier.simplify(strokePoints, 0.12);
                currentStroke.setPenDataXYPBeen(simplify);
                dbManager.saveNote(currentStroke);
                WlktLogger.logNotebook(" PenViewControl 笔记本没打开 过滤完后保存: ");
            }
        }
    }

    /**
     * Dispatches on the SDK's numeric message type, and any type not listed is ignored. The
     * button, loading dot and connecting flag change together so that the UI matches the
     * connection state.
     */
    @Override
    public void onReceiveMessage(PenMsg penMsg) {
        String macaddress = UserInfo.getMacAddress(this.context);
        switch (penMsg.penMsgType) {
            // Shows the loading dot and starts its animation.
            case 1:
                WlktLogger.logUserInfo("连接的MAC地址" + UserInfo.getMacAddress(this.context));
                this.loadingDot.setVisibility(View.VISIBLE);
                this.loadingAnimation.start();
                break;
            // Stops the loading dot, shows the connected icon and keeps the button disabled; the
            // pairing receiver is released once connected.
            case 2:
                this.loadingAnimation.stop();
                this.loadingDot.setVisibility(View.GONE);
                this.bluetoothButton.setImageResource(R.drawable.topbar_bluetooth);
                this.bluetoothButton.setClickable(false);
                this.connecting = false;
                WlktLogger.logUserInfo("数码笔连接成功");
                unregisterPairingReceiver();
                break;
            // Re-enables the button. The dialog appears only when autoPairOnFail is set and the
            // attempt came from a click, because connecting is read before it is cleared.
            case 3:
                this.bluetoothButton.setClickable(true);
                this.loadingAnimation.stop();
                this.loadingDot.setVisibility(View.GONE);
                this.bluetoothButton.setImageResource(R.drawable.topbar_bluetooth_up);
                if (this.autoPairOnFail && this.connecting) {
                    try {
                        showConnectFailure();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.connecting = false;
                WlktLogger.logUserInfo("数码笔连接失败");
                unregisterPairingReceiver();
                break;
            // After a disconnect the button is usable again. With reconnectEnabled the stored
            // address is dialled again without setting connecting, so a failure of that attempt
            // shows no dialog.
            case 4:
                this.bluetoothButton.setClickable(true);
                this.loadingAnimation.stop();
                this.loadingDot.setVisibility(View.GONE);
                this.bluetoothButton.setImageResource(R.drawable.topbar_bluetooth_up);
                if (this.reconnectEnabled) {
                    this.penCtrl.connect(macaddress);
                }
                WlktLogger.logUserInfo("数码笔断开连接");
                unregisterPairingReceiver();
                break;
            case 5:
                this.penCtrl.reqAddUsingNoteAll();
                break;
            // Reads the battery field from the message's JSON and stores it through
            // UserInfo.putPenPowerTime; a missing field or parse error is caught and printed.
            case 17:
                JSONObject statusObject = penMsg.getContentByJSONObject();
                if (statusObject != null) {
                    try {
                        int power = statusObject.getInt("battery");
                        UserInfo.putPenPowerTime(this.context, power);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 81:
                this.penCtrl.inputPassword("0000");
                break;
            // Handled like type 3, except that showConnectFailure is called without its own try
            // block; showConnectFailure already catches its own exceptions.
            case 83:
                this.bluetoothButton.setClickable(true);
                this.loadingAnimation.stop();
                this.loadingDot.setVisibility(View.GONE);
                this.bluetoothButton.setImageResource(R.drawable.topbar_bluetooth_up);
                if (this.autoPairOnFail && this.connecting) {
                    showConnectFailure();
                }
                this.connecting = false;
                WlktLogger.logUserInfo("数码笔连接失败");
                unregisterPairingReceiver();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the failure text and shows it in a single-button dialog; any error is printed and
     * swallowed so a message callback never throws from here.
     */
    private void showConnectFailure() {
        try {
            showDialog(AppTools.getStringSafe(this.context, R.string.bluetooth_connection_fail));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same text serves as title and content. The dialog closes only through its OK button,
     * since touches outside are ignored. Errors while building or showing it are logged and
     * swallowed.
     */
    public void showDialog(String content) {
        try {
            CustomAlertDialog alertDialog = new CustomAlertDialog(context);
            alertDialog.setTitleText(content);
            alertDialog.setContent(content);
            alertDialog.showSingleButton();
            alertDialog.setRightTextRes(R.string.show_alert_dialog_ok);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setRightListener((dialog, which) -> {
                dialog.dismiss();
            });
            alertDialog.show();
        } catch (Exception e) {
            WlktLogger.logNormal(" showDialog Exception: " + Log.getStackTraceString(e));
        }
    }

    /**
     * On a pairing request broadcast, asks the system to make this device discoverable for 300
     * seconds. The request is started from the context given to init, not the receiver's own
     * context.
     */
    private final BroadcastReceiver pairingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(intent.getAction())) {
                Intent discoverableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
                discoverableIntent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 300);
                PenViewControl.this.context.startActivity(discoverableIntent);
            }
        }
    };

    /**
     * Called from refreshUi each time init runs, using the context stored by init.
     */
    private void registerPairingReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        this.context.registerReceiver(this.pairingReceiver, filter);
    }

    /**
     * Called after every success, failure and disconnect message and from release. Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered; that
     * exception is caught and logged here.
     */
    public void unregisterPairingReceiver() {
        try {
            if (this.pairingReceiver != null) {
                this.context.unregisterReceiver(this.pairingReceiver);
            }
        } catch (Exception e) {
            WlktLogger.logUserInfo("蓝牙广播异常：" + Log.getStackTraceString(e));
        }
    }
}
