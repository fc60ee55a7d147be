/*
 * Stand-in for Google Analytics' reporter, whose package is not served: it sends nothing and only
 * logs the screens that start and stop.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    /**
     * Ignores the context, which Google Analytics uses to set up its singleton.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void reportActivityStart(Activity activity) {
        Log.i("GoogleAnalytics", "Start of " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i("GoogleAnalytics", "Stop of " + activity.getClass().getSimpleName());
    }
}
