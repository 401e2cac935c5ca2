/*
 * Modal error dialog with one text line and a close button; closing dismisses it and then notifies
 * the optional listener.
 */
package com.pelvalix.wlkt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

public class LoadErrorDialog extends Dialog implements View.OnClickListener {
    private TextView noteNameView;
    private OnCloseListener listener;

    /**
     * cancelable only controls whether a touch outside cancels; the back key keeps the default
     * Dialog behaviour.
     */
    public LoadErrorDialog(Context context, boolean cancelable, OnCloseListener listener) {
        super(context, R.style.alert_dialog);
        this.listener = listener;
        initView();
        setCanceledOnTouchOutside(cancelable);
    }


    /**
     * Safe to call right after construction, because initView runs in the constructor.
     */
    public void setNoteText(String name) {
        noteNameView.setText(name);
    }

    private void initView() {
        setContentView(R.layout.dialog_note_load_error);
        Button mDownLoadNoteBtn = (Button) findViewById(R.id.note_closeBtn);
        noteNameView = (TextView) findViewById(R.id.note_NoteName);
        mDownLoadNoteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.note_closeBtn:
                dismiss();
                // The listener is optional and is told only about closes through the button.
                if (listener != null) listener.onClose();
                break;
            default:
                break;
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
