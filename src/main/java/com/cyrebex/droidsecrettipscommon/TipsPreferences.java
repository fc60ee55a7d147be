/*
 * Shows settings loaded from an XML resource and, while in the foreground, listens to the default
 * shared preferences; a change to the language preference applies the new locale and relaunches
 * this screen so it is rebuilt in that language.
 */
package com.cyrebex.droidsecrettipscommon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import app.base.LocaleHelper;

public class TipsPreferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    protected SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);        
    }

    @Override
    protected void onPause() {
        super.onPause();
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so changes are only handled while the screen is
        // visible.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged (SharedPreferences prefs, String key) {
    	if ("PREFERENCE_LANGUAGE".equals(key)) {
    		// Falls back to the languageValueDefault string when no language is stored.
    		LocaleHelper.setLocale(preferences.getString("PREFERENCE_LANGUAGE", getString(R.string.languageValueDefault)), getBaseContext());
    		// Bounce back to this activity
    		Intent myintent = new Intent(this, this.getClass());
    		myintent.setAction(Intent.ACTION_CONFIGURATION_CHANGED);
    		startActivity(myintent);
    		// Finishing after starting the new instance leaves only the relaunched copy, built
    		// under the new locale.
    		this.finish();
    	}
    }
    
}
