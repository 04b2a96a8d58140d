/*
 * Checks the start screen: it runs full screen, applies a custom font to its title and shows the
 * banner only when a network is active. Its Start, Rate and Share buttons are checked through the
 * intents they fire. start, click and noNetwork are shared helpers that the level, game and
 * exit-dialog tests build on, so changing them changes how those tests reach their screens.
 */
package com.mi.fruit.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        // Drives the activity through create, start and resume, as the system would open it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent click(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Returns the intent the click started, or null if the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AppUtil.isNetworkAvailable return false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void startScreenOpensFullScreenWithItsFontsAndTheBannerFollowsTheNetwork() {
        MainActivity activity = start();
        TextView title = activity.findViewById(R.id.info_text);
        assertNotNull(title.getTypeface());
        // A typeface other than the default shows the custom font was applied.
        assertNotEquals(android.graphics.Typeface.DEFAULT, title.getTypeface());
        // Tests the full-screen bit among the window's flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        noNetwork();
        // A second start screen, opened with no network, hides its banner.
        assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void startOpensTheLevelList() {
        Intent intent = click(start(), R.id.buttonStart);
        assertEquals(LevelActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageOfThePackage() {
        Intent intent = click(start(), R.id.buttonRate);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link carries the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.mi.fruit.quiz", intent.getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        Intent intent = click(start(), R.id.buttonShare);
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Fruit Quiz"));
        assertEquals("Fruit Quiz", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
