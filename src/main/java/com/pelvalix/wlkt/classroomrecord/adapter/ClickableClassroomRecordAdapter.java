/*
 * Renders ClassroomRecordBean items as rows of item_classroom_record. Each row shows the same
 * summary line, name, follow marker and time as the batch list, and adds a highlighted background
 * for items flagged by isShortClick and a clickable menu icon. getView recycles rows through a
 * ViewHolder kept in the view tag. Every menu icon carries its row's bean in its tag and shares
 * the single listener passed to the constructor, so a listener can read the record from the
 * clicked view's tag instead of a position.
 */
package com.pelvalix.wlkt.classroomrecord.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.BaseListAdapter;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;

import java.text.ParseException;

public class ClickableClassroomRecordAdapter extends BaseListAdapter<ClassroomRecordBean> {

    /**
     * One listener is shared by every row's menu icon. It receives only the clicked view, so the
     * bean in that view's tag is how it identifies the record.
     */
    private View.OnClickListener clickListener;

    public ClickableClassroomRecordAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null parent means the root's layout params are ignored; the matching lint warning
            // is suppressed above.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classroom_record, null);
            viewHolder = new ViewHolder();
            bindViews(viewHolder, convertView);
            // The holder in the tag lets recycled rows skip all the findViewById calls in
            // bindViews.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ClassroomRecordBean item = getItem(position);
        // Grade name, subject name and creator name are separated by three spaces, followed
        // directly by the time label and the formatted duration.
        StringBuffer sb = new StringBuffer()
                .append(CodeMapper.toGradeName(item.getGradeCode())).append("   ")
                .append(CodeMapper.subjectCodeToName(item.getSubjectCode())).append("   ")
                .append(item.getCreateUserName()).append("   ")
                .append(getString(R.string.classroom_record_time))
                .append(DateUtils.formatDuration(item.getDuration()));
        viewHolder.contentText.setText(sb);
        // Both ids pass through String.valueOf, so null compares as the text "null": two nulls
        // hide the marker, and one null shows it.
        if (!String.valueOf(item.getGuid()).equals(String.valueOf(item.getFrontGuid()))) {
            viewHolder.followText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space in the row, so the layout stays the same either
            // way.
            viewHolder.followText.setVisibility(View.INVISIBLE);
        }
        // A non-blank custom name replaces the record's own name.
        if (!CodeMapper.isBlank(item.getCustomName())) {
            viewHolder.nameText.setText(item.getCustomName());
        } else {
            viewHolder.nameText.setText(item.getName());
        }
        // color_e9eff5 marks an item flagged by isShortClick. The else branch resets the
        // background to white, so a recycled row never keeps an earlier row's highlight.
        if (item.isShortClick()) {
            viewHolder.topLayout.setBackgroundColor(getColor(R.color.color_e9eff5));
        } else {
            viewHolder.topLayout.setBackgroundColor(getColor(R.color.white));
        }
        // The time goes through SOURCE_FORMAT, then TARGET_FORMAT. If parsing fails, the time text
        // is cleared so a recycled row does not keep an earlier row's time.
        try {
            String createTime = DateUtils.convertDateFormat(item.getCreateTime(), DateUtils.SOURCE_FORMAT);
            String format = DateUtils.convertDateFormat(createTime, DateUtils.TARGET_FORMAT);
            viewHolder.timeText.setText(format);
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.timeText.setText("");
        }
        viewHolder.classNameText.setText(item.getClassName());
        // The tag is reset on every bind, so a recycled icon always refers to the current item
        // rather than the one it was first bound to.
        viewHolder.menuImage.setTag(item);
        viewHolder.menuImage.setOnClickListener(clickListener);
        return convertView;
    }

    private void bindViews(ViewHolder viewHolder, View convertView) {
        viewHolder.nameText = convertView.findViewById(R.id.tv_name);
        viewHolder.contentText = convertView.findViewById(R.id.tv_content);
        viewHolder.timeText = convertView.findViewById(R.id.tv_time);
        viewHolder.headImage = convertView.findViewById(R.id.img_head);
        viewHolder.classNameText = convertView.findViewById(R.id.tv_class_name);
        viewHolder.menuImage = convertView.findViewById(R.id.img_menu);
        viewHolder.downloadImage = convertView.findViewById(R.id.iv_download);
        viewHolder.followText = convertView.findViewById(R.id.tv_linear_follow);
        // The top layout is the view whose background carries the isShortClick highlight.
        viewHolder.topLayout = convertView.findViewById(R.id.ll_top_view);
    }

    private static class ViewHolder {
        ImageView headImage;
        ImageView menuImage;
        TextView nameText;
        TextView contentText;
        TextView timeText;
        TextView classNameText;
        TextView followText;
        LinearLayout topLayout;
        ImageView downloadImage;
    }

}
