/*
 * Shows the settings screen and stores each choice through Engine under a string key: BGC for the
 * theme color, LV for the level, T and CL for the two number boxes, FU and TTS for the two on/off
 * switches. init binds the views, then calls the refresh methods once, starting with Theme because
 * it sets bgc, the color resource the other methods paint the selected controls with. Every
 * settings button shares one click listener. After the Protect guard admits a click, the listener
 * writes at most one value and reruns all the refresh methods in that same order, so the screen
 * matches what Engine now holds. The back button and the back key both return to HomeFragment.
 */
package com.cyvivo.bokie.jlptquizwords;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class SettingFragment extends Fragment {
    Button btnBack;
    Button btnColorDefault, btnColorRed,btnColorOrange,btnColorYellow,btnColorGreen,btnColorBlue,btnColorViolet,btnN5,btnN4,btnN3,btnN2,btnN1,btnTime,btnCount,btnFURI,btnTTS;
    EditText editTextTime,editTextCount;
    RelativeLayout layout;
    TextView labelColor,labelLevel,labelTime,labelCount,labelFurigana,labelTts,labelInterface;

    /**
     * Color resource for the chosen theme, set only by Theme. It stays 0 until a BGC value from
     * "0" to "6" is read, and every other refresh method paints with it, so Theme must run first.
     */
    private int bgc;
    /**
     * Last FU state read by Furigana; the click handler writes the opposite value, so it must
     * match storage before the click. If FU holds anything but "0" or "1", it keeps its previous
     * value, false at first, and a click writes "1".
     */
    private boolean furi;
    /**
     * Same role as furi, for the TTS key.
     */
    private boolean tts;

    Engine engine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        init(view);
        // The root view must be focusable and hold focus, otherwise its OnKeyListener receives no
        // key events and the back key would skip this handler.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        new ScreenManager(getActivity()).callFragment(new HomeFragment());
                        // Consuming the back press stops the activity's own back handling; other
                        // keys and key-up events return false and pass through.
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    private void init(View v){
        layout = v.findViewById(R.id.RLsetting);

        btnBack = v.findViewById(R.id. back_setting) ;

        btnN5 = v.findViewById(R.id. buttonN5 ) ;
        btnN4 = v.findViewById(R.id. buttonN4 ) ;
        btnN3 = v.findViewById(R.id. buttonN3 ) ;
        btnN2 = v.findViewById(R.id. buttonN2 ) ;
        btnN1 = v.findViewById(R.id. buttonN1 ) ;

        btnTime = v.findViewById(R.id. button_T) ;
        btnCount = v.findViewById(R.id. button_C) ;
        btnFURI = v.findViewById(R.id. button_FURI) ;
        btnTTS = v.findViewById(R.id. button_tts) ;

        btnColorDefault = v.findViewById(R.id. cd ) ;
        btnColorRed = v.findViewById(R.id. cr ) ;
        btnColorOrange = v.findViewById(R.id. co ) ;
        btnColorYellow = v.findViewById(R.id. cy ) ;
        btnColorGreen = v.findViewById(R.id. cg ) ;
        btnColorBlue = v.findViewById(R.id. cb ) ;
        btnColorViolet = v.findViewById(R.id.  cv ) ;

        editTextTime = v.findViewById(R.id.editS);
        editTextCount = v.findViewById(R.id.edit_C);

        labelColor = v.findViewById(R.id.t1);
        labelLevel = v.findViewById(R.id.t2);
        labelTime = v.findViewById(R.id.t3);
        labelCount = v.findViewById(R.id.t4);
        labelFurigana = v.findViewById(R.id.t5);
        labelTts = v.findViewById(R.id.t6);
        labelInterface = v.findViewById(R.id.t7);

        btnBack.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            new ScreenManager(getActivity()).callFragment(new HomeFragment());
        }});

        // Engine is created before any refresh method, since each one reads its value from it.
        engine = new Engine(getActivity());
        // Theme runs before the others because it sets bgc; calling JLPT or Time first would paint
        // with the previous color, or with 0 on the first pass.
        Theme();

        {
            // All sixteen settings buttons route through onClickListener, which tells them apart
            // by reference; the braces only group the calls.
            onClickListener(btnColorDefault);
            onClickListener(btnColorRed);
            onClickListener(btnColorOrange);
            onClickListener(btnColorYellow);
            onClickListener(btnColorGreen);
            onClickListener(btnColorBlue);
            onClickListener(btnColorViolet);
        }
        JLPT();
        {
            onClickListener(btnN5);
            onClickListener(btnN4);
            onClickListener(btnN3);
            onClickListener(btnN2);
            onClickListener(btnN1);
        }
        Time();
        {
            onClickListener(btnTime);
        }
        Count();
        {
            onClickListener(btnCount);
        }
        Furigana();
        {
            onClickListener(btnFURI);
        }
        TTS();
        {
            onClickListener(btnTTS);
        }
        Interface();
    }

    /**
     * Highlights the button matching the stored LV value with bgc and resets the other four to
     * colorDefault1; for example, LV "4" paints only btnN4. An LV outside "1" to "5" leaves all
     * five buttons untouched.
     */
    private void JLPT(){
        switch (engine.getValue("LV")) {
            case "5":
                btnN5.setBackgroundResource(bgc);
                btnN4.setBackgroundResource(R.color.colorDefault1);
                btnN3.setBackgroundResource(R.color.colorDefault1);
                btnN2.setBackgroundResource(R.color.colorDefault1);
                btnN1.setBackgroundResource(R.color.colorDefault1);
                break;
            case "4":
                btnN5.setBackgroundResource(R.color.colorDefault1);
                btnN4.setBackgroundResource(bgc);
                btnN3.setBackgroundResource(R.color.colorDefault1);
                btnN2.setBackgroundResource(R.color.colorDefault1);
                btnN1.setBackgroundResource(R.color.colorDefault1);
                break;
            case "3":
                btnN5.setBackgroundResource(R.color.colorDefault1);
                btnN4.setBackgroundResource(R.color.colorDefault1);
                btnN3.setBackgroundResource(bgc);
                btnN2.setBackgroundResource(R.color.colorDefault1);
                btnN1.setBackgroundResource(R.color.colorDefault1);
                break;
            case "2":
                btnN5.setBackgroundResource(R.color.colorDefault1);
                btnN4.setBackgroundResource(R.color.colorDefault1);
                btnN3.setBackgroundResource(R.color.colorDefault1);
                btnN2.setBackgroundResource(bgc);
                btnN1.setBackgroundResource(R.color.colorDefault1);
                break;
            case "1":
                btnN5.setBackgroundResource(R.color.colorDefault1);
                btnN4.setBackgroundResource(R.color.colorDefault1);
                btnN3.setBackgroundResource(R.color.colorDefault1);
                btnN2.setBackgroundResource(R.color.colorDefault1);
                btnN1.setBackgroundResource(bgc);
                break;
            default:
                break;
        }
    }
    /**
     * Puts a check mark on the swatch whose index equals the stored BGC value, clears the other
     * six, and sets bgc to the matching color; for example, "3" marks btnColorYellow and sets bgc
     * to R.color.oYellow. An unknown value changes neither the marks nor bgc, but btnBack is still
     * repainted with whatever bgc holds.
     */
    private void Theme(){
        switch (engine.getValue("BGC")) {
            case "0":
                btnColorDefault.setText("✔");
                btnColorRed.setText("");
                btnColorOrange.setText("");
                btnColorYellow.setText("");
                btnColorGreen.setText("");
                btnColorBlue.setText("");
                btnColorViolet.setText("");
                bgc = R.color.oDefault;
                break;
            case "1":
                btnColorDefault.setText("");
                btnColorRed.setText("✔");
                btnColorOrange.setText("");
                btnColorYellow.setText("");
                btnColorGreen.setText("");
                btnColorBlue.setText("");
                btnColorViolet.setText("");
                bgc = R.color.oRed;
                break;
            case "2":
                btnColorDefault.setText("");
                btnColorRed.setText("");
                btnColorOrange.setText("✔");
                btnColorYellow.setText("");
                btnColorGreen.setText("");
                btnColorBlue.setText("");
                btnColorViolet.setText("");
                bgc = R.color.oOrange;
                break;
            case "3":
                btnColorDefault.setText("");
                btnColorRed.setText("");
                btnColorOrange.setText("");
                btnColorYellow.setText("✔");
                btnColorGreen.setText("");
                btnColorBlue.setText("");
                btnColorViolet.setText("");
                bgc = R.color.oYellow;
                break;
            case "4":
                btnColorDefault.setText("");
                btnColorRed.setText("");
                btnColorOrange.setText("");
                btnColorYellow.setText("");
                btnColorGreen.setText("✔");
                btnColorBlue.setText("");
                btnColorViolet.setText("");
                bgc = R.color.oGreen;
                break;
            case "5":
                btnColorDefault.setText("");
                btnColorRed.setText("");
                btnColorOrange.setText("");
                btnColorYellow.setText("");
                btnColorGreen.setText("");
                btnColorBlue.setText("✔");
                btnColorViolet.setText("");
                bgc = R.color.oBlue;
                break;
            case "6":
                btnColorDefault.setText("");
                btnColorRed.setText("");
                btnColorOrange.setText("");
                btnColorYellow.setText("");
                btnColorGreen.setText("");
                btnColorBlue.setText("");
                btnColorViolet.setText("✔");
                bgc = R.color.oViolet;
                break;
            default:
                break;
        }
        btnBack.setBackgroundResource(bgc);
    }
    /**
     * Reloads the box from the stored T value, so any unsaved text in it is replaced on every
     * refresh, including after a click on an unrelated button or a rejected entry.
     */
    private void Time(){
        editTextTime.setText(engine.getValue("T"));
        btnTime.setBackgroundResource(bgc);
    }
    /**
     * Same as Time, for the CL value and its box.
     */
    private void Count(){
        editTextCount.setText(engine.getValue("CL"));
        btnCount.setBackgroundResource(bgc);
    }
    /**
     * Shows the stored FU state: "0" draws the button in colorDefault1 with the first label and
     * clears furi, while "1" draws it in bgc with the second label and sets furi. Any other value
     * changes nothing.
     */
    private void Furigana(){
        switch (engine.getValue("FU")) {
            case "0":
                btnFURI.setBackgroundResource(R.color.colorDefault1);
                btnFURI.setText("ปิด");
                furi =false;
                break;
            case "1":
                btnFURI.setBackgroundResource(bgc);
                btnFURI.setText("เปิด");
                furi =true;
                break;
            default:
                break;
        }
    }
    /**
     * Mirrors Furigana for the TTS key and the tts field.
     */
    private void TTS(){
        switch (engine.getValue("TTS")) {
            case "0":
                btnTTS.setBackgroundResource(R.color.colorDefault1);
                btnTTS.setText("ปิด");
                tts =false;
                break;
            case "1":
                btnTTS.setBackgroundResource(bgc);
                btnTTS.setText("เปิด");
                tts=true;
                break;
            default:
                break;
        }
    }
    /**
     * Depends on bgc, so it must run after Theme.
     */
    private void Interface(){
        layout.setBackgroundResource(engine.color(bgc, 3));
    }

    //BUTTON ACTION
    private void onClickListener(final Button button) {
        // The listener compares the clicked button by reference against each field to decide which
        // key to write. After the branch, every refresh runs even when nothing was stored, for
        // example on a Coming Soon level or a rejected number.
        button.setOnClickListener(new Button.OnClickListener() { public void onClick(View v) {
            // Protect is checked first, so a click during the one-second lockout neither writes
            // nor refreshes.
            if(Protect()) {
                if (button == btnColorDefault) {
                    engine.setValue("BGC", "0");
                } else if (button == btnColorRed) {
                    engine.setValue("BGC", "1");
                } else if (button == btnColorOrange) {
                    engine.setValue("BGC", "2");
                } else if (button == btnColorYellow) {
                    engine.setValue("BGC", "3");
                } else if (button == btnColorGreen) {
                    engine.setValue("BGC", "4");
                } else if (button == btnColorBlue) {
                    engine.setValue("BGC", "5");
                } else if (button == btnColorViolet) {
                    engine.setValue("BGC", "6");
                } else if (button == btnN5) {
                    engine.setValue("LV", "5");
                } else if (button == btnN4) {
                    engine.setValue("LV", "4");
                } else if (button == btnN3) {
                    // N3, N2 and N1 only show a snackbar; LV is not changed, so the highlight
                    // stays on the current level.
                    engine.Snackbar(getView(),"Coming Soon");
                } else if (button == btnN2) {
                    engine.Snackbar(getView(),"Coming Soon");
                } else if (button == btnN1) {
                    engine.Snackbar(getView(),"Coming Soon");
                } else if (button == btnTime) {
                    // Concatenating with "" turns the Editable into a String. An empty box or a
                    // value that is not a whole number is reported and not saved.
                    String t = "" + editTextTime.getText();
                    if (t.length() == 0) {
                        engine.Tost("ห้ามว่าง");
                    } else if (isNumeric(t) == false) {
                        engine.Tost("ตัวเลขเท่านั้น");
                    } else {
                        engine.setValue("T", t);
                    }
                } else if (button == btnCount) {
                    // Same checks as the time box, but the value is stored under CL.
                    String t = "" + editTextCount.getText();
                    if (t.length() == 0) {
                        engine.Tost("ห้ามว่าง");
                    } else if (isNumeric(t) == false) {
                        engine.Tost("ตัวเลขเท่านั้น");
                    } else {
                        engine.setValue("CL", t);
                    }
                } else if (button == btnFURI) {
                    // Toggles from the state last read by Furigana: when on it writes "0", when
                    // off it writes "1".
                    if (furi) {
                        engine.setValue("FU", "0");
                    } else {
                        engine.setValue("FU", "1");
                    }
                } else if (button == btnTTS) {
                    if (tts) {
                        engine.setValue("TTS", "0");
                    } else {
                        engine.setValue("TTS", "1");
                    }
                }
                // These rerun in init's order so bgc is updated before anything is repainted with
                // it. For example, picking blue stores BGC "5", Theme sets bgc to oBlue, and then
                // the selected level, the two number buttons, any switched-on toggle and the
                // background are repainted from it.
                Theme();
                JLPT();
                Time();
                Count();
                Furigana();
                TTS();
                Interface();
            }
        }});
    }

    /**
     * True when Integer.parseInt accepts the text, as HomeFragment reads "T" and "CL" with it. So
     * "10" counts as numeric, while "", "abc", "2.5", " 3 ", "1e3" and "NaN" do not.
     */
    public boolean isNumeric(String text) {
        boolean numeric = true;
        try {
            // parseInt also throws for values beyond the int range, so "3000000000" is rejected. A
            // leading minus passes, so "-5" is accepted.
            Integer.parseInt(text);
        } catch (NumberFormatException exp) {
            numeric = false;
        }
        return numeric;
    }

    // Ignores further clicks for one second after an accepted click
    private final AtomicInteger clickGuard = new AtomicInteger();
    /**
     * The first click raises the counter to 1, is accepted, and starts a thread that resets the
     * counter to 0 after 1000 ms. Clicks in the meantime raise it to 2, 3 and so on and are
     * refused. For example, clicks at 0, 300 and 1200 ms give accepted, refused, accepted. The
     * atomic counter keeps the UI-thread increment and the worker-thread reset consistent.
     */
    private boolean Protect(){
        boolean checkout;
        if(clickGuard.incrementAndGet()==1) {

            new Thread() {
                public void run() {
                    try {
                        sleep(1000);
                        clickGuard.set(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            checkout = true;
        }else {
            checkout = false;
        }
        return checkout;
    }
}
