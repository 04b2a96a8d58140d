/*
 * Checks the level list as the player reaches it from the start screen: three levels, row texts,
 * tapping a row, the lock rules and the refresh when the screen resumes. Progress is set directly
 * through the "array_pos" and "finish_one" preferences, and pause then resume stands in for
 * returning from a level. openLevels, row and tap are shared with GameActivityTest, which opens
 * every level through them.
 */
package com.mi.fruit.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    /** The level list as the player reaches it: the start screen's Start button. */
    static ActivityController<LevelActivity> openLevels() {
        // The intent the Start button fires is the one used to build the list, so the activity
        // starts as it would in the app.
        Intent intent = MainActivityTest.click(MainActivityTest.start(), R.id.buttonStart);
        return Robolectric.buildActivity(LevelActivity.class, intent).setup();
    }

    /** The row as the list shows it. */
    static String row(LevelActivity levels, int position) {
        // Running pending main-thread work lets the ListView lay out its rows first; getChildAt
        // indexes laid-out children only, so this reads rows near the top.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = levels.findViewById(R.id.listLevels);
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    static Intent tap(LevelActivity levels, int position) {
        ListView list = levels.findViewById(R.id.listLevels);
        // A fresh row from the adapter is passed as the clicked view, and the position doubles as
        // the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Null when the tap started nothing, as happens for a locked row.
        return shadowOf(levels).getNextStartedActivity();
    }

    @Test
    public void theListShowsEveryLevelAndATapOnLevelOnePlaysIt() {
        LevelActivity levels = openLevels().get();
        // One entry per line of assets/levels.txt.
        assertEquals(3, LevelActivity.levels.size());
        assertEquals("Level 1", row(levels, 0));
        assertEquals("Apple", LevelActivity.levels.get(0).getAnswer());
        // By the time the list opens, AppUtil.separated holds one picture per level.
        assertEquals(3, AppUtil.separated.length);

        // A different value is set first, so the last check proves the tap wrote 0.
        AppUtil.intSlectedLvl = 2;
        Intent game = tap(levels, 0);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, AppUtil.intSlectedLvl);
    }

    @Test
    public void levelsOpenUpToTheFurthestReachedAndAllAfterAFullRound() {
        ActivityController<LevelActivity> controller = openLevels();
        LevelActivity levels = controller.get();
        // On fresh preferences array_pos is 0, so only level 1 is open and a tap on level 2 starts
        // nothing.
        assertEquals("Level 2 (locked)", row(levels, 1));
        assertNull(tap(levels, 1));

        // Progress made in a level shows when the player comes back to the list.
        Utils.setPref(levels, "array_pos", 1);
        // Resuming runs onResume, which redraws the rows with the saved progress.
        controller.pause().resume();
        assertEquals("Level 2", row(levels, 1));
        assertEquals("Level 3 (locked)", row(levels, 2));
        tap(levels, 1);
        assertEquals(1, AppUtil.intSlectedLvl);

        // finish_one opens every level even though array_pos is back to 0.
        Utils.setPref(levels, "array_pos", 0);
        Utils.setPref(levels, "finish_one", true);
        controller.pause().resume();
        assertEquals("Level 3", row(levels, 2));
    }
}
