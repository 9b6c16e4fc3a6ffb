/*
 * Checks a quiz question against the word database: the shown word, its four distinct answers, the
 * timer, the score and the word's mark after a right answer, a level whose words are all marked,
 * and the closing of cursors.
 */
package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.StrictMode;

import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuizTest extends AppTest {
    @Test
    public void rightAnswerScoresAndMarksTheWordLearned() {
        toMenu();
        startGame();
        Word word = shown();
        assertEquals("5", word.getLV());
        assertEquals("0", word.getC());
        List<String> answers = answers();
        assertEquals(4, new HashSet<>(answers).size());
        assertTrue(answers.contains(meaning(word)));
        int time = Integer.parseInt(text(R.id.textTime).replace("s", ""));
        assertTrue(time > 50 && time <= 60);

        answer(true);
        assertEquals("SCORE : 1", text(R.id.textScore));
        assertNotEquals(word.getJP(), text(R.id.textQ));
        // Each word that queryWORD(1, "") returns must be the answered one, and size(1) being 1
        // rules out an empty result.
        for (Word learned : db().queryWORD(1, "")) {
            assertEquals(word.getID(), learned.getID());
        }
        assertEquals(1, db().size(1));
    }

    @Test
    public void aLevelWithEveryWordLearnedStillAsks() {
        // Marks each level-5 word with 1, so a game at the default level has no unmarked word
        // left.
        for (Word word : db().queryWORD()) {
            if (word.getLV().equals("5")) {
                db().update(word.getID(), "1");
            }
        }
        toMenu();
        startGame();
        assertEquals("5", shown().getLV());
    }

    @Test
    public void everyQueryClosesItsCursor() {
        List<String> leaks = new CopyOnWriteArrayList<>();
        // StrictMode reports an SQLite object that is collected without close(). The listener runs
        // inline, and the gc and runFinalization after the walk through the menu, the word list
        // and the game force those reports before the policy is reset.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, violation -> leaks.add(violation.getMessage())).build());
        try {
            toMenu();
            click(R.id.textLVN);
            click(R.id.buttonAns2);
            click(R.id.back_wordlist);
            waitFor(() -> text(R.id.buttonAns1).equals("เริ่มเกมส์"));
            startGame();
            System.gc();
            System.runFinalization();
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        assertEquals(Collections.emptyList(), leaks);
    }
}
