/*
 * Plays levels through the real screens and checks the game: the opening state, right and wrong
 * words, Next and Home, the reset button, the three hints and their coin costs, the coins dialog's
 * video reward, and back with the full-screen ad. The helpers reach a level the way a player does,
 * read the top word row and the 16-tile letter pool from the view tree, tap pool letters by their
 * text, and read the saved "coins" preference.
 */
package com.mi.fruit.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() {
        // The host's part: Robolectric's MediaPlayer plays nothing it has no media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** A level as the player opens it: start screen, Start, a tap on the level in the list. */
    static GameActivity play(int level) {
        // Saving array_pos first opens the level's row; a tap on a locked row starts nothing and
        // gives a null intent.
        Utils.setPref(RuntimeEnvironment.getApplication(), "array_pos", level);
        Intent intent = LevelActivityTest.tap(LevelActivityTest.openLevels().get(), level);
        // The intent LevelActivity started is fed into a GameActivity driven through create, start
        // and resume.
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The letters of the top row, "_" where a blank is left. */
    static String top(GameActivity game) {
        StringBuilder word = new StringBuilder();
        ViewGroup row = game.findViewById(R.id.gridLayQuChars);
        for (int i = 0; i < row.getChildCount(); i++) {
            ViewGroup tile = (ViewGroup) row.getChildAt(i);
            // Tiles without a child add nothing, so only tiles holding a letter or "_" count.
            if (tile.getChildCount() > 0) {
                word.append(((TextView) tile.getChildAt(0)).getText());
            }
        }
        return word.toString();
    }

    static TextView poolTile(GameActivity game, int i) {
        ViewGroup pool = game.findViewById(R.id.gridLayAnswerChars);
        // Each pool cell holds its letter as its first child.
        return (TextView) ((ViewGroup) pool.getChildAt(i)).getChildAt(0);
    }

    /** The letters still free in the pool. */
    static String pool(GameActivity game) {
        StringBuilder letters = new StringBuilder();
        // The pool always has 16 cells, as the opening test checks; a disabled tile is a letter
        // already placed.
        for (int i = 0; i < 16; i++) {
            if (poolTile(game, i).isEnabled()) {
                letters.append(poolTile(game, i).getText());
            }
        }
        return letters.toString();
    }

    static void tapLetters(GameActivity game, String letters) {
        for (char letter : letters.toCharArray()) {
            // For each wanted letter, the first free tile with that text is tapped once; a letter
            // not free in the pool is silently skipped.
            for (int i = 0; i < 16; i++) {
                TextView tile = poolTile(game, i);
                if (tile.isEnabled() && tile.getText().toString().equals(String.valueOf(letter))) {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    static int coins() {
        // The -1 default tells an unsaved coin count apart from zero.
        return Utils.getPref(RuntimeEnvironment.getApplication(), "coins", -1);
    }

    static Dialog dialogAfter(GameActivity game, int id) {
        // If the click opens no dialog, this returns whatever dialog was opened last.
        game.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLevelOpensWithItsPictureMaskedWordPoolRewardAndCoins() {
        GameActivity game = play(0);
        assertEquals("Lvl.1", text(game, R.id.txtCount));
        assertNotNull(((ImageView) game.findViewById(R.id.imgView)).getDrawable());
        assertEquals("_____", top(game));
        assertEquals(16, ((ViewGroup) game.findViewById(R.id.gridLayAnswerChars)).getChildCount());
        String pool = pool(game);
        // Taking one of each letter of APPLE out, both P's included, leaves 11 of 16, so the pool
        // holds the answer plus 11 other letters.
        for (char letter : "APPLE".toCharArray()) {
            pool = pool.replaceFirst(String.valueOf(letter), "");
        }
        assertEquals(11, pool.length());
        // An unhinted level shows a reward of 10.
        assertEquals("+ 10", text(game, R.id.textCountCoins));
        // With no saved coins the count shown is intDefultHint, 50.
        assertEquals(String.valueOf(AppUtil.intDefultHint), text(game, R.id.textCoins));
    }

    @Test
    public void theRightWordPaysTheRewardAndAWrongOneShakesAndResets() {
        GameActivity game = play(0);
        // These are the right letters in the wrong order; filling all five slots triggers the
        // toast, the shake and the reset.
        tapLetters(game, "ELPPA");
        assertEquals("Wrong Word!! Try Again.", ShadowToast.getTextOfLatestToast());
        assertNotNull(game.findViewById(R.id.gridLayQuChars).getAnimation());
        assertEquals("_____", top(game));
        // All five letters are free again.
        assertEquals(16, pool(game).length());

        tapLetters(game, "APPLE");
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next.isShowing());
        assertEquals("Apple", ((TextView) next.findViewById(R.id.txtAnswerCorrect)).getText().toString());
        // 50 + 10 = 60 once the reward is paid.
        assertEquals(AppUtil.intDefultHint + 10, coins());
        // array_pos moves to 1, which opens level 2 in the list.
        assertEquals(1, Utils.getPref(game, "array_pos", 0));
    }

    @Test
    public void nextPlaysTheNextLevelAndAfterTheLastOneTheRoundRestarts() {
        GameActivity game = play(0);
        tapLetters(game, "APPLE");
        // Next loads the following level in the same activity rather than finishing it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        assertEquals("Lvl.2", text(game, R.id.txtCount));
        assertEquals("_____", top(game));
        assertFalse(game.isFinishing());

        // Level index 2 is the last of the three; finishing it sets finish_one, wraps array_pos to
        // 0 and closes the game.
        GameActivity last = play(2);
        assertEquals("_________", top(last));
        tapLetters(last, "STARFRUIT");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        assertTrue(Utils.getPref(last, "finish_one", false));
        assertEquals(0, Utils.getPref(last, "array_pos", -1));
        assertTrue(last.isFinishing());

        GameActivity home = play(0);
        tapLetters(home, "APPLE");
        // Home ends the game instead of loading the next level.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGoHome).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void resetGivesPlacedLettersBack() {
        GameActivity game = play(0);
        tapLetters(game, "AP");
        assertEquals("AP___", top(game));
        // Two tiles used, so 14 of 16 are free.
        assertEquals(14, pool(game).length());
        game.findViewById(R.id.imgReset).performClick();
        assertEquals("_____", top(game));
        assertEquals(16, pool(game).length());
    }

    @Test
    public void eachHintCostsItsCoinsAndRevealingLettersWorksOnceALevel() {
        // 100 coins covers every hint in turn.
        Utils.setPref(RuntimeEnvironment.getApplication(), "coins", 100);
        GameActivity game = play(0);
        dialogAfter(game, R.id.imgHint).findViewById(R.id.linShowOneImage).performClick();
        assertEquals("A____", top(game));
        assertEquals(15, pool(game).length());
        // 100 − 5 = 95, and each hint lowers the level's reward, here from 10 to 9.
        assertEquals(100 - AppUtil.intReduceHintOne, coins());
        assertEquals("+ 9", text(game, R.id.textCountCoins));

        dialogAfter(game, R.id.imgHint).findViewById(R.id.linRevealFewChar).performClick();
        // Two more letters are placed, so 13 tiles stay free and 100 − 5 − 10 = 85 coins remain.
        assertEquals("A_PL_", top(game));
        assertEquals(13, pool(game).length());
        assertEquals(100 - AppUtil.intReduceHintOne - AppUtil.intReduceHintFew, coins());
        // Reveal-few is off for the rest of the level, even though 85 coins would cover it.
        assertFalse(dialogAfter(game, R.id.imgHint).findViewById(R.id.linRevealFewChar).isEnabled());

        dialogAfter(game, R.id.imgHint).findViewById(R.id.linRevealAnswer).performClick();
        // Solving costs 30 and then pays the reward left after the hints: 100 − 5 − 10 − 30 + 4 =
        // 59.
        assertEquals(100 - AppUtil.intReduceHintOne - AppUtil.intReduceHintFew - AppUtil.intReduceHintSolve + 4, coins());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        assertEquals("Lvl.2", text(game, R.id.txtCount));
        // A new level makes reveal-few available again.
        assertTrue(dialogAfter(game, R.id.imgHint).findViewById(R.id.linRevealFewChar).isEnabled());
    }

    @Test
    public void unaffordableHintsAreDisabled() {
        // 4 coins is one below the cheapest hint, so all three hints are off.
        Utils.setPref(RuntimeEnvironment.getApplication(), "coins", AppUtil.intReduceHintOne - 1);
        Dialog hints = dialogAfter(play(0), R.id.imgHint);
        assertFalse(hints.findViewById(R.id.linShowOneImage).isEnabled());
        assertFalse(hints.findViewById(R.id.linRevealFewChar).isEnabled());
        assertFalse(hints.findViewById(R.id.linRevealAnswer).isEnabled());
    }

    @Test
    public void theCoinsDialogsVideoPaysTheRewardAndNeedsTheNetwork() {
        GameActivity game = play(0);
        Dialog coinsDialog = dialogAfter(game, R.id.layParrentCoins);
        // With no saved coins, the title counts the default 50 as hints.
        assertEquals("You have " + AppUtil.intDefultHint + " hints",
                ((TextView) coinsDialog.findViewById(R.id.txtTitle)).getText().toString());
        // Here RewardedVideoAd is already loaded and show plays it through at once, paying
        // REWARD_AMOUNT and closing the dialog.
        coinsDialog.findViewById(R.id.linVideo).performClick();
        assertFalse(coinsDialog.isShowing());
        assertEquals(AppUtil.intDefultHint + RewardedVideoAd.REWARD_AMOUNT, coins());

        // With no active network the video is refused with a toast, and the coins stay at 60.
        MainActivityTest.noNetwork();
        dialogAfter(game, R.id.layParrentCoins).findViewById(R.id.linVideo).performClick();
        assertEquals("Internet Connection Require!", ShadowToast.getTextOfLatestToast());
        assertEquals(AppUtil.intDefultHint + RewardedVideoAd.REWARD_AMOUNT, coins());
    }

    @Test
    public void backShowsTheLoadedInterstitialAndReturns() {
        GameActivity game = play(0);
        // The ad is a private field, so it is read by reflection.
        InterstitialAd interstitial = ReflectionHelpers.getField(game, "mInterstitialAd");
        assertTrue(interstitial.isLoaded());
        game.onBackPressed();
        // show marks the ad as no longer loaded, which proves back showed it before finishing.
        assertFalse(interstitial.isLoaded());
        assertTrue(game.isFinishing());
    }
}
