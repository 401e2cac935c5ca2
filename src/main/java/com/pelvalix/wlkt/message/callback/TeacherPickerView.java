/*
 * View contract for a teacher picker. It can show the picker, supply the list of teacher beans,
 * handle a click on a row by its position, and dismiss the picker.
 */
package com.pelvalix.wlkt.message.callback;

import android.content.Context;
import android.view.View;

import com.pelvalix.wlkt.database.bean.TeacherInfoBean;

import java.util.List;

public interface TeacherPickerView {

    void showTeacherPicker(Context context);

    List<TeacherInfoBean> getTeachers();

    void onTeacherClick(int position, View view);

    void dismiss();
}
