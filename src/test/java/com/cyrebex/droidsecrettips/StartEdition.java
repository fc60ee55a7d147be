/*
 * Reads the edition name from the edition system property, starts it under Robolectric through
 * Launcher, and prints what the first screen shows: the title, the selected level, the tip and the
 * welcome dialog's four level buttons.
 */
package com.cyrebex.droidsecrettips;

import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import app.tips.TipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: mvn -q test -Dtest=StartEdition -Dedition=TipsMainPro (or TipsMainFree)
 * starts that edition from its launcher entry and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEdition {

    @Test
    public void start() {
        // Without -Dedition the Pro edition runs; any other value goes unchanged to Launcher.
        String edition = System.getProperty("edition", "TipsMainPro");
        TipsActivity screen = Launcher.<TipsActivity>start(edition, null).get();
        Spinner level = (Spinner) screen.findViewById(R.id.main_button_spinner);
        System.out.println("Edition:  " + edition + " (" + screen.getClass().getName() + ")");
        // The title is read from the action bar's custom view cast to TextView, so the screen must
        // have set one before this runs.
        System.out.println("Title:    " + ((TextView) screen.getSupportActionBar().getCustomView()).getText());
        // Prints the zero-based position next to the item, so position 0 is the spinner's first
        // entry.
        System.out.println("Level:    " + level.getSelectedItemPosition() + " " + level.getSelectedItem());
        System.out.println("Tip:      " + ((TextView) screen.findViewById(R.id.mainpro_TextView)).getText());
        System.out.println("Welcome dialog showing: " + screen.welcomeDialog.isShowing());
        int[] choices = {R.id.welcome_button_showall, R.id.welcome_button_beginner,
                R.id.welcome_button_intermediate, R.id.welcome_button_advanced};
        // Each id is looked up in the welcome dialog, not the activity, and cast to Button, so all
        // four must exist in the dialog's layout.
        for (int id : choices) {
            Button choice = (Button) screen.welcomeDialog.findViewById(id);
            System.out.println("  " + choice.getText() + (choice.isEnabled() ? ": enabled" : ": disabled"));
        }
    }
}
