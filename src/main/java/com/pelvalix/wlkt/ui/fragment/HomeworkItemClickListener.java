/*
 * Adapts AdapterView item clicks to a HomeworkStatisticsFragment by forwarding each one, with its
 * parent, view, position and id, to onStatisticsItemClick.
 */
package com.pelvalix.wlkt.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

final class HomeworkItemClickListener implements AdapterView.OnItemClickListener {

    private final HomeworkStatisticsFragment fragment;

    private HomeworkItemClickListener(HomeworkStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(HomeworkStatisticsFragment fragment) {
        return new HomeworkItemClickListener(fragment);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // onItemClick returns nothing, so the fragment's handling is the only effect of a click.
        this.fragment.onStatisticsItemClick(parent, view, position, id);
    }
}
