/*
 * A BaseAdapter over one replaceable List<T>: setData swaps in the backing list and tells the list
 * view to redraw, while getCount, getItem and getItemId read straight from that list, so a
 * subclass only writes getView and can use the colour, string and text colour helpers against the
 * stored context.
 */
package com.pelvalix.wlkt.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T; subclasses build the rows in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> list = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the given list (kept, not copied); null shows none.
     */
    public void setData(List<T> list) {
        // Null becomes an empty list, so getCount and getItem never meet a null list; a given list
        // is kept as is and read on each call.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so a row's id changes when items before it are added or
        // removed.
        return position;
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    protected String getString(int stringRes) {
        return context.getString(stringRes);
    }

    protected void setColorRes(TextView textView, int colorRes) {
        textView.setTextColor(getColor(colorRes));
    }
}
