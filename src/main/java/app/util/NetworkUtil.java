/*
 * Downloads a URL into an app-private file, opens HTTP GET streams, and reports whether any
 * network is connected. downloadFile calls openHttpStream and copies the body in 1024-byte chunks
 * to the file named outFileName. It returns true only when the copy and both closes succeed;
 * failures are reported through MessageHelper or the log and yield false. openHttpStream returns
 * null rather than throwing for a response other than 200, so its callers must check for null.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class NetworkUtil {
    public static boolean downloadFile(final Context appContext, final String urlString,
            final String outFileName) {
        boolean success = false;
        InputStream in = null;
        try {
            in = openHttpStream(urlString, false);
        } catch (IOException e) {
            MessageHelper.handleException(appContext, e);
        }
        if (in != null) {
            FileOutputStream out = null;
            try {
                // MODE_PRIVATE overwrites any existing file of that name rather than appending to
                // it.
                out = appContext.openFileOutput(outFileName,
                        Context.MODE_PRIVATE);

                byte[] buffer = new byte[1024];
                while (true) {
                    // read returns -1 only at end of stream. A read can return fewer than 1024
                    // bytes, so only the first len bytes are written each time.
                    int len = in.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    out.write(buffer, 0, len);
                }

                // success becomes true only after both closes succeed. The closeQuietly calls in
                // finally cover the paths where an exception skipped these lines.
                out.close();
                in.close();
                success = true;
            } catch (FileNotFoundException e) {
                // An output file that cannot be opened is only logged; the user gets no
                // MessageHelper report.
                Log.w(appContext.toString(), "Cannot write to file: " + outFileName);
            } catch (IOException e) {
                MessageHelper.handleException(appContext, e);
            } finally {
                // Closing the input stream also releases the connection.
                closeQuietly(out);
                closeQuietly(in);
            }
        }
        return success;
    }

    private static void closeQuietly(final Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // The failure that left it open has already been reported.
            }
        }
    }
    
    /**
     * When spoofAgent is true, the default User-Agent header is replaced with a fixed mobile
     * browser string.
     */
    public static InputStream openHttpStream(final String urlString, boolean spoofAgent)
            throws IOException {
        InputStream in = null;
        int response = -1;
        URL url = new URL(urlString);
        URLConnection conn = url.openConnection();

        // URLs whose connection is not HTTP, such as file: URLs, fail here before any request is
        // sent.
        if (!(conn instanceof HttpURLConnection)) {
            throw new IOException("Not an HTTP connection");
        }
        try {
            HttpURLConnection httpConn = (HttpURLConnection)conn;
            httpConn.setAllowUserInteraction(false);
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET");
            // Only the connect timeout is set. Reads keep the connection's default timeout.
            httpConn.setConnectTimeout(5000);
            if (spoofAgent) {
                httpConn.setRequestProperty("User-Agent",
                        "Mozilla/5.0 (Linux; U; Android 2.2.3; en-us; Droid Build/FRK76) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Safari/533.1");
            }
            httpConn.connect();
            response = httpConn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                in = httpConn.getInputStream();
            }
        } catch (Exception e) {
            // Any failure, including a timeout or a refused connection, is logged with its cause
            // and then rethrown as a new IOException that does not carry the original exception.
            Log.e("openHttpConnection", "Error in opening connection", e);
            throw new IOException("Error connecting");
        }
        return in;
    }

    @SuppressWarnings("deprecation")
    public static boolean hasNetworkConnection(final Context appContext) {
        boolean connected = false;
        ConnectivityManager connManager = (ConnectivityManager)appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo[] netInfo = connManager.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo info : netInfo) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        return connected;
    }
}
