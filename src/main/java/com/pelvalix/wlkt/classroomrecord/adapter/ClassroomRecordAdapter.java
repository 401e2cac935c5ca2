/*
 * Renders ClassroomRecordBean items as rows of item_classroom_record_batch for batch selection.
 * getView either reuses a recycled row through the ViewHolder stored in its tag, or inflates the
 * layout and looks its views up once. It then fills the summary line, follow marker, name,
 * formatted creation time, class name and checkbox from the item at that position. Each
 * conditional sets its view in both of its cases, so a recycled row carries no visibility or text
 * from an earlier item.
 */
package com.pelvalix.wlkt.classroomrecord.adapter;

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
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;

import java.text.ParseException;

/**
 * 上课记录
 */

public class ClassroomRecordAdapter extends BaseListAdapter<ClassroomRecordBean> {
    public ClassroomRecordAdapter(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are not applied
            // against the list; the lint warning for this is suppressed above.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classroom_record_batch, null);
            viewHolder = new ViewHolder();
            bindViews(viewHolder, convertView);
            // Storing the holder in the tag lets every later bind of this row skip the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ClassroomRecordBean item = getItem(position);
        // Joins grade name, subject name and creator name with three spaces each, then appends the
        // time label string and the formatted duration with no separator between them.
        StringBuffer sb = new StringBuffer()
                .append(CodeMapper.toGradeName(item.getGradeCode())).append("   ")
                .append(CodeMapper.subjectCodeToName(item.getSubjectCode())).append("   ")
                .append(item.getCreateUserName()).append("   ")
                .append(getString(R.string.classroom_record_time))
                .append(DateUtils.formatDuration(item.getDuration()));
        viewHolder.contentText.setText(sb);
        // String.valueOf turns a null id into the text "null". Two null ids therefore count as
        // equal, and a null id against a set one counts as different; the marker shows only when
        // guid and front guid differ.
        if (!String.valueOf(item.getGuid()).equals(String.valueOf(item.getFrontGuid()))) {
            viewHolder.followText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between items with and without it.
            viewHolder.followText.setVisibility(View.INVISIBLE);
        }
        // A custom name that CodeMapper.isBlank does not reject takes precedence over the record's
        // own name.
        if (!CodeMapper.isBlank(item.getCustomName())) {
            viewHolder.nameText.setText(item.getCustomName());
        } else {
            viewHolder.nameText.setText(item.getName());
        }
        // The time is converted twice: first to SOURCE_FORMAT, then to TARGET_FORMAT. If parsing
        // fails, the text is cleared, so a recycled row does not show the previous item's time.
        try {
            String createTime = DateUtils.convertDateFormat(item.getCreateTime(), DateUtils.SOURCE_FORMAT);
            String format = DateUtils.convertDateFormat(createTime, DateUtils.TARGET_FORMAT);
            viewHolder.timeText.setText(format);
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.timeText.setText("");
        }
        viewHolder.classNameText.setText(item.getClassName());
        // The checkbox shows the item's isClick flag; this adapter sets it on every bind but
        // attaches no listener to it.
        viewHolder.batchCheck.setChecked(item.isClick());
        return convertView;
    }

    /**
     * Runs once per inflated row; findViewById returns null for an id missing from the layout,
     * which would leave that holder field null.
     */
    private void bindViews(ViewHolder viewHolder, View convertView) {
        viewHolder.nameText = convertView.findViewById(R.id.tv_name);
        viewHolder.contentText = convertView.findViewById(R.id.tv_content);
        viewHolder.timeText = convertView.findViewById(R.id.tv_time);
        viewHolder.headImage = convertView.findViewById(R.id.img_head);
        viewHolder.classNameText = convertView.findViewById(R.id.tv_class_name);
        viewHolder.menuImage = convertView.findViewById(R.id.img_menu);
        viewHolder.followText = convertView.findViewById(R.id.tv_linear_follow);
        viewHolder.batchCheck = convertView.findViewById(R.id.cb_batch);
    }

    /**
     * Caches one row's child views; being a static nested class, it holds no reference to the
     * adapter.
     */
    private static class ViewHolder {
        CheckBox batchCheck;
        ImageView headImage;
        ImageView menuImage;
        TextView nameText;
        TextView contentText;
        TextView timeText;
        TextView classNameText;
        TextView followText;
    }
}
