package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void splashThenHomeMenu() {
        assertTrue(screen() instanceof SpashScreenFragment);
        assertEquals("0:0:5:60:4:", engine().getValue("S") + ":" + engine().getValue("HS") + ":"
                + engine().getValue("LV") + ":" + engine().getValue("T") + ":" + engine().getValue("CL") + ":");
        assertEquals("0", engine().getValue("CO"));
        assertEquals(100, db().size());
        toMenu();
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("เริ่มเกมส์", text(R.id.buttonAns1));
        assertEquals("ลิสคำศัพท์", text(R.id.buttonAns2));
        assertEquals("ตั้งค่า", text(R.id.buttonAns3));
        assertEquals("JLPT N5", text(R.id.textLVN));
        assertEquals("HIGH SCORE : 0", text(R.id.textScore));
    }
}
