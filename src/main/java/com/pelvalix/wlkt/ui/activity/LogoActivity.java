/*
 * Splash screen that fades in a logo and meanwhile runs startup work: application initialisation,
 * a background init task, unzipping HTML, and creating the database helper on a worker thread.
 * Auto-login must wait for both the one-second animation and the database task. The two flags
 * written through setReadyState record which has finished, and whichever finishes second calls
 * autoLogin. That call either logs in with the saved credentials through SessionPresenter or opens
 * LoginActivity. A finished sync then moves on to MainActivity.
 */
package com.pelvalix.wlkt.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.DatabaseHelper;
import com.pelvalix.wlkt.presenter.SessionPresenter;
import com.pelvalix.wlkt.presenter.callback.PairResultListener;
import com.pelvalix.wlkt.ui.account.SyncView;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.LoginChecker;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;

import java.io.File;

public class LogoActivity extends Activity implements SyncView {
	private PairResultListener presenter;
	private WLKTApplication app = WLKTApplication.getInstance();
	/**
	 * Despite its name, only onAnimationEnd sets this to true, so it records that the animation
	 * has ended.
	 */
	private boolean dbUpgraded = false;
	private boolean asyncTaskFinished = false;
	
	/**
	 * Both flags are always written together under the activity lock.
	 */
	private synchronized void setReadyState(boolean upgraded, boolean asyncTaskFinished){
		this.dbUpgraded = upgraded;
		this.asyncTaskFinished = asyncTaskFinished;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_logo);
			playLogoAnimation();
	}

	/**
	 * 启动动画，并进行初始化工作
	 */
	private void playLogoAnimation() {
		ImageView bgImg = (ImageView) findViewById(R.id.logo_bg);
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
        aa.setDuration(1000);
         bgImg.startAnimation(aa);
        
        aa.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// All startup work begins with the animation, so it overlaps the one-second fade.
				markTokenUnused();
				WLKTApplication.getInstance().initialize();
				startAsyncInit();
				AppTools.unzipHtmlFromSdcard(LogoActivity.this);
				
				ThreadManager.execute(new BackgroundTask() {

					protected Boolean upgradeDatabase(){
						// Getting the helper instance is the database step; the task always
						// reports true.
						DatabaseHelper.getInstance();
						return true;
					}

					@Override
					protected void onPostExecute(Object result) {
						handleResult((Boolean) result);
					}

					@Override
					protected Object doInBackground() {
						return upgradeDatabase();
					}

					protected void handleResult(Boolean result) {
						WlktLogger.logUserInfo( " 数据库是否升级完毕:" + dbUpgraded);
						// The presenter is created here, so autoLogin is never called before it
						// exists.
						presenter = new SessionPresenter(LogoActivity.this);
						setReadyState(dbUpgraded,true);
						// If the animation has already ended, this task finishes second and starts
						// the auto-login.
						if (dbUpgraded)  autoLogin(presenter);
					}
				});
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// If the database task is still running, this only marks the animation as done and
				// leaves the auto-login to handleResult.
				setReadyState(true,asyncTaskFinished);
				if (asyncTaskFinished) {
					autoLogin(presenter);
					WlktLogger.logError( "logoActivity启动动画播放完毕--mIsAsyncTaskFini："+asyncTaskFinished);
				}
			}
		});
	}
	 public void markTokenUnused(){
		 // Stores false under the token-unused key in the "token" preferences at every launch.
		 SpUtils.saveBoolean(app, "token", "key_tooken_is_unuse", false);
	 }
	 
	/**
	 * 必要的初始化工作，放在异步操作
	 */
	public void startAsyncInit() {
		// LogoRunnable is built with this activity and runs on ThreadManager beside the database
		// task.
		ThreadManager.execute(LogoRunnable.create(this));
	}

    void copyWhiteboardResources() {

        // Temp storage is cleared on every call, but the assets are copied only when the
        // whiteboardicon file is missing from internal storage.
        StorageUtils.clearTemp();

        File external = getFilesDir();
        File bkgFile = new File(external.getAbsolutePath() + File.separator + "whiteboardicon");
        if(!bkgFile.exists()) {
            FileNameUtils.copyAssetToFile(app, "whiteboardbackgroundpattern",
                    external.getAbsolutePath() + File.separator + "whiteboardbackgroundpattern");

            FileNameUtils.copyAssetToFile(app, "whiteboardicon",
                    external.getAbsolutePath() + File.separator + "whiteboardicon");
        }
    }

	private synchronized void autoLogin(PairResultListener presenter) {
		// With a saved password, the stored username and password go to the presenter and the
		// splash stays open; otherwise it switches to LoginActivity and finishes.
		if (LoginChecker.hasSavedPassword(app)) {
			presenter.onResult(UserInfo.getUserName(app), UserInfo.getPassword(app));
		} else {
			ActivityNavigator.startActivity(this, LoginActivity.class);
			finish();
		}
	}

	@Override
	public void onSyncDone() {
		ActivityNavigator.startActivity(this, MainActivity.class);
		finish();
	}
}
