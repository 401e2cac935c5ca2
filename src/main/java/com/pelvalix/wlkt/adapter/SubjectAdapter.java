/*
 * Renders each cached subject as one text row in a list. It inflates the row layout only when no
 * recycled view is passed in; otherwise it reuses the TextView kept in the ViewHolder stored as
 * the row's tag.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

import fcr.CacheSubjectInfo;

/**
 * 科目适配器
 */
public class SubjectAdapter extends BaseListAdapter<CacheSubjectInfo> {

    public SubjectAdapter(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subject, null);
            holder = new ViewHolder();
            holder.subjectName = (TextView) convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CacheSubjectInfo subjectBean = getItem(position);
        // Every subject except the one named by the "all" string resource gets a right-hand arrow.
        // The else branch clears the drawable so a recycled row that showed an arrow does not keep
        // it.
        if (!subjectBean.getName().equals(getString(R.string.class_room_record_all))) {
            holder.subjectName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black, 0);
        } else {
            holder.subjectName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A sort value of 0 gives the grey background and any other value resets it to white, so
        // recycled rows carry no stale colour.
        if (subjectBean.getSort() == 0) {
            holder.subjectName.setBackgroundColor(getColor(R.color.color_cccccc));
        } else {
            holder.subjectName.setBackgroundColor(getColor(R.color.white));
        }

        holder.subjectName.setText(subjectBean.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView subjectName;
    }
}
