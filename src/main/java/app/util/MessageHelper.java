/*
 * Shows short on-screen messages from any thread and turns handled exceptions into a logged error
 * plus one such message.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class MessageHelper {

    /**
     * Shows a short message on screen. It may be called from any thread: the message is shown
     * from the main thread.
     */
    public static void showMessage(final Context c, final String message) {
        // A Toast must be shown from a thread with a Looper, so even main-thread callers go
        // through this post and see the message a moment later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void handleException(final Context c, final Exception e) {
        Log.e(c.toString(), "Handled exception", e);
        // The exception's localized message fills the error_message format string.
        showMessage(c, c.getString(R.string.error_message, e.getLocalizedMessage()));
    }
}
