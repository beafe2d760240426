package com.sytatec.tools.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.SeekBar;

import com.sytatec.tools.R;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.util.ARouterNavigator;

import java.io.File;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VariableSpeedTest extends AudioJobBase {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private File save(int speedStep, int toneStep) throws Exception {
        File in = Media.tone(new File(music, "voice.mp3"), 6, 440, 1);
        ARouterNavigator.navigateWithString("/qihe/variableSpeedActivity", "chosePath", in.getAbsolutePath());
        VariableSpeedActivity screen = open(VariableSpeedActivity.class);
        ((SeekBar) screen.findViewById(R.id.seek_bar_speed)).setProgress(speedStep);
        ((SeekBar) screen.findViewById(R.id.seek_bar_tone)).setProgress(toneStep);
        screen.findViewById(R.id.tv_save).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        rename.findViewById(R.id.tv_confirm).performClick();
        File out = Media.await(() -> output("@变速变调.mp3"), 30000);
        Media.await(screen::isFinishing, 5000);
        return out;
    }

    @Test
    public void doubleSpeedHalvesTheLength() throws Exception {
        login(true);
        // step 15 = x 2.0, tone step 24 = unchanged
        assertEquals(3.0, Media.duration(save(15, 24)), 0.15);
    }

    @Test
    public void speedAndPitchWorkWithADecimalComma() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        login(true);
        // x 1.5 and +6 semitones (pitch 1.3, tempo kept by atempo 0.77): 6 s / (1.3 * 0.77 * 1.5)
        File out = save(10, 36);
        assertEquals(4.0, Media.duration(out), 0.2);
        assertTrue(Media.audio(out, "sample_rate").startsWith("44100"));
    }
}
