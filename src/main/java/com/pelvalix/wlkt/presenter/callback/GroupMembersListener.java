/*
 * One callback that passes a group UUID together with a list of UUIDs.
 */
package com.pelvalix.wlkt.presenter.callback;

import java.util.List;
import java.util.UUID;

public interface GroupMembersListener {
    void onGroupChanged(UUID uuid, List<UUID> list);
}
