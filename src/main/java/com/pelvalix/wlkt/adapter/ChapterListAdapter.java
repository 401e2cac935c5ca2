/*
 * Shows ChapterListBean items held by BaseListAdapter as a flat list, one text row each. It reuses
 * the item_book_name layout and recycles rows through a holder stored as the view tag.
 */
package com.pelvalix.wlkt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.ChapterListBean;

public class ChapterListAdapter extends BaseListAdapter<ChapterListBean> {


    public ChapterListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChapterViewHolder holder;
        if(view == null){
            view= LayoutInflater.from(context).inflate(R.layout.item_book_name,null);
            holder=new ChapterViewHolder();
            holder.nameView= (TextView) view.findViewById(R.id.tv_child_name);
            view.setTag(holder);
        } else {
            holder= (ChapterViewHolder) view.getTag();
        }
        // The item comes from BaseListAdapter's data, and the row shows its root name rather than
        // the name used by the expandable chapter list.
        ChapterListBean chapterListBean = getItem(position);
        holder.nameView.setText(chapterListBean.getRootName());

        return view;
    }

    /**
     * Caches the name TextView so that recycled rows skip findViewById.
     */
    static  class ChapterViewHolder{
        TextView nameView;
    }

}
