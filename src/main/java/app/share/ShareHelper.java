/*
 * Starts the app store's list of one publisher's apps as a view intent, for a menu action.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {

    /**
     * Opens the app store's list of the publisher's apps. publisher arrives percent-encoded, its
     * quotes as %22. The other arguments name this app and its ids in the promotion network,
     * which the store's list does not take.
     */
    public static void share(Context context, int appNameResourceId, String publisher,
            String packageName, String appId, String targetId, String publisherName) {
        // No encoding is done here: publisher is appended as given, so it must already be
        // percent-encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher));
        // The context may be the application's, which starts activities only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
