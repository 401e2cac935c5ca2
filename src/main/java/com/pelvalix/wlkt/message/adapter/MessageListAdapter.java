/*
 * Fills simple message list rows, reusing each row's views through a holder kept in the row's tag.
 * Each bind sets a name line, the HTML content and a reformatted send time.
 */
package com.pelvalix.wlkt.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import java.io.IOException;
import java.text.ParseException;

public class MessageListAdapter extends com.pelvalix.wlkt.adapter.BaseListAdapter<MessageBean> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    static class ListViewHolder {
        TextView nameText;
        TextView contentText;
        TextView timeText;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // A new row is inflated and bound through bindViews once; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
            holder = new ListViewHolder();
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        MessageBean messageBean = getItem(position);
        try {
            // Every bind writes the whole item as JSON to the log at error level; a serialization
            // failure is printed and does not stop the bind.
            WlktLogger.logError("item=" + JsonUtil.toJson(messageBean));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Type 2 shows the sender's name followed by the teacher suffix string; any other type
        // shows only the system label.
        if (messageBean.getType() == 2) {
            String messageText = messageBean.getSendUserName() + AppTools.getStringSafe(context,
                    R.string.message_detail_teacher);
            holder.nameText.setText(messageText);
        } else {
            holder.nameText.setText(R.string.message_detail_system);
        }
        // Blank content clears the text view, so a recycled row does not keep the previous
        // message's text.
        if (!CodeMapper.isBlank(messageBean.getContent())) {
            holder.contentText.setText(Html.fromHtml(messageBean.getContent()));
        } else {
            holder.contentText.setText("");
        }
        // A blank send time clears the time view. Otherwise the time is parsed with SOURCE_PATTERN
        // and shown in DISPLAY_PATTERN.
        if (!CodeMapper.isBlank(messageBean.getSendTime())) {
            try {
                holder.timeText.setText(DateUtils.formatDate(DateUtils.parseDate(messageBean.getSendTime(),
                        DateUtils.SOURCE_PATTERN), DateUtils.DISPLAY_PATTERN));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.timeText.setText("");
        }
        return convertView;
    }

    /**
     * Looks up the three text views of a freshly inflated row.
     */
    private void bindViews(ListViewHolder holder, View rootView) {
        holder.nameText = rootView.findViewById(R.id.tv_message_name);
        holder.contentText = rootView.findViewById(R.id.tv_message_content);
        holder.timeText = rootView.findViewById(R.id.tv_message_time);
    }
}
