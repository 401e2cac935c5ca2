/*
 * Binds each HomeworkInfoBean to a row inflated from item_microclass_batch, reusing a recycled row
 * when the list passes one. The row shows the name, then grade, subject and sender joined by
 * spaces, then the publish date. Its checkbox only mirrors the bean's isClick flag, so a selection
 * change must be made on the bean and followed by notifyDataSetChanged to show.
 */
package com.pelvalix.wlkt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;

import fcr.Utils;

/**
 * Rows of the homework batch screen: name, grade, subject and sender, publish date, and a tick that
 * follows the item's click flag.
 */
public class HomeworkBatchAdapter extends BaseListAdapter<HomeworkInfoBean> {

    public HomeworkBatchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached, since the list view
            // attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_microclass_batch, parent, false);
        }
        // The bean and its assignment info are read with no null check, so both must be present
        // for every position.
        HomeworkInfoBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getCustomName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(CodeMapper.toGradeName(bean.getGradeCode()) + "    "
                + CodeMapper.subjectCodeToName(bean.getAssignmentInfoBean().getSubjectCode()) + "    " + bean.getSendUserName());
        TextView timeView = (TextView) convertView.findViewById(R.id.tv_time);
        // The publish time string is parsed by Utils.DateFromString and formatted again with
        // DateUtils.DATE_FORMAT; if either step throws, the raw string is shown instead, so a
        // malformed time still fills the row.
        try {
            timeView.setText(DateUtils.formatDate(Utils.DateFromString(bean.getPublishTime()), DateUtils.DATE_FORMAT));
        } catch (Exception e) {
            timeView.setText(bean.getPublishTime());
        }
        ((CheckBox) convertView.findViewById(R.id.cb_batch)).setChecked(bean.isClick());
        return convertView;
    }
}
