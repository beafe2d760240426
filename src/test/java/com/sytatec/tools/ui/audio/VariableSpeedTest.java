/*
 * Checks the speed and pitch tool on a 6 s tone. save sets both seek bars, saves under the default
 * name and returns the written file, whose length shows what the speed did. Other tests follow the
 * saved file into the files tab and playback, and compare the playback bar with the player's clock
 * at double speed. One runs the job under a German locale, which changes the default for the whole
 * JVM, so the old Locale is kept in a field and put back after each test.
 */
package com.sytatec.tools.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.databinding.ActivityVariableSpeedBinding;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.util.ARouterNavigator;

import com.sytatec.tools.ui.main.Home3Fragment;
import com.sytatec.tools.ui.main.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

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
        Media.await(screen::isFinishing, 30000);
        return output("voice@变速变调.mp3");
    }

    @Test
    public void doubleSpeedHalvesTheLengthAndTheResultPlaysFromTheFilesTab() throws Exception {
        login(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is started first, and its launches are cleared so that later lookups of
        // started activities do not see them.
        shadowOf(app).clearNextStartedActivities();
        // step 15 = x 2.0, tone step 24 = unchanged
        File out = save(15, 24);
        // 6 s at x2.0 gives 3 s.
        assertEquals(3.0, Media.duration(out), 0.15);

        // Pausing and resuming the home screen after the file was written gives its pages an
        // onResume in which to show it.
        main.pause().resume();
        RecyclerView audios = null;
        // The files page is found among the support fragments by its type.
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof Home3Fragment) {
                audios = page.getView().findViewById(R.id.rlv_audio);
            }
        }
        final RecyclerView fileTabAudios = audios;
        View row = Media.await(() -> row(fileTabAudios, out.getName()), 5000);
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded, so the audition screen's player is
        // found without reading its fields.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        row.performClick();
        open(AuditionActivity.class);
        // the audition screen plays the file (to its end, as the looper runs on)
        Media.await(() -> players.size() == 1 && EnumSet.of(ShadowMediaPlayer.State.STARTED,
                ShadowMediaPlayer.State.PLAYBACK_COMPLETED).contains(shadowOf(players.get(0)).getState()), 5000);
    }

    /**
     * Matches a child's tv_name text exactly and returns null when none matches, which keeps await
     * polling.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pitchAloneKeepsTheLength() throws Exception {
        login(true);
        // x 1.0 and +12 semitones
        assertEquals(6.0, Media.duration(save(5, 48)), 0.15);
    }

    @Test
    public void atDoubleSpeedTheBarFollowsThePlayer() throws Exception {
        login(true);
        // the clock moves only as the test moves it, not with the spinning disc's frames
        ShadowChoreographer.setPaused(true);
        File in = Media.tone(new File(music, "voice.mp3"), 6, 440, 1);
        ARouterNavigator.navigateWithString("/qihe/variableSpeedActivity", "chosePath", in.getAbsolutePath());
        VariableSpeedActivity screen = open(VariableSpeedActivity.class);
        ((SeekBar) screen.findViewById(R.id.seek_bar_speed)).setProgress(15);
        SeekBar bar = DataBindingUtil.<ActivityVariableSpeedBinding>getBinding(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).playbackSeekBar;
        // x 2.0 plays 4 s of sound in 2 s; Robolectric's player keeps no speed, so its clock moves on 4 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // until the screen's one-second timer ticks (a frame every 20 ms lets its post through)
        long end = System.currentTimeMillis() + 3000;
        while (bar.getProgress() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        // 4 is the player's position in seconds, not the 2 s that pass at x2.0, so the bar follows
        // the player rather than the wall clock.
        assertEquals(4, bar.getProgress());
    }

    @Test
    public void speedAndPitchWorkWithADecimalComma() throws Exception {
        // Under Locale.GERMANY locale-aware formatting writes 1.5 as 1,5; speed and pitch must
        // still reach the job intact.
        Locale.setDefault(Locale.GERMANY);
        login(true);
        // x 1.5 and +6 semitones (pitch 1.3, tempo kept by atempo 0.77): 6 s / (1.3 * 0.77 * 1.5)
        File out = save(10, 36);
        // 1.3 x 0.77 = 1.001, times 1.5 = 1.5015, and 6 / 1.5015 ≈ 4.0 s, within 0.2 s.
        assertEquals(4.0, Media.duration(out), 0.2);
        // The output must still report a 44100 sample rate after the pitch shift.
        assertTrue(Media.audio(out, "sample_rate").startsWith("44100"));
    }
}
