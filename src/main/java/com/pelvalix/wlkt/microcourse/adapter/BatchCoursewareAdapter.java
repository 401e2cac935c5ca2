/*
 * Renders micro-courseware rows for batch selection. Each row's icon, label visibility and text
 * colours come from the pairing of its download state and receive state, which are each 0 or 1.
 * The text shows the custom name, a summary line, the formatted publish time and a checkbox that
 * mirrors isClick. The context, getItem, getString and getColor calls come from BaseListAdapter.
 */
package com.pelvalix.wlkt.microcourse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.BaseListAdapter;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;

import java.text.ParseException;

/**
 * 批量下载
 */

public class BatchCoursewareAdapter extends BaseListAdapter<MicroCoursewareBean> {

    public BatchCoursewareAdapter(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        BatchHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_microclass_batch, null);
            holder = new BatchHolder();
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BatchHolder) convertView.getTag();
        }
        MicroCoursewareBean bean = getItem(position);
        // Only the four 0/1 combinations are styled. Any other state value keeps the styling a
        // recycled row already had, while the text and checkbox are still updated below.
        if (bean.getDownloadState() == 0 && bean.getReceiveState() == 0) {
            applyNone(holder);
        } else if (bean.getDownloadState() == 0 && bean.getReceiveState() == 1) {
            applyReceivedOnly(holder);
        } else if (bean.getDownloadState() == 1 && bean.getReceiveState() == 0) {
            applyDownloadedOnly(holder);
        } else if (bean.getDownloadState() == 1 && bean.getReceiveState() == 1) {
            applyFull(holder);
        }
        holder.nameView.setText(bean.getCustomName());
        holder.contentView.setText(describe(bean));
        // If the publish time does not parse, the exception is printed and the time text is
        // cleared.
        try {
            holder.timeView.setText(DateUtils.formatDate(DateUtils.parseDate(bean.getPublishTime()), DateUtils.FORMAT_PATTERN));
        } catch (ParseException e) {
            holder.timeView.setText("");
            e.printStackTrace();
        }
        // The checkbox only shows the bean's isClick value; no listener is attached here, so
        // changing the selection has to go through the bean and a redraw.
        holder.checkBox.setChecked(bean.isClick());
        return convertView;
    }

    private void bindViews(BatchHolder holder, View convertView) {

        holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.labelView = (TextView) convertView.findViewById(R.id.tv_lab);
        holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
        holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
        holder.icon = (ImageView) convertView.findViewById(R.id.img_head);
        holder.menuIcon = (ImageView) convertView.findViewById(R.id.img_menu);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_batch);
    }

    static class BatchHolder {
        ImageView icon;
        ImageView menuIcon;
        TextView nameView;
        TextView labelView;
        TextView contentView;
        TextView timeView;
        CheckBox checkBox;
    }

    /**
     * Joins grade name, subject name, creator name and the time-length label with duration, with
     * four spaces between the first three parts and no gap after the label. For example, it gives
     * "<grade>    <subject>    <creator>    <time_length><duration>".
     */
    private StringBuffer describe(MicroCoursewareBean bean) {
        return new StringBuffer()
                .append(CodeMapper.toGradeName(bean.getGradeCode()))
                .append("    ")
                .append(CodeMapper.subjectCodeToName(bean.getSubjectCode()))
                .append("    ")
                .append(bean.getCreateUserName())
                .append("    ")
                .append(getString(R.string.time_length))
                .append(DateUtils.formatDuration(bean.getDuration()));
    }

    /**
     * Downloaded and received: the icon is cleared so that the selector background shows, the name
     * is blue and the label is visible.
     */
    private void applyFull(BatchHolder holder) {
        holder.icon.setImageDrawable(null);
        holder.icon.setBackgroundResource(R.drawable.selector_list_microcourseware);
        holder.labelView.setVisibility(View.VISIBLE);
        holder.nameView.setTextColor(getColor(R.color.color_1ea7db));
        holder.contentView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.timeView.setTextColor(getColor(R.color.color_b1b1b1));
    }

    /**
     * Neither downloaded nor received: the grey icon is shown, all text is grey and the label is
     * hidden but keeps its space.
     */
    private void applyNone(BatchHolder holder) {
        holder.icon.setImageResource(R.drawable.list_weike_gray);
        holder.nameView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.contentView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.timeView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.labelView.setVisibility(View.INVISIBLE);
    }

    /**
     * Received but not downloaded: looks like applyNone except that the label is visible, so the
     * label marks the receive state.
     */
    private void applyReceivedOnly(BatchHolder holder) {
        holder.icon.setImageResource(R.drawable.list_weike_gray);
        holder.nameView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.contentView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.timeView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.labelView.setVisibility(View.VISIBLE);
    }

    /**
     * Downloaded but not received: looks like applyFull except that the label is hidden, so a blue
     * name with the selector background marks the download state.
     */
    private void applyDownloadedOnly(BatchHolder holder) {
        holder.icon.setImageDrawable(null);
        holder.icon.setBackgroundResource(R.drawable.selector_list_microcourseware);
        holder.nameView.setTextColor(getColor(R.color.color_1ea7db));
        holder.contentView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.timeView.setTextColor(getColor(R.color.color_b1b1b1));
        holder.labelView.setVisibility(View.INVISIBLE);
    }
}
