/*
 * Checks the Pro edition started from its launcher entry with no network: the welcome dialog,
 * browsing by buttons and flings, text scaling, the send-to menu, search, preferences and the
 * store link. Its static helpers tip, spinner and idle are shared with the other test classes.
 */
package com.cyrebex.droidsecrettips;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.support.v7.view.menu.MenuBuilder;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrebex.droidsecrettipspro.TipsMainPro;
import com.cyrebex.droidsecrettipspro.TipsPreferencesPro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Pro edition's jobs, each started from its launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ProEditionTest {

    private ActivityController<TipsMainPro> controller;
    private TipsMainPro pro;

    @Before
    public void startPro() {
        controller = Launcher.start("TipsMainPro");
        pro = controller.get();
    }

    /**
     * Reads the text of the tip view that both editions use.
     */
    static String tip(Context screen) {
        return ((TextView) ((android.app.Activity) screen).findViewById(R.id.mainpro_TextView)).getText().toString();
    }

    static Spinner spinner(android.app.Activity screen) {
        return (Spinner) screen.findViewById(R.id.main_button_spinner);
    }

    static void idle() {
        // Runs the tasks waiting on the main looper, such as the spinner's selection callback,
        // which setSelection only posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fling(float velocityX, float velocityY) {
        // Both events sit at the same point; only the velocities passed to onFling count.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0);
        pro.onFling(down, up, velocityX, velocityY);
    }

    @Test
    public void startShowsTheMainScreenUnderTheWelcomeDialog() {
        assertEquals("Tips", ((TextView) pro.getSupportActionBar().getCustomView()).getText().toString());
        assertEquals(0, spinner(pro).getSelectedItemPosition());
        assertEquals(4, spinner(pro).getCount());
        assertFalse(tip(pro).isEmpty());
        assertEquals(Color.BLACK, ((TextView) pro.findViewById(R.id.mainpro_TextView)).getCurrentTextColor());
        assertTrue(pro.welcomeDialog.isShowing());
        for (int id : new int[] {R.id.welcome_button_showall, R.id.welcome_button_beginner,
                R.id.welcome_button_intermediate, R.id.welcome_button_advanced}) {
            assertTrue(pro.welcomeDialog.findViewById(id).isEnabled());
        }
    }

    @Test
    public void eachWelcomeChoiceShowsItsLevelAndClosesTheDialog() {
        int[] choices = {R.id.welcome_button_showall, R.id.welcome_button_beginner,
                R.id.welcome_button_intermediate, R.id.welcome_button_advanced};
        String[] prefixes = {"", "Beginner:", "Intermediate:", "Advanced:"};
        // Going from 3 down to 0 means that, from the starting level 0, every choice differs from
        // the level shown before it.
        for (int level = 3; level >= 0; level--) {
            // Reopened each time, since every choice closes the dialog.
            pro.showWelcomeScreen();
            Dialog dialog = pro.welcomeDialog;
            dialog.findViewById(choices[level]).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(level, spinner(pro).getSelectedItemPosition());
            assertTrue(tip(pro), tip(pro).startsWith(prefixes[level]));
        }
    }

    @Test
    public void nextAndPreviousWrapRoundTheLevel() {
        pro.selectTipLevel(1);
        String first = tip(pro);
        Set<String> seen = new HashSet<String>();
        View next = pro.findViewById(R.id.main_button_nexttip);
        // Level 1 holds exactly four tips, so four clicks see four different tips and come back to
        // the first.
        for (int i = 0; i < 4; i++) {
            seen.add(tip(pro));
            next.performClick();
        }
        assertEquals(4, seen.size());
        assertEquals(first, tip(pro));
        // From the first tip, Previous wraps round to the last, which was seen but is not the
        // first.
        pro.findViewById(R.id.main_button_prevtip).performClick();
        assertTrue(seen.contains(tip(pro)));
        assertNotEquals(first, tip(pro));
        next.performClick();
        assertEquals(first, tip(pro));
    }

    @Test
    public void horizontalFlingsBrowseOnlyPastTheThreshold() {
        pro.selectTipLevel(2);
        String first = tip(pro);
        // A speed of exactly 400 changes nothing; the tip moves only above it, leftward to the
        // next tip and rightward back.
        fling(-400, 0);
        assertEquals(first, tip(pro));
        fling(-401, 0);
        String second = tip(pro);
        assertNotEquals(first, second);
        fling(401, 0);
        assertEquals(first, tip(pro));
    }

    @Test
    public void theSpinnerSwitchesToLevelThree() {
        spinner(pro).setSelection(3);
        idle();
        assertTrue(tip(pro), tip(pro).startsWith("Advanced:"));
    }

    @Test
    public void verticalFlingsScaleTheTextWithinItsBounds() {
        TextView text = (TextView) pro.findViewById(R.id.mainpro_TextView);
        float size = text.getTextSize();
        // The same rule holds vertically at 200: upward grows the text by 1.15 and downward
        // shrinks it by 0.85.
        fling(0, -200);
        assertEquals(size, text.getTextSize(), 0.01);
        fling(0, -201);
        assertEquals(size * 1.15f, text.getTextSize(), 0.01);
        fling(0, 201);
        assertEquals(size * 1.15f * 0.85f, text.getTextSize(), 0.01);

        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                pro.getResources().getDisplayMetrics());
        // Twenty shrinks would go far below 12sp, but the size stops at that floor.
        for (int i = 0; i < 20; i++) {
            fling(0, 300);
        }
        assertEquals(min, text.getTextSize(), 0.01);

        for (int i = 0; i < 40; i++) {
            fling(0, -300);
        }
        // Lets the layout catch up before the text height is compared with the view's.
        idle();
        float largest = text.getTextSize();
        assertTrue(largest > size);
        // Growth stops once the text would no longer fit its view, and a further upward fling
        // keeps that largest size.
        assertTrue(text.getLayout().getHeight() <= text.getHeight());
        fling(0, -300);
        assertEquals(largest, text.getTextSize(), 0.01);
    }

    /**
     * Menu Share opens the send-to menu on the tip; returns its item titles and the dialog.
     */
    private AlertDialog openSendTo(List<String> titles) {
        shadowOf(pro).clickMenuItem(R.id.menu_share);
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // The items of the send-to list are menu items; their titles give the offered actions
            // in order.
            titles.add(String.valueOf(((android.view.MenuItem) items.getItemAtPosition(i)).getTitle()));
        }
        return menu;
    }

    @Test
    public void sendToCopiesAndEmailsTheTip() {
        List<String> titles = new ArrayList<String>();
        AlertDialog menu = openSendTo(titles);
        assertEquals("[Copy, Email]", titles.toString());

        shadowOf(menu).clickOnItem(0);
        idle();
        ClipboardManager clipboard = (ClipboardManager) pro.getSystemService(Context.CLIPBOARD_SERVICE);
        // The prefix from dst_sendto_prefix is joined directly before the tip.
        assertEquals("Tip: " + tip(pro), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());

        assertFalse(menu.isShowing());
        // A long press on the tip opens the same menu again.
        assertTrue(pro.findViewById(R.id.mainpro_TextView).performLongClick());
        idle();
        menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        shadowOf(menu).clickOnItem(1);
        Intent chooser = shadowOf(pro).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The message/rfc822 type makes the chooser offer mail apps.
        assertEquals("message/rfc822", email.getType());
        assertEquals("A tip for you", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Tip: " + tip(pro), email.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void install(Intent intent, String activityName) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.applicationInfo = new ApplicationInfo();
        // The package is the name up to the last dot, so this registers a handler activity that
        // the package manager resolves for the intent.
        handler.activityInfo.packageName = activityName.substring(0, activityName.lastIndexOf('.'));
        handler.activityInfo.applicationInfo.packageName = handler.activityInfo.packageName;
        handler.activityInfo.name = activityName;
        shadowOf(pro.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    @Test
    public void smsAndTweetAreOfferedOnlyWhereAHandlerResolves() {
        install(new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms"), "sms.app.Compose");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        install(send, "some.notes.Share");
        List<String> titles = new ArrayList<String>();
        openSendTo(titles);
        // SMS appears once its view intent resolves; a plain-text send handler alone does not add
        // Tweet.
        assertEquals("[Copy, SMS, Email]", titles.toString());

        // Tweet is offered only when a plain-text send handler with this class name resolves.
        install(send, "com.twitter.android.PostActivity");
        titles.clear();
        AlertDialog menu = openSendTo(titles);
        assertEquals("[Copy, SMS, Email, Tweet]", titles.toString());

        shadowOf(menu).clickOnItem(3);
        Intent tweet = shadowOf(pro).getNextStartedActivity();
        // The tweet intent names that handler explicitly and carries the prefixed tip.
        assertEquals("com.twitter.android.PostActivity", tweet.getComponent().getClassName());
        assertEquals("Tip: " + tip(pro), tweet.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void search(String word) {
        shadowOf(pro).clickMenuItem(R.id.menu_search);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(word);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void searchShowsTheNextTipHoldingTheWordOrSaysThereIsNone() {
        search("BATTERY");
        String found = tip(pro);
        assertTrue(found, found.toLowerCase().contains("battery"));
        search("battery");
        // A repeated search starts after the tip just found, so it moves to another tip holding
        // the word.
        assertNotEquals(found, tip(pro));
        assertTrue(tip(pro).contains("battery"));

        String shown = tip(pro);
        search("zebra");
        // No match keeps the shown tip and only shows a message.
        assertEquals(shown, tip(pro));
        assertEquals("No tip of this level holds \"zebra\".", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferencesChangeTheLanguageAndHideTheButtons() {
        shadowOf(pro).clickMenuItem(R.id.menu_preferences);
        Intent opened = shadowOf(pro).getNextStartedActivity();
        assertEquals(TipsPreferencesPro.class.getName(), opened.getComponent().getClassName());
        TipsPreferencesPro preferences = Robolectric.buildActivity(TipsPreferencesPro.class, opened).setup().get();
        CheckBoxPreference hide = (CheckBoxPreference) preferences.findPreference("PREFERENCE_HIDEBUTTONS");
        assertTrue(hide.isEnabled());
        hide.setChecked(true);
        ((ListPreference) preferences.findPreference("PREFERENCE_LANGUAGE")).setValue("de");
        // Choosing a language restarts the preferences screen so that it shows in that language.
        Intent restarted = shadowOf(preferences).getNextStartedActivity();
        assertEquals(TipsPreferencesPro.class.getName(), restarted.getComponent().getClassName());
        assertTrue(preferences.isFinishing());

        // The resume sees a language other than the one applied at creation, so the main screen
        // restarts itself.
        controller.pause().resume();
        assertTrue(pro.isFinishing());
        Intent again = shadowOf(pro).getNextStartedActivity();
        // The restarted screen is built from the intent it started, and shows German titles with
        // the buttons hidden.
        TipsMainPro german = Robolectric.buildActivity(TipsMainPro.class, again).setup().get();
        assertEquals("Alle Stufen", spinner(german).getSelectedItem().toString());
        MenuBuilder menu = new MenuBuilder(german);
        german.onCreateOptionsMenu(menu);
        assertEquals("Suchen", menu.findItem(R.id.menu_search).getTitle().toString());
        assertEquals(View.GONE, german.findViewById(R.id.button_layout).getVisibility());
        assertEquals("Weiter", ((Button) german.findViewById(R.id.main_button_nexttip)).getText().toString());
    }

    @Test
    public void otherAppsOpensThePublishersListInTheStore() {
        shadowOf(pro).clickMenuItem(R.id.menu_otherapps);
        Intent store = shadowOf(pro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:%22Example%20Apps%2C%20LLC%22", store.getDataString());
        // The data string keeps the percent-encoding, while the query parameter reads back
        // decoded, quotes included.
        assertEquals("pub:\"Example Apps, LLC\"", store.getData().getQueryParameter("q"));
    }
}
