/*
 * Checks edge cases: a game that ends below the stored high score, a time limit that is not a
 * whole number, and a word list where most words are marked. Each test sets its state through
 * Engine or DBManage before toMenu().
 */
package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SlipsTest extends AppTest {
    @Test
    public void aLowerScoreLeavesTheHighScore() {
        engine().setValue("HS", "3");
        engine().setValue("CL", "1");
        toMenu();
        startGame();
        answer(true);
        pass(1300);
        answer(false);
        // The score label switches to its HIGH form only once the game has ended and the menu is
        // back.
        waitFor(() -> text(R.id.textScore).startsWith("HIGH"));
        assertEquals("1", engine().getValue("S"));
        assertEquals("3", engine().getValue("HS"));
        assertEquals("HIGH SCORE : 3", text(R.id.textScore));
    }

    @Test
    public void aTimeLimitThatIsNoWholeNumberIsRefused() {
        toMenu();
        click(R.id.buttonAns3);
        ((EditText) view(R.id.editS)).setText("2.5");
        click(R.id.button_T);
        assertEquals("ตัวเลขเท่านั้น", ShadowToast.getTextOfLatestToast());
        assertEquals("60", engine().getValue("T"));
        click(R.id.back_setting);
        pass(300);
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("60s", text(R.id.textTime));
    }

    @Test
    public void everyLearnedWordHasItsRowWhenMostAreLearned() {
        // Marks the words with IDs 1 to 60, so that binding position 59 checks whether the last of
        // them still gets its own row instead of the unknown one.
        for (int id = 1; id <= 60; id++) {
            db().update("" + id, "1");
        }
        toMenu();
        click(R.id.buttonAns2);
        RecyclerView list = view(R.id.recycler_view);
        WordListAdapter adapter = (WordListAdapter) list.getAdapter();
        assertEquals(100, adapter.getItemCount());
        WordListAdapter.MyViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 59);
        assertNotEquals("unknown", row.jp.getText().toString());
    }
}
