/*
 * Plays whole games through the screen and checks what wrong answers do to the timer, the face and
 * the bubble, and how a lost game stores S and HS and brings the menu back. Each test stores its
 * setting through Engine before toMenu(), so the game reads it when it starts. Answers are a
 * second or more apart because of the guard against double presses.
 */
package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameTest extends AppTest {
    /**
     * Reads the countdown as an int by dropping the s suffix, so "57s" gives 57.
     */
    int time() {
        return Integer.parseInt(text(R.id.textTime).replace("s", ""));
    }

    boolean inMenu() {
        return text(R.id.buttonAns1).equals("เริ่มเกมส์");
    }

    @Test
    public void wrongAnswersCostTimeChangeTheFaceAndEndTheGameAtTheLimit() {
        // With CL at 3, the first two wrong answers only change the face and the bubble, and the
        // third one ends the game.
        engine().setValue("CL", "3");
        toMenu();
        startGame();
        // The bubbles of the greeting and of the game's start are gone after three seconds.
        pass(3000);
        int start = time();
        answer(false);
        assertEquals(R.drawable.f1, face());
        pass(100);
        assertEquals("อ๊ะผิดซะแล้ว!", text(R.id.msgbox));
        pass(1200);
        answer(false);
        assertEquals(R.drawable.f2, face());
        pass(100);
        assertEquals("อ๊ะตอบผิดอีกแล้วนะ!!", text(R.id.msgbox));
        pass(1200);
        // Penalties of 1 and 4 seconds beside a few seconds of countdown.
        assertTrue(start - time() >= 6);
        answer(false);
        assertEquals(R.drawable.f3, face());
        waitFor(this::inMenu);
    }

    @Test
    public void gameOverStoresTheScoreAndSometimesShowsAnAd() {
        engine().setValue("CL", "1");
        toMenu();
        startGame();
        pass(3000);
        answer(true);
        pass(1300);
        answer(false);
        waitFor(() -> text(R.id.msgbox).equals("แพ้ซะแล้ว .."));
        assertEquals("1", engine().getValue("S"));
        assertEquals("1", engine().getValue("HS"));
        waitFor(this::inMenu);
        assertEquals("HIGH SCORE : 1", text(R.id.textScore));
        // About one game in three asks for an interstitial.
        for (int game = 0; game < 25 && ShadowLog.getLogsForTag("InterstitialAd").isEmpty(); game++) {
            pass(1300);
            startGame();
            answer(false);
            waitFor(this::inMenu);
            assertEquals("0", engine().getValue("S"));
        }
        // show() logs under the InterstitialAd tag on each call, and the loop stops at the first
        // entry, so a count of one means exactly one ad was shown; if no ad comes in 25 games,
        // this assertion fails.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals("1", engine().getValue("HS"));
        // The face of each ended game stops blinking; only the menu's own goes on.
        pass(3500);
        assertEquals(1, threads(HomeFragment.class, "Threading"));
    }

    @Test
    public void furiganaHintFollowsEachQuestion() {
        engine().setValue("FU", "1");
        toMenu();
        startGame();
        pass(3000);
        answer(true);
        waitFor(() -> text(R.id.msgbox).equals(shown().getFURIGANA()));
    }
}
