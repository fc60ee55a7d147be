/*
 * Forwards the caller's context and app-name resource id to ShareHelper.share in one call,
 * together with fixed strings for a publisher name, a package name, two ids and a display name.
 */
package app.promo;

import android.content.Context;

import app.share.ShareHelper;

public class PromoLauncher {

    public static void showShare(Context appContext, int appNameResourceId) {
        ShareHelper.share(appContext,
                appNameResourceId,
                "%22" + "Example%20Apps%2C%20LLC" + "%22",
                "com.example.pregnancysafetytips.free",
                "YOUR_APP_ID",
                "YOUR_TARGET_ID",
                "Example Apps"
        );
    }
}
