package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user does, from MainActivity, and drives it on the main looper. The app
 * waits on its own threads with real sleeps, so the tests sleep too and then run the looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        pass(1100);
    }

    /** Lets the app's threads sleep for ms, then runs what they posted to the main thread. */
    void pass(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the splash screen and the menu's first drawing. */
    void toMenu() {
        pass(2000);
        waitFor(() -> screen() instanceof HomeFragment && text(R.id.buttonAns1).equals("เริ่มเกมส์"));
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.containMain);
    }

    <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Clicks, then waits out the one-second guard against double presses. */
    void click(int id) {
        view(id).performClick();
        pass(1300);
    }

    Engine engine() {
        return new Engine(activity);
    }

    DBManage db() {
        return new DBManage(activity);
    }

    int face() {
        return shadowOf(((ImageView) view(R.id.imgFace)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the first button in the menu and waits for the first question. */
    void startGame() {
        click(R.id.buttonAns1);
        waitFor(() -> !text(R.id.textQ).equals("Quiz Words"));
    }

    /** The word that textQ shows. */
    Word shown() {
        for (Word word : db().queryWORD()) {
            if (word.getJP().equals(text(R.id.textQ))) {
                return word;
            }
        }
        throw new AssertionError("no word " + text(R.id.textQ));
    }

    /** A word's answer as a button shows it: its first three meanings. */
    static String meaning(Word word) {
        String[] meanings = word.getTH().split(",");
        StringBuilder text = new StringBuilder(meanings[0]);
        for (int i = 1; i < Math.min(3, meanings.length); i++) {
            text.append(",").append(meanings[i]);
        }
        return text.toString();
    }

    static final int[] ANSWERS = {R.id.buttonAns1, R.id.buttonAns2, R.id.buttonAns3, R.id.buttonAns4};

    List<String> answers() {
        List<String> answers = new ArrayList<>();
        for (int id : ANSWERS) {
            answers.add(text(id));
        }
        return answers;
    }

    /** Clicks the right answer, or else a wrong one; the next click is a second away. */
    void answer(boolean right) {
        String meaning = meaning(shown());
        for (int id : ANSWERS) {
            if (text(id).equals(meaning) == right) {
                view(id).performClick();
                return;
            }
        }
        throw new AssertionError("no such answer");
    }

    /** Runs the main looper until the condition holds, for three seconds at most. */
    void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            pass(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    String snackbar() {
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** Counts the live threads that run a thread class written in owner's method. */
    int threads(Class<?> owner, String method) {
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (!frame.getClassName().startsWith(owner.getName() + "$")) {
                    continue;
                }
                Method enclosing;
                try {
                    enclosing = Class.forName(frame.getClassName(), false, owner.getClassLoader()).getEnclosingMethod();
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                if (enclosing != null && enclosing.getName().equals(method)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pass(300);
    }
}
