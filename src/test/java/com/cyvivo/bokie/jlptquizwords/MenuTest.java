/*
 * Checks the menu that HomeFragment shows: its colours for a stored theme, the greeting bubble and
 * face, the tap on the face that resets progress, the level label and the back key. Stored values
 * and word marks are set through Engine and DBManage before toMenu(), so the menu reads them when
 * it first draws.
 */
package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.util.Arrays;

public class MenuTest extends AppTest {
    @Test
    public void menuIsInTheThemeColourAndGreetsOnce() {
        engine().setValue("BGC", "1");
        toMenu();
        for (int id : new int[]{R.id.buttonAns1, R.id.buttonAns2, R.id.buttonAns3}) {
            assertEquals(activity.getColor(R.color.oRed), color(view(id)));
        }
        assertEquals(activity.getColor(R.color.oRed4), color(view(R.id.bghome)));
        assertEquals(activity.getColor(R.color.oRed3), color(view(R.id.lbbg)));
        assertEquals("60s", text(R.id.textTime));
        assertEquals("1", engine().getValue("CO"));
        waitFor(() -> view(R.id.msgbox).getVisibility() == View.VISIBLE);
        assertTrue(Arrays.asList("สวัสดีจ้า", "ยินดีต้อนรับ").contains(text(R.id.msgbox)));
        // Right after the greeting the face is n3 or n4, and waitFor then expects it to turn to n1
        // or n2 within three seconds.
        assertTrue(Arrays.asList(R.drawable.n3, R.drawable.n4).contains(face()));
        waitFor(() -> Arrays.asList(R.drawable.n1, R.drawable.n2).contains(face()));
    }

    @Test
    public void tappingTheFaceUnlearnsEveryWordAndClearsTheHighScore() {
        engine().setValue("HS", "7");
        // Two words are marked 1 beforehand so that the tap has marks to clear, and size(1) is
        // then expected to be 0.
        db().update("1", "1");
        db().update("70", "1");
        toMenu();
        view(R.id.imgFace).performClick();
        assertTrue(Arrays.asList(R.drawable.t1, R.drawable.t2, R.drawable.t3).contains(face()));
        assertEquals(0, db().size(1));
        assertEquals("0", engine().getValue("HS"));
    }

    @Test
    public void levelLabelShowsTheFirstWord() {
        toMenu();
        click(R.id.textLVN);
        assertEquals("水", snackbar());
    }

    @Test
    public void backKeyFirstShowsABubbleThenLeaves() {
        toMenu();
        pass(3000);
        back();
        waitFor(() -> view(R.id.msgbox).getVisibility() == View.VISIBLE);
        assertTrue(Arrays.asList("จะไปแล้วหรอ?", "บะบายนะ").contains(text(R.id.msgbox)));
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
