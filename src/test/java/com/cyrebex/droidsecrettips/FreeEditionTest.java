/*
 * Checks the Free edition from its launcher entry with no network: the same main screen without
 * the advanced level, the Pro store page in its place, the feedback emails and a preferences
 * screen where hiding the buttons stays off.
 */
package com.cyrebex.droidsecrettips;

import android.content.Intent;
import android.widget.TextView;

import com.cyrebex.droidsecrettipscommon.TipsPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyrebex.droidsecrettips.ProEditionTest.idle;
import static com.cyrebex.droidsecrettips.ProEditionTest.spinner;
import static com.cyrebex.droidsecrettips.ProEditionTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Free edition's own jobs, each started from its launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeEditionTest {

    /**
     * What TipActions.openProVersion builds for the launch source "Tips".
     */
    private static final String PRO_STORE_PAGE =
            "market://details?id=com.cyrebex.droidsecrettipspro&referrer=utm_source%3DTips";

    private TipsMainFree free;

    @Before
    public void startFree() {
        free = Launcher.<TipsMainFree>start("TipsMainFree").get();
    }

    @Test
    public void startShowsTheSameScreenWithAdvancedDisabled() {
        assertEquals("Tips", ((TextView) free.getSupportActionBar().getCustomView()).getText().toString());
        assertEquals(0, spinner(free).getSelectedItemPosition());
        assertFalse(tip(free).isEmpty());
        assertTrue(free.welcomeDialog.isShowing());
        assertTrue(free.welcomeDialog.findViewById(R.id.welcome_button_showall).isEnabled());
        assertTrue(free.welcomeDialog.findViewById(R.id.welcome_button_beginner).isEnabled());
        assertTrue(free.welcomeDialog.findViewById(R.id.welcome_button_intermediate).isEnabled());
        assertFalse(free.welcomeDialog.findViewById(R.id.welcome_button_advanced).isEnabled());
    }

    @Test
    public void levelThreeOpensTheProStorePageAndTheSpinnerGoesBack() {
        // Level 2 is shown first, so that the refused choice of level 3 can be seen to change
        // nothing.
        free.selectTipLevel(2);
        String shown = tip(free);
        spinner(free).setSelection(3);
        idle();
        assertEquals(PRO_STORE_PAGE, shadowOf(free).getNextStartedActivity().getDataString());
        // The spinner returns to the level shown before, and the tip stays the same.
        assertEquals(2, spinner(free).getSelectedItemPosition());
        assertEquals(shown, tip(free));
    }

    @Test
    public void goProOpensTheProStorePage() {
        shadowOf(free).clickMenuItem(R.id.menu_gopro);
        Intent store = shadowOf(free).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(PRO_STORE_PAGE, store.getDataString());
    }

    private void assertFeedbackEmail(int menuItem, String subject) {
        shadowOf(free).clickMenuItem(menuItem);
        // The started intent is a chooser; the email intent rides in its EXTRA_INTENT.
        Intent email = shadowOf(free).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@tips.example", email.getDataString());
        assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void submitATipOpensAnEmailToTheFeedbackAddress() {
        assertFeedbackEmail(R.id.menu_submit_tip, "A tip for the tips app");
    }

    @Test
    public void submitARequestOpensAnEmailWithItsOwnSubject() {
        assertFeedbackEmail(R.id.menu_submit_request, "A request for the tips app");
    }

    @Test
    public void preferencesKeepHideButtonsDisabled() {
        shadowOf(free).clickMenuItem(R.id.menu_preferences);
        Intent opened = shadowOf(free).getNextStartedActivity();
        assertEquals(TipsPreferences.class.getName(), opened.getComponent().getClassName());
        // The preferences screen is built from the very intent the menu started, so it gets the
        // same extras.
        TipsPreferences preferences = Robolectric.buildActivity(TipsPreferences.class, opened).setup().get();
        assertFalse(preferences.findPreference("PREFERENCE_HIDEBUTTONS").isEnabled());
    }
}
