/*
 * Checks the word list: marked words come first with their readings and meanings, the rest show as
 * unknown rows, and a count of marked out of all words is shown. It also checks searching and both
 * ways back to the menu.
 */
package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;

public class WordListTest extends AppTest {
    /**
     * Binds a fresh holder at position and joins its three texts, so a row reads as word, reading
     * and meaning.
     */
    String row(int position) {
        RecyclerView list = view(R.id.recycler_view);
        WordListAdapter adapter = (WordListAdapter) list.getAdapter();
        WordListAdapter.MyViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.jp.getText() + " " + holder.kana.getText() + " " + holder.en.getText();
    }

    void search(String text) {
        ((EditText) view(R.id.editText_search)).setText(text);
        pass(2500);
    }

    @Test
    public void listsLearnedWordsAndSearchesThem() {
        db().update("1", "1");
        db().update("3", "1");
        toMenu();
        click(R.id.buttonAns2);
        assertEquals("2 of 100", text(R.id.wordtotol));
        assertEquals("水 みず น้ำ", row(0));
        assertEquals("山 やま ภูเขา", row(1));
        assertEquals("unknown ? ?", row(2));

        search("ภูเขา");
        assertEquals("山 やま ภูเขา", row(0));
        assertEquals("unknown ? ?", row(1));
        // The search text ends in an apostrophe, and the list is expected to show both marked
        // words again, as with no filter.
        search("やま'");
        assertEquals("水 みず น้ำ", row(0));
        assertEquals("山 やま ภูเขา", row(1));

        back();
        assertTrue(screen() instanceof HomeFragment);
        click(R.id.buttonAns2);
        click(R.id.back_wordlist);
        assertTrue(screen() instanceof HomeFragment);
    }
}
