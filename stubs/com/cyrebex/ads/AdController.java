/*
 * Stand-in for the ad library's controller, which is not rebuilt here: it shows no ads and only
 * logs the calls that TipsMainFree makes, so that the Free edition runs.
 */
package com.cyrebex.ads;

import android.app.Activity;
import android.util.Log;

import java.util.List;

public class AdController {

    public static final String TEST_DEVICE_ID = "TEST_DEVICE";

    private final String tag;

    public AdController(Activity activity, String admobId, String leadboltId, AdTarget target,
            AdNetwork forcedNetwork, List<String> testDevices, boolean testing) {
        tag = activity.toString();
        Log.i(tag, "Ads (stand-in) for " + admobId + " / " + leadboltId + ", target " + target);
    }

    public void pause() {
        Log.i(tag, "Ads (stand-in) paused");
    }

    public void resume() {
        Log.i(tag, "Ads (stand-in) resumed");
    }

    public void destroy() {
        Log.i(tag, "Ads (stand-in) destroyed");
    }
}
