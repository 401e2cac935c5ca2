// Stand-in for the pull-to-refresh library's PullToRefreshListView: a PullToRefreshBase around a
// ListView (id android.R.id.list), with the list calls the app makes on the widget. As in the
// library, the list's first row is the (empty) frame of the pull indicator, a header that is not
// an item, so item positions start at 1.
package com.android.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final h getPullToRefreshScrollDirection() {
        return h.VERTICAL;
    }

    @Override
    protected ListView a(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    @Override
    protected boolean d() {
        return atStart(getRefreshableView());
    }

    @Override
    protected boolean e() {
        return atEnd(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Shown in place of the list while its adapter is empty; a view with no parent goes over the list. */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == null) {
            refreshableViewWrapper.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        getRefreshableView().setEmptyView(emptyView);
    }

    /** An empty list, or one whose first row is fully shown at the top. */
    static boolean atStart(AbsListView list) {
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    /** An empty list, or one whose last row is fully shown at the bottom. */
    static boolean atEnd(AbsListView list) {
        int count = list.getChildCount();
        if (count == 0) {
            return true;
        }
        return list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
