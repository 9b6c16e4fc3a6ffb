/*
 * Checks the first start: the splash, then the menu with the stored defaults, and that stopping or
 * recreating the activity during the splash still reaches the menu. launch() is overridden to
 * register a fragment lifecycle listener before setup(), because setup() already creates the
 * splash's view and a listener added later would miss it.
 */
package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchTest extends AppTest {
    final List<Class<?>> shown = new ArrayList<>();
    String coAtSplash;

    /** Notes each screen as its view is created, so a slow start cannot skip past the splash. */
    @Override
    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        // Passing false notes only this manager's own fragments, not child fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                        shown.add(f.getClass());
                        if (f instanceof SpashScreenFragment) {
                            coAtSplash = engine().getValue("CO");
                        }
                    }
                }, false);
        controller.setup();
    }

    @Test
    public void splashThenHomeMenu() {
        toMenu();
        assertEquals(Arrays.asList(SpashScreenFragment.class, HomeFragment.class), shown);
        assertEquals("0", coAtSplash);
        // Joined into one string, so a failure shows all five stored defaults together.
        assertEquals("0:0:5:60:4:", engine().getValue("S") + ":" + engine().getValue("HS") + ":"
                + engine().getValue("LV") + ":" + engine().getValue("T") + ":" + engine().getValue("CL") + ":");
        assertEquals(100, db().size());
        assertEquals("เริ่มเกมส์", text(R.id.buttonAns1));
        assertEquals("ลิสคำศัพท์", text(R.id.buttonAns2));
        assertEquals("ตั้งค่า", text(R.id.buttonAns3));
        assertEquals("JLPT N5", text(R.id.textLVN));
        assertEquals("HIGH SCORE : 0", text(R.id.textScore));
    }

    @Test
    public void leavingDuringTheSplashStillReachesTheMenu() {
        // The activity stays stopped for 2.1 seconds, longer than the two-second splash, so the
        // switch to the menu falls due while it is stopped.
        controller.pause().saveInstanceState(new Bundle()).stop();
        pass(2100);
        controller.restart().resume();
        toMenu();
    }

    @Test
    public void turningDuringTheSplashKeepsOneFullScreenThread() {
        controller.recreate();
        activity = controller.get();
        toMenu();
        // Recreating must not leave a second thread declared in ScreenManager's active method
        // running beside the new one.
        assertEquals(1, threads(ScreenManager.class, "active"));
    }
}
