/*
 * Shows the about screen with the app version, and a tap on the about row starts a version check.
 * onCreate sets the layout and title bar, then refreshList binds the views and writes the version
 * label followed by the version name. Each onResume initializes the pen controller with the title
 * bar's two bluetooth icons and updates the network icon, and onPause unregisters the pairing
 * receiver again.
 */
package com.pelvalix.wlkt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.util.AppUtils;
import com.pelvalix.wlkt.util.VersionChecker;
import com.pelvalix.wlkt.view.LoadingDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	public TextView versionText;
    public RelativeLayout aboutLayout;
	public ImageView leftIcon,rightIcon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        refreshList();
	}
	public void refreshList() {

        setTitleText(getResources().getString(R.string.about_title));
        versionText = (TextView) findViewById(R.id.tv_version);
        aboutLayout = (RelativeLayout) findViewById(R.id.about);
        aboutLayout.setOnClickListener(this);
        // The version name is appended directly to the label string, with no separator added here.
        versionText.setText(getResources().getString(R.string.about_version) + AppUtils.getVersionName(this));
    }
    @Override
    public void onResume() {
        super.onResume();
        leftIcon = getBluetoothBtn();
        rightIcon = getBluetoothLoadBtn();
        // Paired with the unregister call in onPause, so this runs each time the screen comes
        // back.
        PenViewControl.getInstance().init(this, false, leftIcon, rightIcon, true, null);
        updateNetIcon(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about:
                new VersionChecker(this,true).check();
                LoadingDialog.showLoading(AboutActivity.this, getResources().getString(R.string.about_get_version), false);
                break;
            default:
                break;
        }
    }
	
}
