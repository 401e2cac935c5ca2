/*
 * Renders each teacher as a row showing the real name and a checkbox that mirrors the bean's check
 * flag. Recycled rows are reused through a ViewHolder kept in the view's tag.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.TeacherInfoBean;

/**
 * 老师列表适配器
 */
public class TeacherAdapter extends BaseListAdapter<TeacherInfoBean>{

    public TeacherAdapter(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_teacher_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TeacherInfoBean teacherInfo = getItem(position);
        holder.nameText.setText(teacherInfo.getRealName());
        // The checkbox is set from the bean on every bind, so a recycled row never shows the
        // previous teacher's state. Nothing in this adapter writes taps back into the bean.
        holder.checkBox.setChecked(teacherInfo.getCheck());
        return convertView;
    }

    static class ViewHolder {
        TextView nameText;
        CheckBox checkBox;
    }
}
