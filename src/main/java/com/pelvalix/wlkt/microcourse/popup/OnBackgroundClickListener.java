/*
 * Relays clicks on the attachment popup's background image to AttachmentPopup.onBackgroundClick,
 * which hides the popup.
 */
package com.pelvalix.wlkt.microcourse.popup;

import android.view.View;

final class OnBackgroundClickListener implements android.view.View.OnClickListener {
    private final AttachmentPopup owner;

    private OnBackgroundClickListener(AttachmentPopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(AttachmentPopup owner) {
        return new OnBackgroundClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onBackgroundClick(view);
    }
}
