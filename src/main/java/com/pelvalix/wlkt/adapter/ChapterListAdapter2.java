/*
 * Lists chapters by root name, highlights the row whose name equals selectedName, and reports taps
 * through OnChapterSelectedListener. Each bind gives the row a ChapterClickListener bound to its
 * position, which calls back onItemClick; setSelectedName moves the highlight and redraws the
 * rows.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.ChapterListBean;

public class ChapterListAdapter2 extends BaseListAdapter<ChapterListBean> {
    public interface OnChapterSelectedListener {
        void onChapterSelected(String chapterName);
    }

    private OnChapterSelectedListener listener;
    /**
     * Compared with getRootName using equals; null means no row is highlighted.
     */
    private String selectedName;


    public ChapterListAdapter2(Context context, OnChapterSelectedListener listener, String selectedName) {
        super(context);
        this.listener = listener;
        this.selectedName = selectedName;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterListViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_name, null);
            viewHolder = new ChapterListViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_child_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterListViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(getItem(position).getRootName());
        // The matching row gets color_f4f4f4 and every other row color_707070; the else branch
        // resets recycled views.
        if (selectedName != null && selectedName.equals(getItem(position).getRootName())) {
            viewHolder.nameView.setTextColor(getColor(R.color.color_f4f4f4));
        } else {
            viewHolder.nameView.setTextColor(getColor(R.color.color_707070));
        }
        // A new listener is attached on every bind, so a recycled view reports its current
        // position rather than the one it was inflated for.
        viewHolder.nameView.setOnClickListener(ChapterClickListener.create(this, position));
        return convertView;
    }

    /**
     * The view argument is not used; the listener receives the chapter's root name, not the
     * position.
     */
    void onItemClick(int position, View view) {
        listener.onChapterSelected(getItem(position).getRootName());
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        notifyDataSetChanged();
    }

    static class ChapterListViewHolder {
        TextView nameView;

    }
}
