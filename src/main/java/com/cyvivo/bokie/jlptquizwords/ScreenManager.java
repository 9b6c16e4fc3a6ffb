/*
 * Controls what the host activity shows. It hides the status and navigation bars and keeps hiding
 * them again from a background thread. It also swaps fragments into the R.id.containMain container
 * with a fade. callSpashScreen shows SpashScreenFragment at once, then after two seconds replaces
 * it with HomeFragment from a second background thread.
 */
package com.cyvivo.bokie.jlptquizwords;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

public class ScreenManager {
    FragmentActivity activity;

    public ScreenManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public void hideSystemUI() {
        View decorView = activity.getWindow().getDecorView();
        // The LAYOUT_* flags lay the content out as if the bars were hidden, so it does not shift
        // when they appear. IMMERSIVE_STICKY lets a swipe show the bars only briefly before they
        // hide again.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void active() {
        hideSystemUI();
        Thread hideNavigation = new Thread() {
            @Override
            public void run() {
                // Re-hide the system bars every second until the activity is destroyed; keeps
                // going after an interrupt
                while (!activity.isDestroyed()) {
                    try {
                        while (!activity.isDestroyed()) {
                            sleep(1000);
                            // The background thread only waits; setSystemUiVisibility has to run
                            // on the UI thread, so each hide is posted through runOnUiThread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideSystemUI();
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        hideNavigation.start();
    }

    public void callFragment(Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Animation resources are given as enter, then exit, and replace removes whatever
        // fragments the container already holds.
        fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        fragmentTransaction.replace(R.id.containMain, fragment);
        // The splash swap can come after the activity has saved its state or been destroyed, so
        // the commit may lose that state instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void callSpashScreen() {
        callFragment(new SpashScreenFragment());
        Thread spashScreen = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                    // The fragment swap is posted to the UI thread after the 2000 ms wait, so the
                    // background thread never touches the FragmentManager directly.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callFragment(new HomeFragment());
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        spashScreen.start();
    }
}
