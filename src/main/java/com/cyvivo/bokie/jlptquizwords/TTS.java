package com.cyvivo.bokie.jlptquizwords;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * The app's one speech engine, over Android's TextToSpeech. Text asked for before the engine has
 * started is spoken once it has.
 */
public class TTS implements TextToSpeech.OnInitListener {
    private static TTS instance;
    private Context context;
    private TextToSpeech textToSpeech;
    private String engine;
    private Locale locale = Locale.getDefault();
    private boolean ready = false;
    private String waiting;

    private TTS(Context context) {
        this.context = context;
    }

    public static TTS getInstance(Context context) {
        if (instance == null) {
            instance = new TTS(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts the engine with this package name; an engine that is not installed falls back to the
     * system's default one.
     */
    public TTS setEngine(String engine) {
        if (textToSpeech == null || !engine.equals(this.engine)) {
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
            this.engine = engine;
            ready = false;
            textToSpeech = new TextToSpeech(context, this, engine);
        }
        return this;
    }

    public TTS setLocale(Locale locale) {
        this.locale = locale;
        if (ready) {
            textToSpeech.setLanguage(locale);
        }
        return this;
    }

    public void speak(String text) {
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            waiting = text;
        }
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        ready = true;
        textToSpeech.setLanguage(locale);
        if (waiting != null) {
            speak(waiting);
            waiting = null;
        }
    }
}
