/*
 * Builds the send-to context menu for a view. Copy and email are always added. SMS is added only
 * when smsEnabled is set and an SMS app resolves, and tweet only when a listed Twitter client is
 * installed. SendToHelper.handleContextMenuItem acts on the item ids added here.
 */
package app.util;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;

final class SendToContextMenuListener implements View.OnCreateContextMenuListener {

    final boolean smsEnabled;

    SendToContextMenuListener(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(SnsResourceIds.sns_sendto_title);
        Context c = v.getContext();
        menu.add(0, SendToHelper.MENU_ITEM_COPY, 0, c.getString(SnsResourceIds.sns_sendto_value_clipboard));
        // hasSmsApp is evaluated first, so its package query runs even when smsEnabled is false.
        if (SendToHelper.hasSmsApp(c) && smsEnabled) {
            menu.add(0, SendToHelper.MENU_ITEM_SMS, 0, c.getString(SnsResourceIds.sns_sendto_value_sms));
        }
        menu.add(0, SendToHelper.MENU_ITEM_EMAIL, 0, c.getString(SnsResourceIds.sns_sendto_value_email));
        if (SendToHelper.hasTwitterApp(c)) {
            menu.add(0, SendToHelper.MENU_ITEM_TWITTER, 0, c.getString(SnsResourceIds.sns_sendto_value_tweet));
        }
    }
}
