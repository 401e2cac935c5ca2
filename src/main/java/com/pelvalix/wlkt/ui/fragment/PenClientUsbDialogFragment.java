/*
 * Shows a full-screen overlay that walks the user through registering a digital pen whose address
 * is stored under the USB MAC address. The text on tvButton is the state: onClick, the pen
 * callbacks, the mount countdown and setButtonText each write a label, and updateViewState reads
 * it back to lay out the views and set isPairing. A media-mount receiver tracks usbMounted and, on
 * mount, starts a four-second countdown that picks connecting or "下一步". The presenter is created
 * in onAttach and gets "name,address" after a successful connection. onDestroy hands the pen
 * listener back to PenViewControl and unregisters both receivers.
 */
package com.pelvalix.wlkt.ui.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.UsbBindPresenter;
import com.pelvalix.wlkt.ui.activity.BluetoothSettingActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DeviceUtils;
import com.pelvalix.wlkt.util.WlktLogger;

import kr.dravevel.sdk.pen.IPenCtrl;
import kr.dravevel.sdk.pen.PenCtrl;
import kr.dravevel.sdk.pen.penmsg.IPenMsgListener;
import kr.dravevel.sdk.pen.penmsg.PenMsg;

import org.json.JSONObject;

/**
 * Takes four callback roles: clicks on its own buttons, back presses forwarded by either host
 * activity, and messages and dots from the pen SDK.
 */
public class PenClientUsbDialogFragment extends BaseFragment implements View.OnClickListener, BluetoothSettingActivity.BackListener, MainActivity.BackKeyHandler, IPenMsgListener{

	private View rootView;
	private TextView tvContent;
	private TextView tvCancel;
	private TextView tvButton;
	private TextView tvSure;
	private ImageView imgUsbConnection;
	private TextView tvUsbContent;
	private View lineHorizontal;
	private View lineBottom;
	private LinearLayout relateBottom;
	private RelativeLayout relateMiddle;
	private IPenCtrl penCtrl;
	/**
	 * True only in the "stop" and "retry" layouts; failure messages 3 and 4 move to "重试" only
	 * while it is set.
	 */
	private boolean isPairing;
	private ConnectCountdownTimer connectCountdownTimer;
	/**
	 * Non-blank when the "Activity" argument was passed; this decides whether the MainActivity
	 * exit-confirm skip is turned on and off, and which host is refreshed on "完成".
	 */
	private String fromActivity;
	private LinearLayout linear;
	private Activity activity;
	private UsbBindPresenter presenter;
	/**
	 * Starts true, so until a media broadcast says otherwise, a saved pen address leads to "下一步"
	 * rather than an immediate connect.
	 */
	private boolean usbMounted = true;
	/**
	 * Picks the "retry" message; set from outside through setHasPairRecord and reset to false by
	 * failure messages 3 and 4.
	 */
	private boolean hasPairRecord = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_penclient_usb_dialog,
				container, false);
		Bundle bundle = getArguments();
		if(bundle != null){
			fromActivity = bundle.getString("Activity");
		}
		// Returning true consumes every touch on the root, so taps on the dimmed area never reach
		// the views beneath the overlay.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		if(!CodeMapper.isBlank(fromActivity)){
			//退出拦截
			MainActivity.setSkipExitConfirm(true);
		}
		// 4000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish has an
		// effect, four seconds after start.
		connectCountdownTimer = new ConnectCountdownTimer(4*1000, 1000);
		initViews();
		// Unregistered in onDestroy; it listens only for pairing requests.
		registerBluetoothReceiver();
		return rootView;
	}

	private void registerBluetoothReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

		getActivity().registerReceiver(bluetoothReceiver, filter);
	}



	@Override
	public void onResume() {
		super.onResume();
		/*
		 * Pen API initialization
		 * Add penCtrlListener
		 */
		penCtrl = PenCtrl.getInstance();
		penCtrl.startup();

		penCtrl.setListener(this);
	}

//--------------------USB监听-------------------------

	/**
	 * 监听SD卡插拔
	 */
	private void registerUsbReceiver() {

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		intentFilter.addAction(Intent.ACTION_MEDIA_SHARED);
		intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media broadcasts carry a file URI, so without this data scheme the filter would match
		// none of the four actions.
		intentFilter.addDataScheme("file");

		// Registered from onAttach, before onCreateView has built any views, and unregistered in
		// onDestroy.
		getActivity().registerReceiver(usbReceiver, intentFilter);
	}


	private BroadcastReceiver usbReceiver  = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Eject and removal both mark the storage as unmounted; a shared state leaves the flag
			// as it was.
			if(Intent.ACTION_MEDIA_EJECT.equals(action)){
				usbMounted = false;
			}else if(Intent.ACTION_MEDIA_REMOVED.equals(action)){
				//当USB卸载时
				usbMounted = false;
			} else if(Intent.ACTION_MEDIA_SHARED.equals(action)){
				//共享状态不做处理
			}else if(Intent.ACTION_MEDIA_MOUNTED.equals(action)){
				//U盘插入手机
				usbMounted = true;

				// The countdown's onFinish reads usbMounted and the saved address four seconds
				// later to choose the next layout.
				connectCountdownTimer.start();
			}
		}
	};

	private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// Each pairing request opens the system prompt that makes this device discoverable for
			// 300 seconds.
			if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {

				WlktLogger.logError("接收配对请求action="+action);

				//设置蓝牙可见性
				Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				//持续300秒
				discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
				startActivity(discoverableIntent);
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The pen goes back to the app's pen control, which the host set up before this fragment
		// took it over; the host may already have set it again.
		if(penCtrl != null){
			penCtrl.setListener(PenViewControl.getInstance());
		}
		// Both receivers are released here: usbReceiver was registered in onAttach and
		// bluetoothReceiver in onCreateView.
		getActivity().unregisterReceiver(usbReceiver);
		usbReceiver = null;		
		getActivity().unregisterReceiver(bluetoothReceiver);
	}

	/**
	 * Runs from onCreateView after fromActivity has been read, so rootView is already inflated.
	 */
	public void initViews(){
		//Pen API初始化
		penCtrl = PenCtrl.getInstance();
		penCtrl.startup();
		penCtrl.setListener(this);

		tvContent = (TextView)rootView.findViewById(R.id.tv_content);
		tvButton = (TextView)rootView.findViewById(R.id.tv_btn);
		lineBottom = (View)rootView.findViewById(R.id.line_bottom);
		tvCancel = (TextView)rootView.findViewById(R.id.tv_cancle);
		tvSure = (TextView)rootView.findViewById(R.id.tv_sure);
		lineHorizontal = (View)rootView.findViewById(R.id.line_horizontal);
		relateBottom = (LinearLayout)rootView.findViewById(R.id.relate_bottom);
		relateMiddle = (RelativeLayout)rootView.findViewById(R.id.relate_middle);
		imgUsbConnection = (ImageView)rootView.findViewById(R.id.img_usb_connection);
		tvUsbContent = (TextView)rootView.findViewById(R.id.tv_usb_content);
		linear = (LinearLayout)rootView.findViewById(R.id.linear);

		// Both branches set the same translucent background, so fromActivity has no effect on it.
		if(CodeMapper.isBlank(fromActivity)){
			linear.setBackgroundColor(getActivity().getResources().getColor(R.color.color_80000000));
		}else{
			linear.setBackgroundColor(getActivity().getResources().getColor(R.color.color_80000000));
		}
		
		tvButton.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		tvSure.setOnClickListener(this);

		//初始化不显示返回注册
		tvSure.setVisibility(View.GONE);
		lineHorizontal.setVisibility(View.GONE);
		
		//根据是否已保存数码笔Mac地址及USB挂载状态决定初始显示
			if(CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity()))){
				tvButton.setText("");
				updateViewState();
			}else if(!CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity())) && !usbMounted){
				tvButton.setText(getResources().getString(R.string.bluetooth_configure_stop));
				penCtrl.connect(UserInfo.getUSBMacAddress(getActivity()));
				updateViewState();
			}else if(!CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity())) && usbMounted){
				tvButton.setText(getResources().getString(R.string.bluetooth_configure_next));
				updateViewState();
			}
		
	}

	/**
	 * 处理界面显示
	 */
	public void updateViewState(){
			// Each branch compares the current label, two of them through string resources and the
			// rest through literals; a label that matches none leaves every view unchanged.
			if(tvButton.getText().equals("")){
				isPairing = false;
				tvSure.setVisibility(View.GONE);
				lineHorizontal.setVisibility(View.GONE);
				tvContent.setVisibility(View.VISIBLE);
				relateBottom.setVisibility(View.GONE);
				relateMiddle.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_write_bottom_button));
				tvCancel.setVisibility(View.VISIBLE);
				tvUsbContent.setVisibility(View.GONE);
				tvUsbContent.setText("");
				imgUsbConnection.setVisibility(View.VISIBLE);
				tvContent.setText(getResources().getString(R.string.bluetooth_configure_content));
				tvButton.setFocusable(true);
			}else if(tvButton.getText().equals(getResources().getString(R.string.bluetooth_configure_stop))){
				isPairing = true;
				tvSure.setVisibility(View.GONE);
				lineHorizontal.setVisibility(View.GONE);
				relateBottom.setVisibility(View.VISIBLE);
				relateMiddle.setBackgroundColor(getResources().getColor(R.color.white));
				tvContent.setVisibility(View.GONE);
				tvContent.setText("");
				tvCancel.setVisibility(View.GONE);
				tvUsbContent.setVisibility(View.GONE);
				tvUsbContent.setText(getResources().getString(R.string.bluetooth_configure_ing));
				tvUsbContent.setVisibility(View.VISIBLE);
				imgUsbConnection.setVisibility(View.GONE);
				tvButton.setFocusable(true);
			}else if(tvButton.getText().equals(getResources().getString(R.string.bluetooth_configure_retry))){
				isPairing = true;
				tvSure.setVisibility(View.GONE);
				lineHorizontal.setVisibility(View.GONE);
				relateBottom.setVisibility(View.VISIBLE);
				relateMiddle.setBackgroundColor(getResources().getColor(R.color.white));
				tvCancel.setVisibility(View.VISIBLE);
				tvUsbContent.setVisibility(View.VISIBLE);
				if(!hasPairRecord){
					tvUsbContent.setText("注册失败");
				}else{
					tvUsbContent.setText("该数码笔已有配对记录，不可重复配对");
				}
				tvContent.setVisibility(View.GONE);
				imgUsbConnection.setVisibility(View.GONE);
				tvContent.setText("");
				tvButton.setFocusable(true);
			}else if(tvButton.getText().equals("完成")){
				isPairing=false;
				tvSure.setVisibility(View.GONE);
				lineHorizontal.setVisibility(View.GONE);
				tvContent.setVisibility(View.GONE);
				relateBottom.setVisibility(View.VISIBLE);
				relateMiddle.setBackgroundColor(getResources().getColor(R.color.white));
				tvUsbContent.setVisibility(View.VISIBLE);
				imgUsbConnection.setVisibility(View.GONE);
				tvUsbContent.setText("注册成功");
				tvUsbContent.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.success), null, null);
				tvContent.setText("");
				tvCancel.setVisibility(View.GONE);
				tvButton.setFocusable(true);
			}else if(tvButton.getText().equals("返回注册")){
				isPairing = false;
				tvSure.setVisibility(View.VISIBLE);
				lineHorizontal.setVisibility(View.VISIBLE);
				tvContent.setVisibility(View.GONE);
				relateBottom.setVisibility(View.VISIBLE);
				relateMiddle.setBackgroundColor(getResources().getColor(R.color.white));
				tvUsbContent.setVisibility(View.VISIBLE);
				imgUsbConnection.setVisibility(View.GONE);
				tvContent.setText("");
				tvUsbContent.setText("您的数码笔还未配对成功,确认退出引导?\n（之后可前往设置配对数码笔）");
				tvCancel.setVisibility(View.GONE);
				tvButton.setFocusable(true);
			}else if(tvButton.getText().equals("下一步")){
				isPairing = false;
				tvSure.setVisibility(View.VISIBLE);
				lineHorizontal.setVisibility(View.VISIBLE);
				tvContent.setVisibility(View.GONE);
				relateBottom.setVisibility(View.VISIBLE);
				relateMiddle.setBackgroundColor(getResources().getColor(R.color.white));
				tvUsbContent.setVisibility(View.VISIBLE);
				imgUsbConnection.setVisibility(View.GONE);
				tvCancel.setVisibility(View.VISIBLE);
				tvSure.setVisibility(View.GONE);
				tvUsbContent.setText("笔名："+UserInfo.getDriverName(getActivity())+"\n笔Mac地址:"+ UserInfo.getUSBMacAddress(getActivity())+"\n请拔下连接线，待数码笔指示灯熄灭后，点亮数码笔");
				tvButton.setFocusable(true);
			}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Cancel always goes to the exit-confirmation layout, whatever the current state.
		case R.id.tv_cancle:
				tvButton.setText("返回注册");
				updateViewState();

			break;
		case R.id.tv_btn:
				// These first two checks use getMacAddress, not the USB address used elsewhere in
				// this method.
				if(tvButton.getText().equals("") && CodeMapper.isBlank(UserInfo.getMacAddress(getActivity()))){
					updateViewState();
				}else if(tvButton.getText().equals("") && !CodeMapper.isBlank(UserInfo.getMacAddress(getActivity())) || tvButton.getText().equals("停止")){
					tvButton.setText("返回注册");
					updateViewState();
				}else if(tvButton.getText().equals("重试")){
					if(CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity()))){
						tvButton.setText("");
						updateViewState();
					}else if(!CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity())) && !usbMounted){
						tvButton.setText("停止");
						penCtrl.connect(UserInfo.getUSBMacAddress(getActivity()));
						updateViewState();
					}else if(!CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity())) && usbMounted){
						tvButton.setText("下一步");
						updateViewState();
					}
				}else if(tvButton.getText().equals("完成")){
					// Closes the dialog first, then asks whichever host opened it to refresh its
					// pen state.
					getActivity().getSupportFragmentManager().popBackStack();
						if(CodeMapper.isBlank(fromActivity)){
							if (activity instanceof BluetoothSettingActivity) {
								((BluetoothSettingActivity) activity).refreshPenState();
							}
						}else{
							//移除拦截
							MainActivity.setSkipExitConfirm(false);
							//配对成功后刷新页面
							if(activity instanceof MainActivity){
								((MainActivity) activity).refreshPenState(true);
							}
						}
		
				}else if(tvButton.getText().equals("返回注册")){
					// Leaving the exit confirmation re-enters registration through the same
					// three-way choice as retry.
					if(CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity()))){
						tvButton.setText("");
						updateViewState();
					}else if(!CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity())) && !usbMounted){
						tvButton.setText("停止");
						penCtrl.connect(UserInfo.getUSBMacAddress(getActivity()));
						updateViewState();
					}else if(!CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity())) && usbMounted){
						tvButton.setText("下一步");
						updateViewState();
					}
				}else if(tvButton.getText().equals("停止")){
					tvButton.setText("返回注册");
					updateViewState();
				}else if(tvButton.getText().equals("下一步")){
					// With Bluetooth off, only the system enable request opens and the label stays
					// "下一步", so the user has to press again after enabling it.
					if (!DeviceUtils.isBluetoothEnabled(getActivity())) {
						// 跳转到系统的打开蓝牙设置界面
						Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						startActivity(intent);
					} else {
						tvButton.setText("停止");
						updateViewState();
						penCtrl.connect(UserInfo.getUSBMacAddress(getActivity()));
					}
				}

			break;
		case R.id.tv_sure:
			// Confirming the exit closes the dialog and, when opened with an "Activity" argument,
			// turns the MainActivity exit-confirm skip back off.
			getActivity().getSupportFragmentManager().popBackStack();
			if(!CodeMapper.isBlank(fromActivity)){
				//移除拦截
				MainActivity.setSkipExitConfirm(false);
			}
			break;

		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The presenter is given this fragment, and its bindUsb is later fed from
		// onReceiveMessage.
		presenter = new UsbBindPresenter(getActivity(), this);
		this.activity = activity;

		//监听USB插入
		registerUsbReceiver();

		// Runs on each attach with the current user's id, before any views exist.
		presenter.setUsbStatus(UserInfo.getUserId(activity));

		// Installs this fragment as the host's back handler; onDetach clears the handler and the
		// interception flag again.
		if (activity instanceof BluetoothSettingActivity) {
			((BluetoothSettingActivity) activity).setBackListener(this);
            ((BluetoothSettingActivity) activity).setInterceptBack(true);
		}
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).setBackKeyHandler(this);
            ((MainActivity) getActivity()).setKeyHandled(true);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Undoes the registration from onAttach for whichever host the fragment was attached to.
		if (getActivity() instanceof BluetoothSettingActivity) {
			((BluetoothSettingActivity) getActivity()).setBackListener((BluetoothSettingActivity.BackListener)null);
			((BluetoothSettingActivity) getActivity()).setInterceptBack(false);
		}
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).setBackKeyHandler((MainActivity.BackKeyHandler)null);
			((MainActivity) getActivity()).setKeyHandled(false);
		}
	}

	@Override
	public void onBack() {
		// Back closes the dialog only in the intro layout with no saved address; in every other
		// state the press is ignored.
		if(tvButton.getText().equals("") && CodeMapper.isBlank(UserInfo.getMacAddress(getActivity()))){
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * <Pen Packet Received>
	 * When receiving dots of pen in writing
	 *
	 * @param section : Section of paper
	 * @param owner   : Owner of note
	 * @param note    : Note number
	 * @param page    : Page number
	 * @param x           : x coordinate of dot
	 * @param y       : y coordinate of dot
	 * @param fx      : the fraction x coordinate of dot
	 * @param fy      : the fraction y coordinate of dot
	 * @param force   : force
	 * @param type    : the type of dot(up, move and down)
	 * @param timestamp    : time
	 * @param color    : color of pen
	 */
	@Override
	public void onReceiveDot(int section, int owner, int note, int page, int x, int y, int fx, int fy, int force, long timestamp, int type, int color) {

	}

	/**
	 * <Pen Message Received>
	 * When receiving message from pen
	 *
	 * @param msg : Callback message
	 */
	@Override
	public void onReceiveMessage(PenMsg msg) {
		// The pen SDK calls this for each status message; the cases change labels, start binding
		// or store values.
		switch (msg.penMsgType) {
			case 1:	//连接中
				// Sets the connecting label even when the connect came from outside the dialog,
				// and turns off MainActivity refresh through its static flag.
				tvButton.setText("停止");
				WlktLogger.logDebug("连接中");
				MainActivity.setRefreshEnabled(false);
				updateViewState();
				break;
			case 2:	//连接成功
				WlktLogger.logDebug("成功");

				// Builds "name,address", for example "PenA" and "AA:BB" give "PenA,AA:BB"; this
				// branch changes no label itself, and it skips binding when the fragment is
				// detached or no name is saved.
				StringBuffer buffer = new StringBuffer();
				if(getActivity() != null && UserInfo.getDriverName(getActivity()) != null){
					buffer.append(UserInfo.getDriverName(getActivity())).append(",").append(UserInfo.getUSBMacAddress(getActivity()));
					presenter.bindUsb(buffer.toString());
				}

				break;
			case 3:	//失败
				WlktLogger.logDebug("失败");
				// Outside the pairing layouts a failure is only logged; inside them it clears
				// hasPairRecord, so the retry text reads "注册失败".
				if(isPairing){
					hasPairRecord = false;
					tvButton.setText("重试");
					updateViewState();
				}
				break;
			case 4:	//失败
				WlktLogger.logDebug("失败");
					if(isPairing){
						hasPairRecord = false;
						tvButton.setText("重试");
						updateViewState();
					}
				break;
			case 5:
				penCtrl.reqAddUsingNoteAll();
				break;
			case 17:	//Return value : JSON
				// A missing or non-integer "battery" key throws inside the try and is only
				// printed, so nothing is stored.
				JSONObject callbackObj = msg.getContentByJSONObject();
				if(callbackObj != null){

					int batlev;
					try {
						batlev = callbackObj.getInt("battery");
						UserInfo.putPenPowerTime(getActivity(), batlev);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 81:	//需要输入密码
				penCtrl.inputPassword("0000");
				break;
			default:
				break;
		}

	}

	/**
	 * Inner class, so onFinish reads and writes the fragment's fields and views directly.
	 */
	class ConnectCountdownTimer extends CountDownTimer {
		public ConnectCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {

			// The countdown can end after the fragment has left its activity, and every branch
			// below needs the activity.
			if (getActivity() != null)
			{
					// No empty-address case here: with no saved address, the finished countdown
					// changes nothing.
					if(!CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity())) && !usbMounted){
						tvButton.setText("停止");
						penCtrl.connect(UserInfo.getUSBMacAddress(getActivity()));
						updateViewState();
					}else if(!CodeMapper.isBlank(UserInfo.getUSBMacAddress(getActivity())) && usbMounted){
						tvButton.setText("下一步");
						updateViewState();
					}
			}

		}
	}

	@Override
	public void handleBackKey() {
		if(tvButton.getText().equals("") && CodeMapper.isBlank(UserInfo.getMacAddress(getActivity()))){
			getActivity().getSupportFragmentManager().popBackStack();
			//移除拦截
			MainActivity.setSkipExitConfirm(false);
		}
	}
	
	/**
	 * Lets outside code drive the state machine by setting the label and relaying out the views in
	 * one call.
	 */
	public void setButtonText(String text){
		tvButton.setText(text);
		updateViewState();
	}

	public boolean isPairing(){
		return isPairing;
	}

	/**
	 * 设置是否已经有配对记录
	 * @param hasPairRecord - 是否已有配对记录
	 */
	public void setHasPairRecord(boolean hasPairRecord){
		// Only stored here; it takes effect the next time the "重试" layout is drawn.
		this.hasPairRecord = hasPairRecord;
	}
}
