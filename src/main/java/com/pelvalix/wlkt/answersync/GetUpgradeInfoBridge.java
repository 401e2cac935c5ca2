/*
 * Implements SoftwareUpgrade.GetSoftwareUpgradeInfoHandler by forwarding the
 * InvokeResultOfSoftwareGrayLevelUpgradeInfo to the static UserModel.onUpgradeInfoLoaded with the
 * callback captured at creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfSoftwareGrayLevelUpgradeInfo;
import fcr.SoftwareUpgrade;

final class GetUpgradeInfoBridge implements SoftwareUpgrade.GetSoftwareUpgradeInfoHandler {
    private final Callback callback;

    private GetUpgradeInfoBridge(Callback callback) {
        this.callback = callback;
    }

    public static SoftwareUpgrade.GetSoftwareUpgradeInfoHandler create(Callback callback) {
        return new GetUpgradeInfoBridge(callback);
    }

    @Override
    public void onFinish(InvokeResultOfSoftwareGrayLevelUpgradeInfo result) {
        // Unlike most of the UserModel bridges here, no Context is carried, so the receiving
        // method gets only the callback and the result.
        UserModel.onUpgradeInfoLoaded(callback, result);
    }
}
