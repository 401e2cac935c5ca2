// Stand-in for the pull-to-refresh library's PullToRefreshExpandableListView: a PullToRefreshBase
// around an ExpandableListView with id android.R.id.list (the app's
// PullToRefreshExpandableListViewActivity looks the list up by that id).
package com.android.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final h getPullToRefreshScrollDirection() {
        return h.VERTICAL;
    }

    @Override
    protected ExpandableListView a(Context context, AttributeSet attrs) {
        ExpandableListView listView = new ExpandableListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean d() {
        return PullToRefreshListView.atStart(getRefreshableView());
    }

    @Override
    protected boolean e() {
        return PullToRefreshListView.atEnd(getRefreshableView());
    }
}
