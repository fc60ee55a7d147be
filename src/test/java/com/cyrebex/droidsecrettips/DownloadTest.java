/*
 * Checks both editions against a local HTTP server that serves a zip of updated tips, or a
 * failure. Subclasses of the editions swap in the server's URL. Each run starts the edition with
 * the network up, waits for its download task, then checks the theme colour and the tips shown.
 */
package com.cyrebex.droidsecrettips;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.TextView;

import com.cyrebex.droidsecrettipspro.TipsMainPro;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.cyrebex.droidsecrettips.ProEditionTest.idle;
import static com.cyrebex.droidsecrettips.ProEditionTest.spinner;
import static com.cyrebex.droidsecrettips.ProEditionTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The updated tips, served from 127.0.0.1 in place of the host that getDownloadUrl names.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Static because Robolectric builds the activity from its class alone, so the subclasses can
     * only read the URL from here.
     */
    static String url;

    public static class LocalPro extends TipsMainPro {
        @Override
        protected String getDownloadUrl() {
            return url;
        }
    }

    public static class LocalFree extends TipsMainFree {
        @Override
        protected String getDownloadUrl() {
            return url;
        }
    }

    private HttpServer server;
    private int status = 200;

    @Before
    public void serveTips() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // The entry names match the three files that unpackTips takes, one a level, each holding
        // two tips.
        for (int level = 1; level <= 3; level++) {
            zip.putNextEntry(new ZipEntry("tips" + level + "v2.txt"));
            zip.write(("Updated " + level + ": first\nUpdated " + level + ": second\n").getBytes("UTF-8"));
        }
        zip.close();
        final byte[] body = bytes.toByteArray();
        // Port 0 lets the system pick a free port, read back below to form the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tipsv2.zip", exchange -> {
            // A length of -1 sends headers with no body, which is what the 404 case gets.
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            OutputStream out = exchange.getResponseBody();
            if (status == 200) {
                out.write(body);
            }
            out.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/tipsv2.zip";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Starts the edition with the network up and waits until its download has finished.
     */
    private static Activity startAndDownload(String edition, Class<? extends Activity> local)
            throws InterruptedException {
        Activity screen = Launcher.start(edition, local).get();
        CountDownLatch done = new CountDownLatch(1);
        // execute() queues on AsyncTask's serial executor, so this latch task runs only after the
        // download task's background work has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // onPostExecute was posted to the main looper; idling runs it before the checks.
        idle();
        return screen;
    }

    private static int textColor(Activity screen) {
        return ((TextView) screen.findViewById(R.id.mainpro_TextView)).getCurrentTextColor();
    }

    @Test
    public void downloadedTipsShowInTheDarkThemeInBothEditions() throws InterruptedException {
        TipsMainPro pro = (TipsMainPro) startAndDownload("TipsMainPro", LocalPro.class);
        // White text marks the dark theme that applyTheme(false) sets.
        assertEquals(Color.WHITE, textColor(pro));
        assertTrue(tip(pro), tip(pro).startsWith("Updated "));
        // Position 3 reads the third downloaded file, whose tips start "Updated 3: ".
        spinner(pro).setSelection(3);
        idle();
        assertTrue(tip(pro), tip(pro).startsWith("Updated 3: "));

        Activity free = startAndDownload("TipsMainFree", LocalFree.class);
        assertEquals(Color.WHITE, textColor(free));
        assertTrue(tip(free), tip(free).startsWith("Updated "));
    }

    @Test
    public void aFailedDownloadLeavesTheBundledTipsInTheLightTheme() throws InterruptedException {
        // The server still answers, but with no body, so the edition keeps its bundled tips in the
        // light theme.
        status = 404;
        Activity pro = startAndDownload("TipsMainPro", LocalPro.class);
        assertEquals(Color.BLACK, textColor(pro));
        assertTrue(tip(pro), !tip(pro).startsWith("Updated "));

        // With the server stopped the connection itself fails, and the error reaches the user as a
        // message.
        server.stop(0);
        Activity free = startAndDownload("TipsMainFree", LocalFree.class);
        assertEquals(Color.BLACK, textColor(free));
        assertEquals("Network error: Error connecting", ShadowToast.getTextOfLatestToast());
    }
}
