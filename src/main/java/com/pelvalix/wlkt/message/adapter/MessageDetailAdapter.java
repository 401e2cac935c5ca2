/*
 * Renders the rows of a message thread, reusing each recycled row's views through a holder kept in
 * the row's tag. Type 2 messages sent to the current user appear in the left block with the
 * sender's name. Other type 2 messages appear in the right block under a fixed user label. Every
 * other type is shown on the left as a system message, with a find button when the message has a
 * belongGuid. Tapping that button goes through MessageItemClickListener back to
 * navigateByCategory, which opens a screen chosen by the message's category.
 */
package com.pelvalix.wlkt.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.microcourse.MicroCoursewareListActivity;
import com.pelvalix.wlkt.ui.activity.AssignmentListActivity;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;

import java.text.ParseException;

public class MessageDetailAdapter extends com.pelvalix.wlkt.adapter.BaseListAdapter<MessageBean> {

    public MessageDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Holds both the left and right blocks of one row, because any recycled row can be bound to
     * either side.
     */
    static class DetailViewHolder {
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
        TextView headText;
        TextView contentText;
        View divider;
        TextView findButton;
        TextView timeText;
        TextView failText;
        ProgressBar progressBar;
        TextView headTextRight;
        TextView contentTextRight;
        TextView timeTextRight;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        // A new row is inflated and its views looked up once; later binds read the cached holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_detail, null);
            holder = new DetailViewHolder();
            holder.leftLayout = convertView.findViewById(R.id.relate_left);
            holder.rightLayout = convertView.findViewById(R.id.relate_right);
            holder.headText = convertView.findViewById(R.id.tv_head);
            holder.contentText = convertView.findViewById(R.id.tv_content);
            holder.divider = convertView.findViewById(R.id.tv_line);
            holder.findButton = convertView.findViewById(R.id.tv_find);
            holder.timeText = convertView.findViewById(R.id.tv_time);
            holder.failText = convertView.findViewById(R.id.tv_fail);
            holder.progressBar = convertView.findViewById(R.id.progressBar);
            holder.headTextRight = convertView.findViewById(R.id.tv_head_right);
            holder.contentTextRight = convertView.findViewById(R.id.tv_content_right);
            holder.timeTextRight = convertView.findViewById(R.id.tv_time_right);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        MessageBean messageBean = getItem(position);
        // Type 2 splits by recipient. Every other type falls to the system layout further down.
        if (messageBean.getType() == 2) {
            // Compares the recipient with the id stored for the logged-in user; a match puts the
            // message on the left.
            if (messageBean.getReceivedUserId() == UserInfo.getUserId(WLKTApplication
                    .getContext())) {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.headText.setText(messageBean.getSendUserName() + WLKTApplication
                        .getContext().getResources().getString(R.string.message_detail_teacher));
                // These views may still be visible from an earlier bind of a recycled row, so they
                // are hidden here on every bind.
                holder.divider.setVisibility(View.GONE);
                holder.failText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.findButton.setVisibility(View.GONE);
                holder.contentText.setText(Html.fromHtml(messageBean.getContent()));
                // If the send time fails to parse, the time view is cleared.
                try {
                    // The stored send time is parsed with SOURCE_PATTERN and then reformatted with
                    // DISPLAY_PATTERN.
                    holder.timeText.setText(DateUtils.formatDate(DateUtils.parseDate(messageBean
                                    .getSendTime(),
                            DateUtils.SOURCE_PATTERN), DateUtils.DISPLAY_PATTERN));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.timeText.setText("");
                }
            } else {
                // Messages sent by the current user go in the right block, which has no divider,
                // button or progress views to reset.
                holder.leftLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.headTextRight.setText(WLKTApplication
                        .getContext().getResources().getString(R.string.message_detail_user));
                holder.contentTextRight.setText(Html.fromHtml(messageBean.getContent()));
                try {
                    holder.timeTextRight.setText(DateUtils.formatDate(DateUtils.parseDate(messageBean
                                    .getSendTime(),
                            DateUtils.SOURCE_PATTERN), DateUtils.DISPLAY_PATTERN));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.timeTextRight.setText("");
                }
            }

        } else {
            // Non-type-2 messages always use the left block with the system label.
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.headText.setText(WLKTApplication
                    .getContext().getResources().getString(R.string.message_detail_system));
            holder.contentText.setText(Html.fromHtml(messageBean.getContent()));
            try {
                holder.timeText.setText(DateUtils.formatDate(DateUtils.parseDate(messageBean
                               .getSendTime(),
                        DateUtils.SOURCE_PATTERN), DateUtils.DISPLAY_PATTERN));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.timeText.setText("");
            }
            // String.valueOf turns a null reference into the text "null", so that text is checked
            // along with blank values; either case hides the find area.
            if (CodeMapper.isBlank(String.valueOf(messageBean.getBelongGuid())) || String.valueOf(messageBean.getBelongGuid()).equals("null")) {
                holder.divider.setVisibility(View.GONE);
                holder.failText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.findButton.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.findButton.setVisibility(View.VISIBLE);
                // INVISIBLE hides the fail text and progress bar but keeps their space, so the row
                // layout does not shift.
                holder.failText.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                // A new listener is attached on every bind, so a recycled button always points at
                // the message now shown.
                holder.findButton.setOnClickListener(MessageItemClickListener.create(this, messageBean));
            }

        }
        return convertView;
    }

    /**
     * Category 1 opens the assignment list and category 2 opens the microcourseware list; any
     * other category does nothing.
     */
    void navigateByCategory(MessageBean bean, View view) {
        if (bean.getCategory() == 1) {
            ActivityNavigator.startActivity(context,AssignmentListActivity.class);
        } else if (bean.getCategory() == 2) {
            ActivityNavigator.startActivity(context,MicroCoursewareListActivity.class);
        }
    }
}
