/*
 * Shows one tip at a time from four lists (index 0 all tips, 1 to 3 the levels), moved through by
 * a list iterator that the spinner, the Previous and Next buttons and the search all reposition.
 * onCreate loads the bundled lists and applies the saved language. The edition's own onCreate must
 * then call bindViews before onPostCreate shows level 0. A background TipsDownload may later
 * unpack updated tip files, load them as dynamicLevels, flip staticMode and redraw the same level
 * in the dark theme. onResume rereads the preferences and restarts the screen when the language
 * has changed.
 */
package app.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.tips.StringRes;
import app.tips.ViewIds;
import app.util.MessageHelper;
import app.util.NetworkUtil;
import app.util.SendToHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The tips screen of both editions: the tips of each level, browsing and searching them, the
 * language and hide-buttons preferences, and the download of updated tips. Index 0 of the tip
 * lists is all tips, 1 to 3 the levels.
 */
public abstract class BaseTipsActivity extends AppCompatActivity {

    /**
     * The files that the downloaded zip holds, one a level.
     */
    private static final List<String> DOWNLOADED_TIP_FILES =
            Arrays.asList("tips1v2.txt", "tips2v2.txt", "tips3v2.txt");

    /**
     * Public so that the tests can check whether it shows and click its buttons.
     */
    public Dialog welcomeDialog;
    protected TextView tipTextView;
    protected Spinner levelSpinner;
    /**
     * 12sp turned into pixels for this display in onCreate; the Pro tests check that vertical
     * flings never shrink the tip text below this size.
     */
    protected float minTextSize;
    /**
     * The language applied in onCreate, kept so that onResume can tell when the preference has
     * since changed.
     */
    protected String localeTag;
    /**
     * Reread on every onResume, so a change made in the preferences screen takes effect on return.
     */
    protected boolean hideButtons;
    protected int promoId;

    /**
     * The spinner position of the shown level, 0 to 3; it is set before the spinner is moved so
     * that the spinner's callback sees no change.
     */
    protected int currentLevel;
    /**
     * The level's list itself, taken from staticLevels or dynamicLevels.
     */
    protected LinkedList<String> currentTips;
    /**
     * Stands just after the tip shown, so nextIndex() - 1 is the shown index.
     */
    protected ListIterator<String> tipIterator;
    /**
     * True while the bundled tips (staticLevels) show, false once downloaded ones (dynamicLevels)
     * do.
     */
    protected boolean staticMode = true;
    protected LinkedList<LinkedList<String>> staticLevels;
    /**
     * Null until a download succeeds; switchLevel reads it only after TipsDownload has loaded it
     * and cleared staticMode.
     */
    protected LinkedList<LinkedList<String>> dynamicLevels;

    protected abstract String getZipFileName();

    protected abstract String getDownloadUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before any layout or string is loaded, so that the whole screen comes out in the
        // preferred language.
        localeTag = preferredLanguage();
        LocaleHelper.setLocale(localeTag, this);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        promoId = StringRes.app_name;
        // The edition's override fills the lists from its bundled resources; the base alone would
        // leave this empty.
        staticLevels = loadTipLists(true);
    }

    /**
     * Runs after the edition's onCreate has bound the views: the bundled tips show at level 0, the
     * welcome screen over them, and the updated tips are fetched when there is a network.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // switchLevel uses levelSpinner and tipTextView, so bindViews must already have run or
        // this throws a NullPointerException.
        applyTheme(true);
        switchLevel(0);
        showWelcomeScreen();
        // With no connection the bundled tips simply stay; the tests clear all networks to get
        // that case.
        if (NetworkUtil.hasNetworkConnection(this)) {
            new TipsDownload().execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideButtons = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("PREFERENCE_HIDEBUTTONS", false);
        // A restart brings the new activity's onCreate, which applies the new tag and rebuilds the
        // screen in that language.
        if (!preferredLanguage().equals(localeTag)) {
            // A new language was chosen: start again, as SettingsActivity does, so that the
            // screen is built in it.
            startActivity(new Intent(this, getClass()));
            finish();
        }
    }

    private String preferredLanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When nothing is stored, the resource value for the device's own language is used, which
        // LocaleHelper turns into the system locale.
        return prefs.getString("PREFERENCE_LANGUAGE", getString(StringRes.languageValueDefault));
    }

    /**
     * The base adds no list of its own; the editions add the lists of each level.
     */
    protected LinkedList<LinkedList<String>> loadTipLists(boolean useStaticTips) {
        return new LinkedList<LinkedList<String>>();
    }

    /**
     * Wires the main layout: the level spinner, the Previous and Next buttons, and the send-to
     * menu on the tip text.
     */
    protected void bindViews(TextView tipText, Spinner spinner) {
        tipTextView = tipText;
        levelSpinner = spinner;
        // The spinner's positions follow the level_names array, so position n selects the list at
        // index n.
        ArrayAdapter<CharSequence> levels = ArrayAdapter.createFromResource(this,
                StringRes.level_names, android.R.layout.simple_spinner_item);
        levels.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(levels);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // switchLevel selects its level itself; only a new choice switches.
                if (position != currentLevel) {
                    switchLevel(position);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(ViewIds.main_button_prevtip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPreviousTip();
            }
        });
        findViewById(ViewIds.main_button_nexttip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showNextTip();
            }
        });
        // A long press on the tip opens the send-to menu.
        SendToHelper.attachContextMenu(this, tipText, true);
    }

    public void selectTipLevel(int level) {
        switchLevel(level);
    }

    /**
     * Shows the first tip of the level, from the downloaded tips once they are there.
     */
    public void switchLevel(int level) {
        currentLevel = level;
        // The shown set is chosen by staticMode alone, so after a download every level comes from
        // the downloaded lists.
        currentTips = staticMode ? staticLevels.get(level) : dynamicLevels.get(level);
        levelSpinner.setSelection(level);
        // Placing the iterator at index 0 makes the following showNextTip show the level's first
        // tip.
        tipIterator = currentTips.listIterator(0);
        showNextTip();
    }

    /**
     * The iterator stands just after the tip shown; both directions wrap round at either end.
     */
    public void showNextTip() {
        if (!currentTips.isEmpty()) {
            // With 4 tips, after tip 3 the iterator's nextIndex is 4, and 4 % 4 = 0 wraps round to
            // the first. An empty list shows nothing and keeps the old text.
            showTip(tipIterator.nextIndex() % currentTips.size());
        }
    }

    public void showPreviousTip() {
        if (!currentTips.isEmpty()) {
            int size = currentTips.size();
            // Shown index is nextIndex - 1, so the previous is nextIndex - 2; adding size keeps it
            // non-negative. With 4 tips and tip 0 shown: (1 - 2 + 4) % 4 = 3, the last.
            showTip((tipIterator.nextIndex() - 2 + size) % size);
        }
    }

    private void showTip(int index) {
        // After next() the iterator stands at index + 1, keeping the rule the other methods rely
        // on.
        tipIterator = currentTips.listIterator(index);
        tipTextView.setText(tipIterator.next());
    }

    public void showWelcomeScreen() {
    }

    /**
     * Light for the bundled tips (staticMode true), dark for the downloaded ones.
     */
    protected void applyTheme(boolean staticMode) {
    }

    /**
     * Asks for a word and shows the next tip of the level that holds it, ignoring case.
     */
    public void showSearch() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(StringRes.search_title)
                .setView(input)
                .setPositiveButton(android.R.string.search_go, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        searchTips(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void searchTips(String word) {
        // Both sides are lowercased, so "BATTERY" matches "battery".
        String wanted = word.toLowerCase();
        int size = currentTips.size();
        // The search starts just after the shown tip and wraps, ending on it: with 5 tips and tip
        // 3 shown, it checks 4, 0, 1, 2, 3. A repeated search therefore moves on to the next
        // match.
        int shown = tipIterator.nextIndex() - 1;
        for (int step = 1; step <= size; step++) {
            int index = (shown + step) % size;
            if (currentTips.get(index).toLowerCase().contains(wanted)) {
                showTip(index);
                return;
            }
        }
        // An empty level runs no loop and comes straight here; the shown tip stays.
        MessageHelper.showMessage(this, getString(StringRes.search_no_match, word));
    }

    /**
     * Unpacks the tip files from the downloaded zip among the app's files. True when it held at
     * least one.
     */
    private boolean unpackTips() {
        boolean unpacked = false;
        try {
            // The zip lies among the app's files under getZipFileName, where the download saved
            // it.
            ZipInputStream zip = new ZipInputStream(openFileInput(getZipFileName()));
            try {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    // Only exact entry names count, so a file of the same name inside a folder of
                    // the zip is skipped.
                    if (DOWNLOADED_TIP_FILES.contains(entry.getName())) {
                        // copy closes only the file it writes, leaving the zip open for its next
                        // entry; MODE_PRIVATE replaces any earlier copy of that file.
                        copy(zip, openFileOutput(entry.getName(), MODE_PRIVATE));
                        unpacked = true;
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            // This runs on the background thread; showMessage moves the message to the main
            // thread.
            MessageHelper.handleException(this, e);
            return false;
        }
        return unpacked;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int len;
            // On a ZipInputStream, read returns -1 at the end of the current entry, not of the
            // whole zip.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Fetches the updated tips off the main thread; once they are unpacked, they show in the dark
     * theme at the current level. Otherwise the bundled tips stay.
     */
    private class TipsDownload extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // The && skips unpacking when the download did not succeed.
            return NetworkUtil.downloadFile(getApplicationContext(), getDownloadUrl(), getZipFileName())
                    && unpackTips();
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            if (downloaded) {
                // The lists are loaded before staticMode is cleared, so switchLevel never reads a
                // null dynamicLevels; the level the user was on stays.
                dynamicLevels = loadTipLists(false);
                staticMode = false;
                applyTheme(false);
                switchLevel(currentLevel);
            }
        }
    }
}
