/*
 * Shows a modal upload progress counter with a loading animation and a close icon. setTotal resets
 * the counter, addProgress advances it and rewrites the label, and startLoading and stopLoading
 * pair showing the dialog with dismissing it. Every dismissal reaches the ExitListener through the
 * dismiss listener set in the constructor, whether it comes from the close icon, from stopLoading
 * or from an outside touch when that is allowed.
 */
package com.pelvalix.wlkt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.wang.avi.AVLoadingIndicatorView;

public class UploadProgressDialog extends Dialog implements View.OnClickListener{
	private AVLoadingIndicatorView loadingView;
	private ExitListener listener;
	private TextView progressText;
	private int total;
	private int progress;

	public UploadProgressDialog(Context context, boolean cancel, ExitListener listener) {
		super(context, R.style.alert_dialog);
		this.listener = listener;
		initViews();
		setCanceledOnTouchOutside(cancel);
		setOnDismissListener(DismissForwarder.create(listener));
	}

	/**
	 * Counting starts at 1, not 0: with size 5 the label reads "1/5" right away, and each
	 * addProgress(1) after that moves it to 2/5, 3/5 and so on.
	 */
	public void setTotal(int size){
		total = size;
		progress = 0;
		addProgress(1);
	}

	public void addProgress(int add){
		progress += add;
		if(progressText != null){
			progressText.setText("正在上传"+progress +"/"+total);
		}
	}

	private void initViews() {
		setContentView(R.layout.dialog_note_load);
		ImageView closeImg = (ImageView) findViewById(R.id.note_load_exit);
		progressText = (TextView)findViewById(R.id.note_load_size);
		loadingView = (AVLoadingIndicatorView)findViewById(R.id.loadIng);
		closeImg.setOnClickListener(this);
	}

	/**
	 * 开始加载
	 */
	public void startLoading(){
		loadingView.b();
		show();
	}

	/**
	 * 停止加载
	 */
	public void stopLoading(){
		loadingView.a();
		dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.note_load_exit:
				dismiss();
				break;
		}
	}

	public interface ExitListener{
		void onExit();
	}
}
