/*
 * Lists answer entries in a dialog, labeling each row by its tag: 10 shows the my-answer label,
 * 100 the comment label plus the user name, and 1000 the appraise label plus the sender name and a
 * teacher suffix. All rows share the one click listener passed in, and each label carries its
 * position as its tag so that listener can tell which row was tapped.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.util.WlktLogger;

public class MyAnswerDialogAdapter extends BaseListAdapter<WidgetAnswerBean.SmallDataItem> {
    private View.OnClickListener clickListener;

    public MyAnswerDialogAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;

    }

    /**
     * Used only in the log output in getView; it does not affect how rows are drawn.
     */
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAnswerViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_answer_dialog, null);
            viewHolder = new MyAnswerViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyAnswerViewHolder) convertView.getTag();
        }
        WidgetAnswerBean.SmallDataItem item = getItem(position);
        WlktLogger.logQuestionDetail("我的作答item=" + item);
        WlktLogger.logQuestionDetail("传入mUserId=" + userId);

        // Centering is applied on every bind, since recycled views go through this same path.
        viewHolder.nameView.setGravity(Gravity.CENTER);
        StringBuilder builder = new StringBuilder();
        switch (item.getTag()) {
            case 10: {
                builder.append(getString(R.string.my_answer));
                break;
            }
            case 100: {
                builder.append(getString(R.string.comment));
                builder.append(item.getUserName());
                break;
            }
            case 1000: {
                //全班评语
                builder.append(getString(R.string.appraise));
                builder.append(item.getSendUserName());
                builder.append(getString(R.string.message_detail_teacher));
                break;
            }
            // Any other tag leaves the builder empty, so the row shows blank text.
            default: {
                break;
            }
        }
        viewHolder.nameView.setText(builder);
        // The position tag is set on the inner TextView, while the holder stays on convertView, so
        // the two tags do not overwrite each other.
        viewHolder.nameView.setTag(position);
        viewHolder.nameView.setOnClickListener(clickListener);
        return convertView;
    }

    static class MyAnswerViewHolder {
        TextView nameView;
    }

}
