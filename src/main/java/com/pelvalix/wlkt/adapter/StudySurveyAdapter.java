/*
 * Shows survey options as dot items, each displaying its bean's content text. Selected beans get
 * the shape_dot_blue background with white text; unselected ones get shape_dot_white with
 * color_4ac338 text. Selection is read from isSelect on each bind, so a changed bean shows its new
 * look once the list redraws.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.StudySurveyBean;

/**
 * 调查问卷练习
 */
public class StudySurveyAdapter extends BaseListAdapter<StudySurveyBean> {

    public StudySurveyAdapter(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StudySurveyViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dot, null);
            viewHolder = new StudySurveyViewHolder();
            // Views are looked up only when a row is first inflated; recycled rows reuse the
            // holder stored in the tag.
            initViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StudySurveyViewHolder) convertView.getTag();
        }

        StudySurveyBean item = getItem(position);
        viewHolder.dotTextView.setText (item.getContent());
        // Background and text color are both set on every bind, for selected and unselected items
        // alike, so a recycled dot never keeps the previous item's selection look.
        viewHolder.dotTextView.setBackgroundResource(item.isSelect() ? R.drawable.shape_dot_blue : R.drawable.shape_dot_white);
        viewHolder.dotTextView.setTextColor(item.isSelect() ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.color_4ac338));

        return convertView;
    }

    private void initViews(StudySurveyViewHolder viewHolder, View view) {
        viewHolder.dotTextView = (TextView) view.findViewById(R.id.dot_tv);
    }

    static class StudySurveyViewHolder {
        TextView dotTextView;
    }

}
