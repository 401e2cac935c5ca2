/*
 * Login screen that collects a username and password and hands them to LoginPresenter2, and it
 * also implements ProgressView for the presenter's callbacks. Text watchers on both fields strip
 * spaces and keep the login button clickable only while neither field is blank. Three quick taps
 * on the head image open ConfigActivity instead. The presenter's callbacks lock and unlock the
 * fields, and either finish this screen or move to MainActivity.
 */
package com.pelvalix.wlkt.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.presenter.LoginPresenter2;
import com.pelvalix.wlkt.ui.account.ProgressView;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ClearEditText;
import com.pelvalix.wlkt.view.LoadingDialog;

public class LoginActivity extends Activity implements View.OnClickListener, ProgressView {

	private EditText usernameEdit;
	private EditText passwordEdit;
	private LoginPresenter2 presenter;
	private TextView loginButton;
	private int selectionStart;
	private int selectionEnd;
	/**
	 * Timestamps of the last three head-image taps, oldest first; the zero initial values never
	 * pass the 500 ms check.
	 */
	private long[] clickTimestamps = new long[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		WlktLogger.logUserInfo("来到登录页面");
	}

	public void initViews() {
		presenter = new LoginPresenter2(this);
		loginButton = (TextView) findViewById(R.id.tv_login);
		usernameEdit = (ClearEditText) findViewById(R.id.username_et);
		passwordEdit = (ClearEditText) findViewById(R.id.password_et);
		// The last saved username is prefilled, but the button starts unclickable until a watcher
		// runs.
		usernameEdit.setText(UserInfo.getUserName(this));

		loginButton.setBackgroundResource(R.drawable.selector_shape_bg);
		loginButton.setClickable(false);

		usernameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void afterTextChanged(Editable s) {
				// Only the selection start is used, to work out where the cursor lands once spaces
				// are removed.
				selectionStart = usernameEdit.getSelectionStart();
				selectionEnd = usernameEdit.getSelectionEnd();

				// Spaces are not allowed: every space is removed and the cursor moves back by the
				// spaces that stood before it. For "ab c" with the cursor at 3, this gives "abc"
				// with the cursor at 2.
				if (usernameEdit.getText().toString().contains(" ")) {
					String text = s.toString();
					int tempSelection = text.substring(0, selectionStart).replace(" ", "").length();
					// setText re-enters this watcher with the cleaned text, which then takes the
					// else branch and updates the button, so the space branch itself leaves
					// clickability alone.
					usernameEdit.setText(text.replace(" ", ""));
					usernameEdit.setSelection(tempSelection);
				} else {
					if (CodeMapper.isBlank(usernameEdit.getText()
							.toString())
							|| CodeMapper.isBlank(passwordEdit.getText()
									.toString())) {
						loginButton.setClickable(false);
					} else {
						loginButton.setClickable(true);
					}
				}
			}
		});

		// Mirrors the username watcher: strips spaces from the password and checks both fields
		// again.
		passwordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = passwordEdit.getSelectionStart();
				selectionEnd = passwordEdit.getSelectionEnd();

				if (passwordEdit.getText().toString().contains(" ")) {
					String text = s.toString();
					int tempSelection = text.substring(0, selectionStart).replace(" ", "").length();
					passwordEdit.setText(text.replace(" ", ""));
					passwordEdit.setSelection(tempSelection);
				} else {
					if (CodeMapper.isBlank(usernameEdit.getText()
							.toString())
							|| CodeMapper.isBlank(passwordEdit.getText()
									.toString())) {
						loginButton.setClickable(false);
					} else {
						loginButton.setClickable(true);
					}
				}
			}
		});

		loginButton.setOnClickListener(this);
		findViewById(R.id.img_head).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_head:
			onHeadTapped();
			break;

		case R.id.tv_login:
			doLogin();
			break;
		}
	}
	
	private void onHeadTapped() {
    	// opens the server config after three taps within 500 ms
    	// shift the queue
    	System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
    	// append current click and check duration
    	clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
    	// It fires when the oldest of the three taps is under 500 ms old. For taps at 1000, 1200
    	// and 1400 ms the check is 1000 > 900, so the config screen opens.
    	if (clickTimestamps[0] > SystemClock.uptimeMillis() - 500) {
    		Toast.makeText(this, getResources().getString(R.string.login_into_ip_config_set), Toast.LENGTH_SHORT)
    		.show();
    		Intent intent = new Intent(this, ConfigActivity.class);
    		startActivity(intent);
    		// The login screen is finished, so leaving the config screen does not come back here.
    		finish();
    	}
    }

	public void doLogin() {
		String userName = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// Both values are trimmed, and a password that trims to empty disables the button instead
		// of logging in; the username is not checked here.
		if (password.length() == 0) {
			loginButton.setClickable(false);
		} else {
			loginButton.setClickable(true);
			presenter.onResult(userName, password);
		}
	}

	@Override
	public void showLoading() {
		// Input is locked while the presenter works; hideLoading restores focusability, with the
		// password field taking focus last.
		usernameEdit.setFocusable(false);
		passwordEdit.setFocusable(false);
	}

	@Override
	protected void onPause() {
		// The shared loading dialog is closed whenever this screen is paused, so it does not
		// outlive the screen.
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	public void hideLoading() {
		
		usernameEdit.setFocusable(true);
		usernameEdit.setFocusableInTouchMode(true);
		usernameEdit.requestFocus();
		usernameEdit.findFocus();
		passwordEdit.setFocusable(true);
		passwordEdit.setFocusableInTouchMode(true);
		passwordEdit.requestFocus();
		passwordEdit.findFocus();
	}

	@Override
	public void showEmpty() {
		// On this callback the presenter's result just closes the login screen.
		finish();
	}

	@Override
	public void showError() {
		// This callback opens MainActivity and does not finish this screen.
		ActivityNavigator.startActivity(this, MainActivity.class);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		WlktLogger.logUserInfo( "退出登录页面");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			// Back asks the application to exit, then still passes the key to the default
			// handling.
			WLKTApplication.getInstance().exit();					
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
