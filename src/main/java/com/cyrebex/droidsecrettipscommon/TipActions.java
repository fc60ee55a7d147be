/*
 * Builds and starts the intents behind the Free edition's menu actions: the Pro edition's store
 * page with a referrer, and the two feedback emails, which differ only in subject.
 */
package com.cyrebex.droidsecrettipscommon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Menu actions of the Free edition: the Pro edition's store page and the feedback emails.
 */
public class TipActions {

    private static final String PRO_PACKAGE = "com.cyrebex.droidsecrettipspro";

    /**
     * launchSource names the app that sends the user, for the store's referrer.
     */
    public static void openProVersion(Activity activity, int launchSource) {
        // The store reads one referrer parameter, so its own "=" is sent encoded as %3D; with the
        // launch source "Tips" this ends in referrer=utm_source%3DTips, as the Free test expects.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + PRO_PACKAGE + "&referrer=utm_source%3D" + Uri.encode(activity.getString(launchSource)))));
    }

    public static void submitTip(Activity activity) {
        sendFeedback(activity, R.string.submit_tip_subject);
    }

    public static void submitRequest(Activity activity) {
        sendFeedback(activity, R.string.submit_request_subject);
    }

    private static void sendFeedback(Activity activity, int subjectId) {
        // ACTION_SENDTO with a mailto address limits the handlers to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectId));
        // Wrapped in a chooser titled by the prompt string, so the user picks the mail app; the
        // tests read the email back from the chooser's EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(intent,
                activity.getString(R.string.sns_sendto_prompt_email)));
    }
}
