/*
 * Dialog button listener that ties an EditText to a Preference; on a press, the settings
 * fragment's saveEditedValue receives the field, the preference, the dialog and the button index.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.EditText;

final class ConfigPreferenceClickListener implements DialogInterface.OnClickListener {

    private final ConfigActivity.SettingsFragment listener;
    /**
     * The field itself is held, not its text, so saveEditedValue can read whatever the field
     * contains at the moment the button is pressed.
     */
    private final EditText editText;
    private final Preference preference;

    private ConfigPreferenceClickListener(ConfigActivity.SettingsFragment fragment, EditText editText, Preference preference) {
        this.listener = fragment;
        this.editText = editText;
        this.preference = preference;
    }

    public static DialogInterface.OnClickListener create(ConfigActivity.SettingsFragment fragment, EditText editText, Preference preference) {
        return new ConfigPreferenceClickListener(fragment, editText, preference);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.saveEditedValue(editText, preference, dialogInterface, i);
    }
}
