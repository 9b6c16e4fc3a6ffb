package com.cyvivo.bokie.jlptquizwords;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Splash screen with the app's name. ScreenManager.callSpashScreen() replaces it with
 * HomeFragment after two seconds.
 */
public class SpashScreenFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spash_screen, container, false);
    }
}
