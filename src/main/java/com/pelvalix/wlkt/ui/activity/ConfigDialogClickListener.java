/*
 * Dialog button listener for ConfigActivity.SettingsFragment that passes any button press, with
 * its dialog and button index, to exitApp, which is left to tell the buttons apart.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;

final class ConfigDialogClickListener implements DialogInterface.OnClickListener {

    private final ConfigActivity.SettingsFragment listener;

    private ConfigDialogClickListener(ConfigActivity.SettingsFragment fragment) {
        this.listener = fragment;
    }

    public static DialogInterface.OnClickListener create(ConfigActivity.SettingsFragment fragment) {
        return new ConfigDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.exitApp(dialogInterface, i);
    }
}
