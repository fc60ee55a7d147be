/*
 * Shows the inherited settings screen with the PREFERENCE_HIDEBUTTONS entry enabled for this
 * variant.
 */
package com.cyrebex.droidsecrettipspro;

import android.os.Bundle;

import app.tips.SettingsActivity;

public class TipsPreferencesPro extends SettingsActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findPreference("PREFERENCE_HIDEBUTTONS").setEnabled(true);
	}
}
