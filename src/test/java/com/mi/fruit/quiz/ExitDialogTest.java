/*
 * Checks the dialog MainActivity shows on back press. With the app feed served locally, the dialog
 * lists the feed's apps, a row opens that app's store page, More Apps opens the feed's link,
 * Cancel only closes the dialog and Exit finishes the activity. With no feed, the list and its
 * label are hidden. setUp clears AppUtil's static feed fields and makes AsyncTasks run on the
 * calling thread, so the fetch is already done when start() returns.
 */
package com.mi.fruit.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    private HttpServer feed;

    @Before
    public void setUp() {
        // These fields are static and survive between tests, so a feed fetched in one test would
        // otherwise fill the dialog in the no-feed test.
        AppUtil.moreAppsUrl = null;
        AppUtil.moreApps = null;
        // The feed is fetched as soon as the start screen opens.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Null in the test that serves nothing.
        if (feed != null) {
            // A zero delay closes the server without waiting for open exchanges, leaving the port
            // free for the next test.
            feed.stop(0);
        }
    }

    /** Serves stubs/apps.json on the port of the app's feed setting, as README says. */
    private void serveFeed() throws Exception {
        // The port and path come from the app's own feed URL, so AppFeedTask reaches this server;
        // the server listens on localhost whatever host the URL names.
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.apps_feed_url));
        // Resolved against the working directory of the test run.
        byte[] body = Files.readAllBytes(Paths.get("stubs/apps.json"));
        feed = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        feed.createContext(url.getPath(), exchange -> {
            // The body length is sent up front, as a fixed content length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        feed.start();
    }

    @Test
    public void backShowsTheMakersAppsAndEachButtonDoesWhatItSays() throws Exception {
        serveFeed();
        MainActivity activity = MainActivityTest.start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Three rows, one per app in the served feed.
        assertEquals(3, list.getAdapter().getCount());

        // The second row, at index 1, should open the store page of the package it shows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.flag.quiz", store.getDataString());

        dialog.findViewById(R.id.btn_moreapps).performClick();
        // The button opens exactly the link the feed stored in AppUtil.moreAppsUrl.
        assertEquals(AppUtil.moreAppsUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(AppUtil.moreAppsUrl.startsWith("https://play.google.com/store/apps/developer"));

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog but keeps the activity running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second back press builds a new dialog, so the latest dialog is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoFeedTheListAndItsLabelAreHidden() {
        // No feed is served, so the fetch fails and AppUtil.moreApps stays null.
        MainActivityTest.start().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.listView).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.textView1).getVisibility());
    }
}
