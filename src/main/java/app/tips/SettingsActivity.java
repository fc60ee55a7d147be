/*
 * Shows the preference screen from XmlResources.preferences and listens for preference changes
 * only while the activity is resumed. When PREFERENCE_LANGUAGE changes, it applies the stored
 * language through LocaleHelper and then restarts itself, so the screen is rebuilt under the new
 * locale.
 */
package app.tips;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import app.base.LocaleHelper;

public class SettingsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    protected SharedPreferences sharedPrefs;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlResources.preferences);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so change callbacks arrive only between
        // onResume and onPause.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @SuppressWarnings("deprecation")
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key.equals("PREFERENCE_LANGUAGE")) {
            // If no language is stored, the languageValueDefault string is used as the fallback.
            LocaleHelper.setLocale(sharedPrefs
                    .getString("PREFERENCE_LANGUAGE", getString(StringRes.languageValueDefault)), getBaseContext());

            // Recreate the activity so changes take effect
            Intent intent = new Intent(this, this.getClass());
            intent.setAction(Intent.ACTION_CONFIGURATION_CHANGED);
            startActivity(intent);
            // The new instance is started before this one finishes, so only the restarted screen
            // remains.
            finish();
        }
    }

}
