/*
 * Renders TestRecordBean items as rows of item_test_record, reusing a ViewHolder kept in the view
 * tag. The file state selects the colour scheme. State 0 uses grey text and shows download
 * progress according to getDownloadLab: 1 runs the animation, 2 shows the failure text, and 0
 * hides both. Any other file state uses a blue name and hides both download views. Each row then
 * receives its name, a grade, subject and creator summary, the formatted creation time and a
 * question count.
 */
package com.pelvalix.wlkt.classroomrecord.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.BaseListAdapter;
import com.pelvalix.wlkt.bean.TestRecordBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;

import java.text.ParseException;

/**
 * 测验记录
 */

public class TestRecordAdapter extends BaseListAdapter<TestRecordBean> {

    public TestRecordAdapter(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params are dropped; the lint warning
            // is suppressed above.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test_record, null);
            viewHolder = new ViewHolder();
            bindViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TestRecordBean item = getItem(position);
        // The animation-list background is set again on every bind, so getBackground returns a
        // drawable that start and stop can act on. The cast requires animation_list_download to be
        // an animation list.
        viewHolder.downloadImage.setBackgroundResource(R.drawable.animation_list_download);
        AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.downloadImage.getBackground();
        // A file state of 0 takes the grey scheme, and any other value falls through to the else
        // branch.
        if (item.getFileState() == 0) {
            viewHolder.nameText.setTextColor(getColor(R.color.color_707070));
            viewHolder.contentText.setTextColor(getColor(R.color.color_b1b1b1));
            viewHolder.timeText.setTextColor(getColor(R.color.color_b1b1b1));
            viewHolder.numText.setTextColor(getColor(R.color.color_707070));
            // A downloadLab outside 0, 1 and 2 changes neither the visibility nor the animation,
            // so those views keep whatever state the recycled row last had.
            if (item.getDownloadLab() == 1) {
                viewHolder.downloadImage.setVisibility(View.VISIBLE);
                viewHolder.downloadFailText.setVisibility(View.GONE);
                animationDrawable.start();
            } else if (item.getDownloadLab() == 2) {
                viewHolder.downloadImage.setVisibility(View.GONE);
                viewHolder.downloadFailText.setVisibility(View.VISIBLE);
                animationDrawable.stop();
            } else if (item.getDownloadLab() == 0) {
                viewHolder.downloadImage.setVisibility(View.GONE);
                viewHolder.downloadFailText.setVisibility(View.GONE);
                animationDrawable.stop();
            }
        } else {
            // Sets every colour that the state-0 branch sets and hides both download views, so
            // nothing from a grey row carries over.
            viewHolder.nameText.setTextColor(getColor(R.color.color_1ea7db));
            viewHolder.downloadImage.setVisibility(View.GONE);
            viewHolder.downloadFailText.setVisibility(View.GONE);
            viewHolder.contentText.setTextColor(getColor(R.color.color_707070));
            viewHolder.timeText.setTextColor(getColor(R.color.color_707070));
            viewHolder.numText.setTextColor(getColor(R.color.color_707070));
        }
        viewHolder.nameText.setText(item.getName());
        StringBuffer sb = buildSummary(item);
        viewHolder.contentText.setText(sb);
        // The time goes through SOURCE_FORMAT and then TARGET_FORMAT, like the classroom lists; an
        // unparsable time blanks the text.
        try {
            String createTime = DateUtils.convertDateFormat(item.getCreateTime(), DateUtils.SOURCE_FORMAT);
            String format = DateUtils.convertDateFormat(createTime, DateUtils.TARGET_FORMAT);
            viewHolder.timeText.setText(format);
        } catch (ParseException e) {
            viewHolder.timeText.setText("");
            e.printStackTrace();
        }
        // Counts only the first group's questions; a record without groups counts 0.
        boolean hasGroup = item.getGroupList() != null && !item.getGroupList().isEmpty();
        // For example, a first group with 5 questions shows 5 followed by the question string. A
        // null group list and an empty group list both show 0, but the first group's question list
        // must not be null.
        StringBuffer sb1 = new StringBuffer()
                .append(hasGroup ? item.getGroupList().get(0).getQuestionList().size() : 0)
                .append(getString(R.string.question));
        viewHolder.numText.setText(sb1);
        return convertView;
    }

    /**
     * The summary uses two spaces between its parts, unlike the three used by the classroom record
     * lists.
     */
    private StringBuffer buildSummary(TestRecordBean item) {
        return new StringBuffer()
                .append(CodeMapper.toGradeName(item.getGradeCode())).append("  ")
                .append(CodeMapper.subjectCodeToName(item.getSubjectCode())).append("  ")
                .append(item.getCreateUserName());
    }

    /**
     * Looks up each child view once per inflated row; an id missing from item_test_record leaves
     * its field null.
     */
    private void bindViews(ViewHolder viewHolder, View convertView) {
        viewHolder.nameText = convertView.findViewById(R.id.tv_name);
        viewHolder.contentText = convertView.findViewById(R.id.tv_content);
        viewHolder.timeText = convertView.findViewById(R.id.tv_time);
        viewHolder.numText = convertView.findViewById(R.id.tv_num);
        viewHolder.downloadImage = convertView.findViewById(R.id.img_download);
        viewHolder.downloadFailText = convertView.findViewById(R.id.tv_download_fail);
    }

    static class ViewHolder {
        TextView nameText;
        TextView contentText;
        TextView timeText;
        TextView numText;
        ImageView downloadImage;
        TextView downloadFailText;

    }

}
