/*
 * Shows a searchable word list: a RecyclerView filled through Active from DBManage.queryWORD, a
 * search box and a count line. Typing triggers Searching, which waits two seconds on a worker
 * thread and then runs Active on the UI thread with the latest filtered text. The qcheck flag
 * keeps at most one such wait pending at a time. The screen colors come from the stored BGC value
 * through Engine, and the back button and back key return to HomeFragment.
 */
package com.cyvivo.bokie.jlptquizwords;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WordListFragment extends Fragment {
    private DBManage dbmanage;

    private WordListAdapter mAdapter;
    private RecyclerView recyclerView;

    private Engine engine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_list, container, false);

        final RelativeLayout layout = view.findViewById(R.id.wl);
        Button buttonBack = view.findViewById(R.id.back_wordlist);
        recyclerView = view.findViewById(R.id.recycler_view);

        engine = new Engine(getActivity());
        // BGC is first turned by engine.color into a value, which is passed to engine.color again
        // with 3 for the layout and with 0 for the back button.
        layout.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")), 3));
        buttonBack.setBackgroundResource(engine.color(engine.color(engine.getValue("BGC")), 0));

        buttonBack.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            new ScreenManager(getActivity()).callFragment(new HomeFragment());
        }});

        dbmanage = new DBManage(getContext());
        // Fills the list once with an empty expression, before the search box has any text.
        Active("");

        final EditText editText = view.findViewById(R.id.editText_search);

        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text containing a quote, semicolon or equals sign becomes an empty expression
                // before the search, so "ab;c" is searched as "".
                text = "" + editText.getText();
                if (text.contains("\'")) {
                    text = "";
                } else if (text.contains(";")) {
                    text = "";
                } else if (text.contains("=")) {
                    text = "";
                }
                // Only the first change after the list refreshes schedules a search; later
                // keystrokes just update text, which the pending search reads when its two seconds
                // end. For example, typing "c", "a", "t" quickly runs one search for "cat".
                if (qcheck) {
                    qcheck = false;
                    Searching();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        TextView totalW = view.findViewById(R.id.wordtotol);
        // Shows dbmanage.size(1) and dbmanage.size() as "x of y", read once when the view is
        // built.
        totalW.setText(dbmanage.size(1) + " of " + dbmanage.size());

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        new ScreenManager(getActivity()).callFragment(new HomeFragment());
                    }
                }
                // Returns true for every key, so all key events reaching the root view are
                // consumed; only back navigates.
                return true;
            }
        });
        return view;
    }

    /**
     * True while no search is pending; afterTextChanged clears it and the delayed search sets it
     * back.
     */
    private boolean qcheck = true;
    TextWatcher watcher = null;
    /**
     * Latest filtered search text, written by the watcher and read when the delayed search runs.
     */
    private String text = "";

    // Runs the search two seconds after typing starts
    private void Searching() {
        new Thread() {
            public void run() {
                try {
                    sleep(2000);
                    // If the fragment is no longer attached to an activity after the wait, the
                    // search is dropped.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Active touches the RecyclerView, so it runs on the UI thread; resetting
                    // qcheck there lets the next keystroke schedule a new search.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            qcheck = true;
                            Active(text);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Builds a fresh adapter for each search. Its row count is dbmanage.size(), the number of all
     * words, not the length of the result list, so extra rows show placeholders.
     */
    private void Active(String expression) {
        mAdapter = new WordListAdapter(dbmanage.queryWORD(1, expression), getActivity(), dbmanage.size());
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

}
