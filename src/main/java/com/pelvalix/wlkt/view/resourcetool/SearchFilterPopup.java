/*
 * Shows a dropdown popup under an anchor view that holds two radio groups, one built from the
 * state list and one from the time list, and reports the text chosen in each to a
 * FilterSelectedListener. The first call to show inflates and wires the window; later calls only
 * re-show that window, so the lists and listener passed then go unused until dismiss or the back
 * key clears popupWindow. Each button's id is its list index, which the check handlers use to look
 * up the selected text. The activity window is dimmed to 0.7 alpha while the popup shows and is
 * restored on dismissal.
 */
package com.pelvalix.wlkt.view.resourcetool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.List;

public class SearchFilterPopup {

    private Activity activity;
    private List<String> stateOptions;
    private List<String> timeOptions;
    private PopupWindow popupWindow;
    private RadioGroup stateGroup;
    private RadioGroup timeGroup;
    private String selectedState;
    private String selectedTime;

    @SuppressLint("InflateParams")
    public void show(Activity myctx, View anchor, List<String> state, List<String> time, FilterSelectedListener listener) {
        activity = myctx;
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
            setWindowAlpha(0.7f);
        } else {
            stateOptions = state;
            timeOptions = time;
            View contentView = LayoutInflater.from(myctx).inflate(R.layout.popup_chice_key_to_search, null);
            View pop = contentView.findViewById(R.id.pop);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            initRadioGroups(myctx, contentView, state, time);
            setListeners();
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(anchor);
            setWindowAlpha(0.7f);

            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            // touches inside the content panel are consumed so they don't confirm the selection
            pop.setOnTouchListener((v, event) -> true);
            contentView.setOnKeyListener((v, keyCode, event) -> onPopupKey(v, keyCode, event));
            contentView.setOnTouchListener((v, event) -> onTouchConfirm(listener, v, event));
        }
    }

    /**
     * The back key dismisses and clears popupWindow, so the next show rebuilds it; false is
     * returned in both cases, which leaves the key to other handlers.
     */
    boolean onPopupKey(View v, int keyCode, KeyEvent event) {
        WlktLogger.logDebug("newNotePopupWindow showPopupWindow back");
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return false;
        }
        return false;
    }

    /**
     * A group's reported value starts as the text of button 0. Button 0 is checked before the
     * listeners are attached, so that first check never reaches onStateChecked or onTimeChecked
     * and its value is set in initRadioGroups instead.
     */
    boolean onTouchConfirm(FilterSelectedListener listener, View v, MotionEvent event) {
        // popupWindow is dismissed but kept, so a later show re-shows it with the same buttons
        // checked and the same selected values.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (listener != null) {
            listener.onClick(selectedState, selectedTime);
        }
        return false;
    }

    @SuppressLint("InflateParams")
    private void initRadioGroups(Context myctx, View contentView, List<String> state, List<String> time) {
        stateGroup = (RadioGroup) contentView.findViewById(R.id.key_state);
        timeGroup = (RadioGroup) contentView.findViewById(R.id.key_time);
        LinearLayout linearLayout = (LinearLayout) contentView
                .findViewById(R.id.searchTitle_lin);
        if (state != null) {
            int size = state.size();
            for (int i = 0; i < size; i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(myctx).inflate(R.layout.item_radio, null);
                // The id equals the list index, and onStateChecked relies on this to map checkedId
                // back to the text.
                radioButton.setId(i);
                stateGroup.addView(radioButton);
                if (i==0){
                    radioButton.setChecked(true);
                    selectedState = state.get(i);
                }
                radioButton.setText(state.get(i));
                styleRadioButton(radioButton);
            }
        } else {
            // Without a state list the searchTitle_lin view is hidden; a null time list just
            // leaves its group empty and selectedTime is not set here.
            linearLayout.setVisibility(View.GONE);
        }

        if (time != null) {
            int size2 = time.size();
            for (int i = 0; i < size2; i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(myctx).inflate(R.layout.item_radio, null);
                radioButton.setId(i);
                timeGroup.addView(radioButton);
                if (i==0){
                    radioButton.setChecked(true);
                    selectedTime = time.get(i);
                }
                radioButton.setText(time.get(i));
                styleRadioButton(radioButton);
            }
        }
    }

    private void styleRadioButton(RadioButton radioButton) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixel values, not scaled by density.
        layoutParams.setMargins(25, 20, 0, 0);
        radioButton.setLayoutParams(layoutParams);
        radioButton.setPadding(20, 5, 20, 5);
        radioButton.setBackgroundResource(R.drawable.selector_popup_yuanjiao_btn_bg);
    }

    private void setWindowAlpha(float alpha) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Clearing popupWindow makes the next show build a fresh window from the lists it is given.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void setListeners(){
        stateGroup.setOnCheckedChangeListener((group, checkedId) -> onStateChecked(group, checkedId));

        timeGroup.setOnCheckedChangeListener((group, checkedId) -> onTimeChecked(group, checkedId));

        // Dismissal by the back key or by dismiss() also runs this listener, which undims the
        // window.
        popupWindow.setOnDismissListener(() -> onDismissed());
    }

    void onStateChecked(RadioGroup group, int checkedId) {
        selectedState = stateOptions.get(checkedId);
    }

    void onTimeChecked(RadioGroup group, int checkedId) {
        selectedTime = timeOptions.get(checkedId);
    }

    void onDismissed(){
        setWindowAlpha(1.0f);
    }

    public interface FilterSelectedListener{
        void onClick(String searchState, String timeSort);
    }
}
