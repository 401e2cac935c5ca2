/*
 * Shows a list of strings, one per row, in the item_note layout. Ids are the row positions, and
 * rows are recycled through a holder stored as the view tag.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

import java.util.List;

public class NoteListAdapter extends BaseAdapter{
    private List<String> items;
    private Context context;

    public NoteListAdapter(List<String> items, Context context) {
        // The list is kept by reference, so the caller's later changes show after
        // notifyDataSetChanged.
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder viewHolder ;
        if(convertView == null) {
            viewHolder = new NoteViewHolder();
            // Inflating with a null parent drops the root's layout params, which is why the lint
            // warning is suppressed.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_note, null);
            viewHolder.noteKindView = (TextView) convertView.findViewById(R.id.tv_note_book_kind);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NoteViewHolder) convertView.getTag();

        }
        // The text is set on every bind, so a recycled row never shows a stale string.
        viewHolder.noteKindView.setText(items.get(position));
        return convertView;
    }

    static class NoteViewHolder {
        TextView noteKindView;
    }
}
