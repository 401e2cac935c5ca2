/*
 * Receives either a whole fcr UserItem or a message string paired with a user id string.
 */
package com.pelvalix.wlkt.presenter.callback;

import fcr.UserItem;

public interface UserMessageListener {
    void onUserItem(UserItem item);

    void onMessage(String userId, String message);
}
