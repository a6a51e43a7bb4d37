/*
 * Serves a fixed release description on a loopback HTTP server at the update_url path, then checks
 * which dialog, if any, the update check leaves showing. Each test first marks the agreement as
 * given. startAndCheck waits for the worker thread before draining the main looper.
 */
package com.syvolia.lkgamesports;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The update check that MainActivity starts, against release descriptions served here. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HttpServer server;

    @Before
    public void agreedBefore() {
        // Without this flag the first-start agreement dialog would be the latest dialog, and the
        // assertNull checks would fail.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0)
                .edit().putBoolean("first_launch", false).commit();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String body) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri url = Uri.parse(context.getString(context.getResources()
                .getIdentifier("update_url", "string", context.getPackageName())));
        // Binds the port and path taken from update_url itself, so the app's request reaches this
        // server with the setting unchanged.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            // A length of 0 makes the JDK server send a chunked body, so its size need not be
            // known beforehand.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body.getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
    }

    /** Starts the app and waits for its update check to end. */
    static MainActivity startAndCheck() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getAllStackTraces lists only live threads, so a check that already ended needs no join.
        // The 10-second cap exceeds fetch's two 5000 ms timeouts.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("UpdateManager")) {
                thread.join(10_000);
            }
        }
        // The update dialog is posted with runOnUiThread and appears only once the main looper is
        // idled.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aNewerReleaseOffersItsDownload() throws Exception {
        // Served code 2 against the installed 1 passes the strict comparison.
        serve("{\"versionCode\": 2, \"versionName\": \"1.1\", \"downloadUrl\": \"http://localhost/a.apk\"}");
        MainActivity activity = startAndCheck();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("1.1"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost/a.apk", download.getDataString());
    }

    @Test
    public void theSameVersionShowsNothing() throws Exception {
        // Equal codes, 1 and 1, fail the strict comparison, so no dialog appears.
        serve("{\"versionCode\": 1, \"versionName\": \"1.0\", \"downloadUrl\": \"http://localhost/a.apk\"}");
        startAndCheck();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnreachableServerShowsNothing() throws Exception {
        // With no server listening, the connection fails inside the worker's try, and the activity
        // keeps running with no dialog.
        assertFalse(startAndCheck().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
