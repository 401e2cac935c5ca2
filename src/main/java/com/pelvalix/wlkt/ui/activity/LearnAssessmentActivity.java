/*
 * Shows the learning-assessment web page for the logged-in user in a WebView with JavaScript
 * enabled. It closes when the page logs a specific JSON console message.
 */
package com.pelvalix.wlkt.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.data.AppModelConfig;
import com.pelvalix.wlkt.data.UserInfo;

public class LearnAssessmentActivity extends Activity {


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn_assessment);
		WebView webView = (WebView) findViewById(R.id.learn_assessment_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		String learnAssessmentPath = AppModelConfig.getLearnAssessmentPath();
		int userId = UserInfo.getUserId(this);
		String tokenAddress = UserInfo.getTokenAddress(this);
		// The path is joined directly to the numeric user id, so it has to end where the id
		// belongs. For user 42 and token t, the tail becomes "42&token=t".
		String url = learnAssessmentPath+userId+"&token="+tokenAddress;
		// A plain WebViewClient keeps link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient(){
									// the page asks to be closed through a console message
									@Override
									public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
										String msg = consoleMessage.message();
										// Only an exact match of the whole message closes the
										// activity; other console output is passed on unchanged.
										if("{\"msg\":\"close\"}".equals(msg)){
											finish();
										}
										return super.onConsoleMessage(consoleMessage);
									}
								});
		
	}

}
