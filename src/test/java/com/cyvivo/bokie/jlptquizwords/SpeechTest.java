/*
 * Turns speech on in the settings, starts a game and checks that the question's word is spoken,
 * for the first question and again after an answer.
 */
package com.cyvivo.bokie.jlptquizwords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class SpeechTest extends AppTest {
    @Test
    public void eachQuestionsWordIsSpokenWithSpeechOn() {
        toMenu();
        click(R.id.buttonAns3);
        click(R.id.button_tts);
        click(R.id.back_setting);
        pass(300);
        startGame();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Init is reported by hand, so the first word, asked for before init, has to be held and
        // then spoken once init succeeds.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(text(R.id.textQ), speech.getLastSpokenText());
        answer(true);
        assertEquals(text(R.id.textQ), speech.getLastSpokenText());
    }
}
