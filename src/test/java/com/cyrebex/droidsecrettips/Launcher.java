/*
 * Builds the activities under test the way Android's launcher does: it looks up the app's
 * MAIN/LAUNCHER entries and builds one through the full start-up. Where no download is wanted it
 * clears the network first.
 */
package com.cyrebex.droidsecrettips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts an edition as Android's launcher does: its MAIN/LAUNCHER entry in the manifest, taken
 * through create, start and resume.
 */
final class Launcher {

    static Intent launcherIntent(String edition) {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The query covers only this app's package, so launcher entries of other installed apps
        // never match.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            // Matching the suffix after a dot keeps "TipsMainPro" from matching a class that
            // merely ends in those letters.
            if (info.activityInfo.name.endsWith("." + edition)) {
                // A copy of the MAIN/LAUNCHER intent made explicit for the found activity.
                return new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        // Fails the test when the manifest has no launcher entry for the edition.
        throw new AssertionError("No launcher entry for " + edition);
    }

    /**
     * Starts the edition with no network, so that the bundled tips stay.
     */
    static <T extends Activity> ActivityController<T> start(String edition) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks, onPostCreate starts no download, so the bundled tips and light theme
        // stay.
        shadowOf(cm).clearAllNetworks();
        return start(edition, null);
    }

    /**
     * Starts the edition, or the given subclass of it, as its launcher entry does.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(String edition, Class<T> activityClass) {
        Intent intent = launcherIntent(edition);
        try {
            // A subclass (such as DownloadTest's) is started with the edition's own launcher
            // intent; without one, the class named by the manifest entry is loaded.
            Class<T> started = activityClass != null ? activityClass
                    : (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible,
            // so onPostCreate has already shown level 0 and the welcome dialog.
            return Robolectric.buildActivity(started, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
