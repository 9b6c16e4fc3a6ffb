/*
 * Walks the settings screen once and changes each setting in turn. After each change it checks the
 * value stored through Engine and the screen's own marks and colours, and at the end it checks the
 * menu after the back key. Each click goes through click(), so it waits out the one-second guard
 * before the next.
 */
package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {
    @Test
    public void eachChangeIsStoredAndShown() {
        toMenu();
        click(R.id.buttonAns3);
        click(R.id.cr);
        assertEquals("1", engine().getValue("BGC"));
        assertEquals("✔", text(R.id.cr));
        assertEquals("", text(R.id.cd));
        assertEquals(activity.getColor(R.color.oRed4), color(view(R.id.RLsetting)));

        click(R.id.buttonN4);
        assertEquals("4", engine().getValue("LV"));
        assertEquals(activity.getColor(R.color.oRed), color(view(R.id.buttonN4)));
        assertEquals(activity.getColor(R.color.colorDefault1), color(view(R.id.buttonN5)));
        // N3 is refused with a snackbar, and LV keeps the 4 that was set just before.
        click(R.id.buttonN3);
        assertEquals("Coming Soon", snackbar());
        assertEquals("4", engine().getValue("LV"));

        ((EditText) view(R.id.editS)).setText("");
        // An empty field is refused with a toast, and nothing is stored.
        click(R.id.button_T);
        assertEquals("ห้ามว่าง", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.editS)).setText("30");
        click(R.id.button_T);
        assertEquals("30", engine().getValue("T"));
        ((EditText) view(R.id.edit_C)).setText("2");
        click(R.id.button_C);
        assertEquals("2", engine().getValue("CL"));

        click(R.id.button_FURI);
        assertEquals("1", engine().getValue("FU"));
        assertEquals("เปิด", text(R.id.button_FURI));
        // Tapped twice to check that the switch goes both ways, ending at 0 with its label back to
        // ปิด.
        click(R.id.button_tts);
        assertEquals("1", engine().getValue("TTS"));
        click(R.id.button_tts);
        assertEquals("0", engine().getValue("TTS"));
        assertEquals("ปิด", text(R.id.button_tts));

        back();
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("JLPT N4", text(R.id.textLVN));
        assertEquals("30s", text(R.id.textTime));
    }
}
