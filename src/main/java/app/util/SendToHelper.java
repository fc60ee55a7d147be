/*
 * Sends a string to the clipboard, to an email or SMS chooser, or to a Twitter client.
 * attachContextMenu installs a SendToContextMenuListener, which adds items using the MENU_ITEM
 * ids. The activity's onContextItemSelected then passes the chosen item to handleContextMenuItem,
 * which dispatches on those same ids. hasSmsApp and hasTwitterApp let the menu leave out entries
 * that no installed app could serve.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.List;

public class SendToHelper {

    /**
     * These ids are shared with SendToContextMenuListener. They must stay distinct and must match
     * the cases in handleContextMenuItem.
     */
    protected static final int MENU_ITEM_COPY = 1;
    protected static final int MENU_ITEM_SMS = 2;
    protected static final int MENU_ITEM_EMAIL = 3;
    protected static final int MENU_ITEM_TWITTER = 4;

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(final Context c, final String stringToCopy) {
        // This uses android.text.ClipboardManager, which holds plain text only. The confirmation
        // message is shown after the text is set.
        ClipboardManager clipboard = (ClipboardManager)c
        .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(stringToCopy);
        MessageHelper.showMessage(c, c.getString(SnsResourceIds.sns_sendto_confirm_clipboard));
    }

    public static boolean handleContextMenuItem(final Context c, final String valueToSend,
            MenuItem item) {
        // Returns false only for ids outside 1 to 4, which lets the caller's other menu handling
        // proceed.
        boolean handled = true;
        switch (item.getItemId()) {
            case MENU_ITEM_COPY:
                copyToClipboard(c, valueToSend);
                break;
            case MENU_ITEM_EMAIL:
                sendEmail(c, valueToSend);
                break;
            case MENU_ITEM_SMS:
                sendSms(c, valueToSend);
                break;
            case MENU_ITEM_TWITTER:
                sendTweet(c, valueToSend);
                break;
            default:
                Log.w(c.toString(), "Unable to handle context menu item selection");
                handled = false;
                break;
        }
        return handled;
    }

    public static boolean hasSmsApp(Context c) {
        final boolean canHandleSms;
        PackageManager pm = c.getPackageManager();
        // The probe uses the same ACTION_VIEW intent and mms-sms type that sendSms launches. The
        // body text only fills out the probe.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", "sometext");
        sendIntent.setType("vnd.android-dir/mms-sms");
        // MATCH_DEFAULT_ONLY limits matches to activities accepting CATEGORY_DEFAULT, which
        // startActivity needs.
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Returns true when at least one activity accepting CATEGORY_DEFAULT matches the probe.
        if (resInfoList.size() > 0) {
            canHandleSms = true;
        }
        else {
            canHandleSms = false;
        }

        return canHandleSms;
    }

    public static boolean hasTwitterApp(Context c) {
        return TwitterClientFinder.hasTwitterClient(c);
    }

    public static void sendEmail(final Context c, final String toSend) {
        final Intent intent;
        intent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 limits the chooser to activities that accept that MIME type.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, c.getString(SnsResourceIds.sns_sendto_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, toSend);
        // FLAG_ACTIVITY_NO_HISTORY keeps the launched activity off the back stack once the user
        // leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        c.startActivity(Intent.createChooser(intent, c
                .getString(SnsResourceIds.sns_sendto_prompt_email)));
    }

    public static void sendSms(final Context c, final String toSend) {
        final Intent intent;
        intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", toSend);
        intent.setType("vnd.android-dir/mms-sms");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        c.startActivity(Intent.createChooser(intent, c.getString(SnsResourceIds.sns_sendto_prompt)));
    }

    public static void sendTweet(final Context c, final String toSend) {
        TwitterClientFinder.shareViaTwitterClient(c, toSend);
    }

    /**
     * useSmsMenu becomes the listener's smsEnabled flag. This replaces any context menu listener
     * the view already had.
     */
    public static void attachContextMenu(Context c, TextView messageTextView, boolean useSmsMenu) {
        messageTextView.setOnCreateContextMenuListener(new SendToContextMenuListener(useSmsMenu));
    }
}
