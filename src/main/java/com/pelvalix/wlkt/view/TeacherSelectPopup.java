/*
 * Full-screen popup for checking teachers in a list and confirming with a save button. show builds
 * a new window on every call, seeds checkedTeachers from the items already checked and enables
 * save if any is checked. A row tap flips the item's check flag in place and keeps checkedTeachers
 * in step, so save is enabled only while at least one teacher is checked. Saving passes the whole
 * list to the listener, which reads the flags. Back key and back button only dismiss.
 */
package com.pelvalix.wlkt.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.TeacherAdapter;
import com.pelvalix.wlkt.bean.TeacherInfoBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TeacherSelectPopup {

    private Context context;

    private TeacherSelectListener listener;
    private TeacherAdapter teacherAdapter;
    /**
     * Filled by show and updated by row taps; show appends to it without clearing it first.
     */
    private List<TeacherInfoBean> checkedTeachers = new ArrayList<>();
    private List<TeacherInfoBean> teachers = new ArrayList<>();

    private TextView backView;
    private TextView saveView;

    private PopupWindow popupWindow;

    public void show(Context context, View anchorView, List<TeacherInfoBean> teachers, TeacherSelectListener listener) {
        this.listener = listener;
        this.context = context;
        this.teachers = teachers;
        for (TeacherInfoBean teacher : this.teachers) {
            if (teacher.getCheck()) {
                checkedTeachers.add(teacher);
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupWindowView = inflater.inflate(R.layout.popup_window_select_teacher, null);
        backView = popupWindowView.findViewById(R.id.back);
        saveView = popupWindowView.findViewById(R.id.save);
        // This only enables save. When nothing is checked, the save view keeps its layout state,
        // and onSaveClick still ignores clicks with an empty selection.
        for (TeacherInfoBean teacher : teachers) {
            if (teacher.getCheck()) {
                updateSaveButton(true);
            }
        }
        ListView listView = popupWindowView.findViewById(R.id.list_view);
        teacherAdapter = new TeacherAdapter(context);
        teacherAdapter.setData(teachers);
        listView.setAdapter(teacherAdapter);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Touches outside do not close this full-screen popup; only the back key, back button or
        // save do.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        bindButtons();
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // The content view must be focusable in touch mode to receive key events, which onBackKey
        // needs to see the back key.
        popupWindowView.setFocusable(true);
        popupWindowView.setFocusableInTouchMode(true);
        popupWindowView.setOnKeyListener(this::onBackKey);
        listView.setOnItemClickListener(this::onTeacherItemClick);
    }


    boolean onBackKey(View v, int keyCode, KeyEvent event) {
        WlktLogger.logDebug("newNotePopupWindow showPopupWindow back");
        // Returns false, so the key event is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
            popupWindow.dismiss();
        }
        return false;
    }

    void onTeacherItemClick(AdapterView parent, View view, int position, long id) {
        // The item is the adapter's own object, so flipping its flag changes what the list shows
        // and what the listener later receives.
        TeacherInfoBean item = (TeacherInfoBean) parent.getItemAtPosition(position);
        if (item.getCheck()) {
            item.setCheck(false);
            checkedTeachers.remove(item);
        } else {
            item.setCheck(true);
            checkedTeachers.add(item);
        }
        // Save is disabled as soon as the last checked teacher is unchecked.
        if (checkedTeachers.size() == 0) {
            updateSaveButton(false);
        } else {
            updateSaveButton(true);
        }
        teacherAdapter.notifyDataSetChanged();
    }

    private void updateSaveButton(boolean enable) {
        if (enable) {
            saveView.setTextColor(ContextCompat.getColor(context, R.color.color_f4ac338));
        } else {
            saveView.setTextColor(ContextCompat.getColor(context, R.color.color_707070));
        }
        saveView.setClickable(enable);
        saveView.setEnabled(enable);
    }

    private void bindButtons() {
        saveView.setOnClickListener(this::onSaveClick);
        backView.setOnClickListener(this::onCancelClick);
    }

    void onSaveClick(View v) {
        if (checkedTeachers.size() == 0) {
            return;
        }
        // Passes the full list, checked and unchecked, so the listener must filter by getCheck.
        listener.onConfirm(teachers);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        try {
            // Logs the list as JSON after dismissing; a serialization failure is only printed and
            // does not affect the confirm.
            WlktLogger.logError("lf=" + JsonUtil.toJson(teachers.toArray()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void onCancelClick(View v) {
        // Dismisses without calling the listener. Flags already flipped on the items stay flipped,
        // since they were changed in place.
        popupWindow.dismiss();
    }

    public interface TeacherSelectListener {

        void onConfirm(List<TeacherInfoBean> teachers);
    }
}
