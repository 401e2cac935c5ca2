/*
 * Routes clicks on a note page's root view to the owning fragment's package-private onPageClicked,
 * so the fragment need not implement View.OnClickListener itself.
 */
package com.pelvalix.wlkt.view.expandingpagerview;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    private final NotePageFragment fragment;

    private ClickForwarder(NotePageFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NotePageFragment fragment) {
        return new ClickForwarder( fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onPageClicked(view);
    }
}
