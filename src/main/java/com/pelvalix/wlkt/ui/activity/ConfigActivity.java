/*
 * Lets the user view and change the two server hosts, the API host and the log-collect host, from
 * a preference screen. The activity only hosts SettingsFragment. The fragment shows each host's
 * current value as its summary. Tapping a host opens an edit dialog that either saves the typed
 * value or removes the stored key to fall back to a built-in default. Both paths write to the
 * default SharedPreferences and then show a dialog that cannot be cancelled and asks the user to
 * restart.
 */
package com.pelvalix.wlkt.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.AppModelConfig;
import com.pelvalix.wlkt.util.AppTools;
import com.log.collect.LogCollectConfig;

@SuppressWarnings("deprecation")
public class ConfigActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // On recreation the framework restores the fragment on its own, so adding it again here
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            SettingsFragment fragment = new SettingsFragment();
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
    
    public static class SettingsFragment extends PreferenceFragment {
    	private SharedPreferences preferences;
    	
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_config);
            // The default SharedPreferences file is the one the edit and restore paths below write
            // to.
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            refreshSummaries();
        }
        
        @SuppressWarnings("deprecation")
		private void refreshSummaries() {
            // Summaries come from AppModelConfig and LogCollectConfig, not straight from the
            // preferences, so they show the values the app is currently using.
            findPreference(getString(R.string.pref_host)).setSummary(AppModelConfig.getApiHost());
            findPreference(getString(R.string.pref_collect_host)).setSummary(LogCollectConfig.getLogCollectHost());
        }
        
        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        	// Each host key opens the edit dialog with its own default string; any other
        	// preference falls through to the normal handling.
        	String key = preference.getKey();
        	if (getString(R.string.pref_host).equals(key)) {
        		showEditDialog(preference, "http://api-server.example:80");
        	} else if (getString(R.string.pref_collect_host).equals(key)) {
        		showEditDialog(preference, "http://log-collect.example/upload");
        	}
        	
        	return super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        
        private void prepareChange() {
        	
        }
        
        /**
         * Not cancellable, so the OK button, whose listener is built from this fragment, is the
         * only way out of the dialog.
         */
        private void showRestartDialog() {
        	 new AlertDialog.Builder(getActivity())
   	                .setMessage(R.string.please_restart)
   	                .setCancelable(false)
   	                .setPositiveButton(R.string.dialog_ok, ConfigDialogClickListener.create(this))
   	                .show();
   	        
        }
        
    	/**
    	 * Its parameters match a dialog button callback. It finishes the activity, releases the
    	 * application, then kills its own process, so the next launch starts fresh with whatever
    	 * is now stored.
    	 */
    	void exitApp(DialogInterface dialog, int which) {
    		getActivity().finish();
            WLKTApplication.getInstance().release();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
    	}
        
        private void showEditDialog(final Preference preference, final String defKey) {
        	final EditText editText = new EditText(getActivity());
        	// The field is prefilled with the current summary, so an unchanged OK re-saves the
        	// shown value.
        	editText.setText(preference.getSummary());
        	
        	new AlertDialog.Builder(getActivity())
        	.setTitle(preference.getTitle())
        	.setView(editText)
        	.setPositiveButton(R.string.dialog_ok, ConfigPreferenceClickListener.create(this, editText, preference))
        	.setNeutralButton(R.string.restore_default, ConfigKeyClickListener.create(this, preference, defKey))
        	.setNegativeButton(R.string.dialog_cancel, null)
        	.show();
        	
        	// The dialog attaches the EditText to its container during show(), so the layout
        	// params are read only afterwards; this makes the field full width with 16 dp margins
        	// on every side.
        	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editText.getLayoutParams();
        	params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        	int hPadding = AppTools.dpToPx(getActivity(), 16.0F);
        	params.setMargins(hPadding, hPadding, hPadding, hPadding);
        	editText.setLayoutParams(params);
        }
        
        void saveEditedValue(EditText edit, Preference preference, DialogInterface dialog, int which) {
        	String key = edit.getText().toString();
        	// Empty input is ignored: the dialog closes and the stored value stays as it was.
        	if (!TextUtils.isEmpty(key)) {
            	prepareChange();
                preference.setSummary(key);
        		// commit() writes synchronously, so the value is on disk before the restart dialog
        		// can end the process.
        		preferences.edit().putString(preference.getKey(), key).commit();
        		showRestartDialog();
        	}
        }
        
        void restoreDefaultValue(Preference preference, String defKey, DialogInterface dialog, int which) {
        	prepareChange();
            preference.setSummary(defKey);
    		// Removing the key rather than storing defKey leaves the default to whatever reads the
    		// preference; the summary shows defKey in the meantime.
    		preferences.edit().remove(preference.getKey()).commit();
    		showRestartDialog();
        }
    }
}
