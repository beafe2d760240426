/*
 * Tests the audio cut screen on a real 8-second tone. chooseSong() logs in a member and navigates
 * with the chosen item, which records the screen's start intent. openSong() then builds the screen
 * from that intent. drag() and x() turn millisecond positions into touch gestures on
 * AudioEditView. The tests check that the player is released on recreation, the length of the
 * written file, and where the end time stops.
 */
package com.sytatec.tools.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.view.AudioEditView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class CutAudioTest extends AudioJobBase {

    /**
     * A whole gesture at y = 10: down at fromX, one move to toX 10 ms later, up at toX 20 ms after
     * the start.
     */
    private static void drag(AudioEditView view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    /**
     * Maps a time in the 8-second song to an x position inside the view, with a 16 dp margin on
     * each side. For example, with density 1 and width 1080, 2000 ms gives 16 + 1048 × 2000 / 8000
     * = 278.
     */
    private static float x(AudioEditView view, int ms) {
        float pad = 16 * view.getResources().getDisplayMetrics().density;
        return pad + (view.getWidth() - 2 * pad) * ms / 8000f;
    }

    private CutAudioActivity openSong() {
        chooseSong();
        return open(CutAudioActivity.class);
    }

    private void chooseSong() {
        login(true);
        AudioItem item = new AudioItem();
        // An 8-second mono 440 Hz tone. The 8000 ms scale in x() matches this length.
        item.setPath(Media.tone(new File(music, "song.mp3"), 8, 440, 1).getAbsolutePath());
        item.setName("song.mp3");
        ARouterNavigator.navigateWithObject("/qihe/CutAudioActivity", "chosePath", item);
    }

    @Test
    public void aScreenRecreatedByTheSystemReleasesItsPlayer() {
        chooseSong();
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer as it is created. The first one recorded is the screen's
        // player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<CutAudioActivity> screen = Robolectric.buildActivity(CutAudioActivity.class, nextStarted()).setup();
        // Right after setup, the screen's player is already playing.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        // a configuration change destroys the screen without finish()
        screen.recreate();
        // END is the shadow's state after release(), so recreating the screen must have released
        // the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void writesTheChosenRangeAfterListening() throws Exception {
        CutAudioActivity screen = openSong();
        AudioEditView edit = screen.findViewById(R.id.audio_edit_view);

        // Moves the range start from 0 s to 2 s.
        drag(edit, x(edit, 0), x(edit, 2000));
        // listening on for three seconds moves the play cursor past the range start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Moves the range end from 8 s to 6 s.
        drag(edit, x(edit, 8000), x(edit, 6000));
        // The start label must still read 00:02 after playback has moved on.
        assertEquals("00:02", ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString());
        screen.findViewById(R.id.next_ll).performClick();

        // The range is 2 s to 6 s, so the cut file must last 4.0 s, within 0.15 s.
        assertEquals(4.0, Media.duration(auditioned("song@裁剪.mp3")), 0.15);
    }

    @Test
    public void endPlusOneSecondStopsAtTheFilesLength() {
        CutAudioActivity screen = openSong();
        AudioEditView edit = screen.findViewById(R.id.audio_edit_view);
        // Sets the end to 6 s, so the first tap should show 00:07.
        drag(edit, x(edit, 8000), x(edit, 6000));
        ArrayList<View> plus = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(plus, "结束加1秒", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // From 6 s, the taps give 7 s, then 8 s, then 8 s again, because the end cannot pass the
        // 8-second file.
        for (String end : new String[]{"00:07", "00:08", "00:08"}) {
            plus.get(0).performClick();
            // taps closer than a second apart count once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(end, ((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString());
        }
    }
}
