/*
 * Bluetooth pen settings screen. On each resume it re-initialises PenViewControl with the title
 * bar's Bluetooth icons and redraws the paired or unpaired panel from the stored MAC address. When
 * the pen is connected it also shows the battery level. The register button either asks the system
 * to enable Bluetooth or opens PenClientUsbDialogFragment on the back stack. Back presses can be
 * routed to a BackListener while interceptBack is set.
 */
package com.pelvalix.wlkt.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.fragment.PenClientUsbDialogFragment;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DeviceUtils;

import kr.dravevel.sdk.pen.IPenCtrl;

/**
 *
 * 蓝牙设置
 */

public class BluetoothSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The unpaired and paired panels are shown alternately by refreshPenState.
     */
    private LinearLayout unpairedLayout;
    private LinearLayout pairedLayout;
    private TextView registerText;
    private TextView nameText;
    private TextView electricityText;
    private TextView labText;

    /**
     * The battery image, chosen from the stored power level in steps of ten.
     */
    private ImageView batteryImage;

    private ImageView electricityLabImage;
    private FragmentManager fragmentManager;//Fragment管理者
    /**
     * Back is redirected only when this listener is set and interceptBack is true.
     */
    private BackListener backListener;

    private boolean interceptBack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setContentView adds the title bar, because titleBarShown defaults to
        // true.
        setContentView(R.layout.activity_bluetooth_setting);

        // Must come after setContentView, which is where the title bar is created.
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);

        // 始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume updates the panels after returning from the system Bluetooth
        // prompt or another screen.
        refreshPenState();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Balances the PenViewControl init done in refreshPenState on resume.
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    public void initViews() {
        setTitleText(getResources().getString(R.string.bluetooth_setting_title));
        fragmentManager = getSupportFragmentManager();
        unpairedLayout = (LinearLayout) findViewById(R.id.linear_unpaired);
        pairedLayout = (LinearLayout) findViewById(R.id.linear_paired);
        registerText = (TextView) findViewById(R.id.bluetooth_register);
        nameText = (TextView) findViewById(R.id.bluetooth_name);
        electricityText = (TextView) findViewById(R.id.bluetooth_electricity);
        labText = (TextView) findViewById(R.id.tv_lab);

        batteryImage = (ImageView) findViewById(R.id.bluetooth_image);

        electricityLabImage = (ImageView) findViewById(R.id.bluetooth_image_lab);
    }

    public void refreshPenState() {
        ImageView bluetoothIv = getBluetoothBtn();
        ImageView bluetoothLoadIv = getBluetoothLoadBtn();

        // 笔信号
        PenViewControl penViewControl = PenViewControl.getInstance();
        // Re-initialised on each refresh with this activity and the title bar's two Bluetooth
        // icons, passing no data callback.
        penViewControl.init(this, false, bluetoothIv, bluetoothLoadIv, true, null);

        // Read after init, because the connected-device check below uses it.
        IPenCtrl iPenCtrl = penViewControl.penCtrl;

        // Also registers BaseActivity's network receiver on the first call.
        updateNetIcon(BluetoothSettingActivity.this);

        // 未注册
        if (CodeMapper.isBlank(UserInfo.getMacAddress(BluetoothSettingActivity.this))) {
            unpairedLayout.setVisibility(View.VISIBLE);
            pairedLayout.setVisibility(View.GONE);
            labText.setVisibility(View.GONE);
        } else {
            // 已注册，开始重新刷新名称和电量
            unpairedLayout.setVisibility(View.GONE);
            pairedLayout.setVisibility(View.VISIBLE);

            nameText.setText(getResources().getString(R.string.bluetooth_setting_pen)
                    + UserInfo.getDriverName(BluetoothSettingActivity.this)
                    + getResources().getString(R.string.bluetooth_setting_pair));

            labText.setVisibility(View.VISIBLE);

            //未连接
            if (CodeMapper.isBlank(iPenCtrl.getConnectedDevice())) {
                electricityText.setVisibility(View.GONE);
                batteryImage.setVisibility(View.GONE);
                electricityLabImage.setVisibility(View.GONE);
            } else {
                electricityText.setVisibility(View.VISIBLE);
                batteryImage.setVisibility(View.VISIBLE);
                electricityLabImage.setVisibility(View.VISIBLE);
                // The level is rounded down to a multiple of 10 to pick the image, and 0 and 10
                // share battery_01. Values above 100 leave the previous image in place
                // while the text below still shows the value.
                switch (UserInfo.getPenPowerTime(BluetoothSettingActivity.this) / 10 * 10) {
                    case 0:
                        batteryImage.setImageResource(R.drawable.battery_01);
                        break;
                    case 10:
                        batteryImage.setImageResource(R.drawable.battery_01);
                        break;
                    case 20:
                        batteryImage.setImageResource(R.drawable.battery_02);
                        break;
                    case 30:
                        batteryImage.setImageResource(R.drawable.battery_03);
                        break;
                    case 40:
                        batteryImage.setImageResource(R.drawable.battery_04);
                        break;
                    case 50:
                        batteryImage.setImageResource(R.drawable.battery_05);
                        break;
                    case 60:
                        batteryImage.setImageResource(R.drawable.battery_06);
                        break;
                    case 70:
                        batteryImage.setImageResource(R.drawable.battery_07);
                        break;
                    case 80:
                        batteryImage.setImageResource(R.drawable.battery_08);
                        break;
                    case 90:
                        batteryImage.setImageResource(R.drawable.battery_09);
                        break;
                    case 100:
                        batteryImage.setImageResource(R.drawable.battery_10);
                        break;
                    default:
                        break;
                }
                // The text uses the raw stored value, for example 57, not the rounded one.
                electricityText.setText(getResources().getString(R.string.bluetooth_setting_electricity)
                        + UserInfo.getPenPowerTime(BluetoothSettingActivity.this)
                        + getResources().getString(R.string.bluetooth_setting_company));
            }
        }

        // 注册按钮点击
        registerText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 注册
            case R.id.bluetooth_register:
                // 判断蓝牙开关
                if (!DeviceUtils.isBluetoothEnabled(this)) {
                    // Opens the system enable request with startActivity, not for a result. The
                    // panels are refreshed by onResume after returning.
                    Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(enabler);
                } else {
                    // Each click builds a new fragment that replaces setting_content. It is added
                    // to the back stack so that Back can remove it.
                    PenClientUsbDialogFragment penConnectFragment = new PenClientUsbDialogFragment();
                    fragmentManager.beginTransaction().replace(R.id.setting_content,
                            penConnectFragment).addToBackStack(null).commit();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When all three conditions hold, super.onKeyDown is skipped, so the default Back handling
        // never starts and only the listener runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isInterceptBack() && backListener != null) {
            backListener.onBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public boolean isInterceptBack() {
        return interceptBack;
    }

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }

    /**
     * Set by whatever currently wants Back presses, together with setInterceptBack(true).
     */
    public interface BackListener {
        void onBack();
    }

}
