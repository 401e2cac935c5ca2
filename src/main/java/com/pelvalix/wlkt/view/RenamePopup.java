/*
 * Shows a full-screen popup whose text field is prefilled with a name, and turns the soft keyboard
 * on and off around it. Save is enabled only while the field holds text; saving trims the text,
 * reports it with the index and dismisses. Every dismissal then reports again with index 0 and the
 * last saved name, which is null if nothing was saved. inputManager records whether the keyboard
 * was toggled on and not yet toggled back.
 */
package com.pelvalix.wlkt.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.AnswerCollectCategory;

import java.util.UUID;

public class RenamePopup {
    private PopupWindow popup;
    private Context context;
    private EditText nameEdit;
    private TextView saveView;
    private TextView backView;
    /**
     * Non-null means showKeyboard toggled the keyboard and back has not toggled it again;
     * onDismiss reads it.
     */
    private InputMethodManager inputManager;
    private View popupView;
    private int index;
    private UUID guid;
    private AnswerCollectCategory category;
    private OnRenameListener listener;
    /**
     * Set only by onSaveClick; show's name parameter only prefills the field.
     */
    private String name;

    @SuppressLint("InflateParams")
    public void show(Context context, View anchor, int index, UUID guid, AnswerCollectCategory tag, String name, OnRenameListener listener) {
        this.listener = listener;
        this.context = context;
        this.index = index;
        this.guid = guid;
        this.category = tag;
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_rename, null);
        backView = (TextView) popupView.findViewById(R.id.back);
        saveView = (TextView) popupView.findViewById(R.id.save);
        // Starts disabled even when the prefilled name is non-empty, because setText runs before
        // the watcher is attached and so never triggers it.
        saveView.setEnabled(false);
        nameEdit = (EditText) popupView.findViewById(R.id.name_et);
        nameEdit.setText(name);
        // Focusable lets the EditText receive typing.
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        // Toggles the keyboard before the popup appears so that the field can be typed into at
        // once.
        showKeyboard();
        bindListeners();
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);

        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return RenamePopup.this.onKey(v,keyCode,event);
            }
        });
    }

    /**
     * Returns false after dismissing, so the key still reaches default handling.
     */
    boolean onKey(View v, int keyCode, KeyEvent event) {
        WlktLogger.logDebug("newNotePopupWindow showPopupWindow back");
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (popup!= null) {
                popup.dismiss();
            }
        }
        return false;
    }

    private void bindListeners() {
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so whitespace alone enables save; onSaveClick trims it and
                // rejects an empty result.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    saveView.setTextColor(ContextCompat.getColor(context, R.color.color_707070));
                    saveView.setEnabled(false);

                } else {
                    saveView.setTextColor(ContextCompat.getColor(context, R.color.color_f4ac338));
                    saveView.setEnabled(true);
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RenamePopup.this.onDismiss();
            }
        });
    }


    void onSaveClick(View v) {
        name = AppTools.trimSpaces(nameEdit.getText().toString());
        // An empty trimmed name shows a toast and leaves the popup open.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, context.getResources().getString(R.string.note_name_null_notify));
        } else {
            // After this call the dismiss triggers onDismiss, which calls the listener again with
            // index 0 and the same name.
            listener.onRename(index, guid, category, name);
            if (popup != null) popup.dismiss();
        }
    }


    void onBackClick(View v) {

        if (inputManager != null) {
            inputManager.toggleSoftInput(0, 0);
            // The keyboard is already closed here, so onDismiss must not toggle it again.
            inputManager = null;
        }
        popup.dismiss();
    }

    void onDismiss() {
        // Still non-null means back did not toggle the keyboard, so it is toggled here;
        // showKeyboard also sets inputManager again.
        if (inputManager != null) {
            showKeyboard();
        }
        // Always reports index 0, and name is null if save never succeeded.
        listener.onRename(0, guid, category, name);
    }

    private void showKeyboard() {
        if (null != popupView) {
            inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current keyboard state rather than forcing it open, which
            // is why calls are paired through inputManager.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public interface OnRenameListener {
        void onRename(int index, UUID guid, AnswerCollectCategory category, String tag);
    }
}
