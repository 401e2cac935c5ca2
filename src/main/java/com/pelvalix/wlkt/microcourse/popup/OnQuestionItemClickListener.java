/*
 * Forwards list row clicks with unchanged arguments to the package-private
 * QuestionPopup.onItemClicked, where the listener check and the two-second throttle happen.
 */
package com.pelvalix.wlkt.microcourse.popup;

import android.view.View;
import android.widget.AdapterView;

final class OnQuestionItemClickListener implements AdapterView.OnItemClickListener {
    private final QuestionPopup owner;

    private OnQuestionItemClickListener(QuestionPopup owner) {
        this.owner = owner;
    }

    public static AdapterView.OnItemClickListener create(QuestionPopup owner) {
        return new OnQuestionItemClickListener(owner);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.onItemClicked(parent, view, position, id);
    }
}
