/*
 * Gives subclasses an expandable list screen. Whenever content is set, it looks up the
 * ExpandableListView with id android.R.id.list, attaches the android.R.id.empty view if there is
 * one, and registers this activity as the child-click, expand and collapse listener. If no list
 * exists when an adapter is installed or state is restored, the platform expandable_list_content
 * layout is loaded. The listener callbacks do nothing, and onChildClick returns false.
 */
package com.pelvalix.wlkt.ui.activity;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListViewActivity extends BaseActivity implements View.OnCreateContextMenuListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

    /**
     * False until the first onContentChanged; each later content change applies the stored adapter
     * to the newly found list.
     */
    boolean contentShown = false;

    ExpandableListAdapter adapter;

    ExpandableListView listView;

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        return false;
    }

    @Override
    public void onGroupCollapse(int i) {

    }

    @Override
    public void onGroupExpand(int i) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // Makes sure a list exists before the inherited state restore runs.
        refreshList();
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View emptyView = findViewById(android.R.id.empty);
        listView = (ExpandableListView) findViewById(android.R.id.list);
        if (listView == null) {
            // A layout without that list fails at once instead of failing later on a null list.
            throw new RuntimeException("Your content must have a ExpandableListView whose id attribute is " + "'android.R.id.list'");
        }
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupCollapseListener(this);
        if (contentShown) {
            setAdapter(adapter);
        }
        contentShown = true;
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        synchronized (this) {
            // refreshList may call setContentView, which runs onContentChanged and sets listView
            // before the adapter is attached.
            refreshList();
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    private void refreshList() {
        if (listView == null) {
            setContentView(android.R.layout.expandable_list_content);
        }
    }
}
