/*
 * Dialog button listener that binds a Preference and a key at creation; on a press it calls the
 * settings fragment's restoreDefaultValue with the preference, the key, the dialog and the button
 * index.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;
import android.preference.Preference;

final class ConfigKeyClickListener implements DialogInterface.OnClickListener {

    private final ConfigActivity.SettingsFragment listener;
    private final Preference preference;
    /**
     * Stored alongside the preference rather than read from it, so restoreDefaultValue receives
     * exactly the string the creator supplied.
     */
    private final String key;

    private ConfigKeyClickListener(ConfigActivity.SettingsFragment fragment, Preference preference, String key) {
        this.listener = fragment;
        this.preference = preference;
        this.key = key;
    }

    public static DialogInterface.OnClickListener create(ConfigActivity.SettingsFragment fragment, Preference preference, String key) {
        return new ConfigKeyClickListener(fragment, preference, key);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.restoreDefaultValue(preference, key, dialogInterface, i);
    }
}
