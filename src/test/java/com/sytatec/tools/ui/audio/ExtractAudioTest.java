/*
 * Tests the audio extraction tool on real video files listed by the fake media store. openList()
 * reaches the video list the way a user does, from the home grid. openWithVideo() waits for the
 * asynchronous scan, selects the first video and presses extract. chooseFormat() finishes the
 * format sheet, after which auditioned() or the dialogs show the result. The tests cover an MP3
 * result, a selection made through search, an ffmpeg error, a search cancelled while the scan is
 * held back, and a non-member being sent to VipActivity.
 */
package com.sytatec.tools.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatec.tools.R;
import com.sytatec.tools.testing.FakeMediaStore;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.testing.Views;
import com.sytatec.tools.ui.main.MainActivity;
import com.sytatec.tools.ui.main.VipActivity;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

public class ExtractAudioTest extends AudioJobBase {

    private AllVideoActivity openList() throws Exception {
        // A 3-second video, so its extracted sound should also last about 3 s.
        FakeMediaStore.add(Media.video(new File(music, "clip.mp4"), 3));
        // 首页 → 音频提取 (the home grid asks for these permissions before it opens a tool)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops starts that MainActivity made while launching, so open() sees only the tool screen
        // that the tap starts.
        shadowOf(app).clearNextStartedActivities();
        // Only a label that is shown can be tapped, and tap() climbs to the grid cell that holds
        // the click listener.
        Views.tap(Views.shownWithText(main.getWindow().getDecorView(), "音频提取"));
        return open(AllVideoActivity.class);
    }

    private AllVideoActivity openWithVideo() throws Exception {
        AllVideoActivity screen = openList();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list fills from a background scan, so the first row is awaited before it is tapped
        // to select that video.
        Media.await(() -> list.getChildAt(0), 5000).performClick();
        View extract = screen.findViewById(R.id.extract_button);
        // The extract button becomes enabled only once a video has been selected.
        assertTrue(extract.isEnabled());
        extract.performClick();
        return screen;
    }

    /** Picks the format in the sheet that the extract button opened, and confirms it. */
    private static void chooseFormat(int option) {
        // Takes the newest dialog, which is the sheet that the extract press just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(option).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void extractsTheSoundTrackAsMp3IntoTheAudioFolder() throws Exception {
        login(true);
        openWithVideo();
        chooseFormat(R.id.option_mp3);

        // The result name is the video's name without its extension plus the tool's suffix, placed
        // in the audio folder.
        File out = auditioned("clip@提取.mp3");
        assertEquals("mp3", Media.audio(out, "codec_name"));
        assertEquals(3.0, Media.duration(out), 0.2);
    }

    @Test
    public void aRowTappedInTheSearchResultsIsTheOneExtracted() throws Exception {
        login(true);
        FakeMediaStore.add(Media.video(new File(music, "talk.mp4"), 2));
        AllVideoActivity screen = openList();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Selects the second row first, so the result shows whether the tap in the search results
        // really replaced the selection.
        Media.await(() -> list.getChildAt(1), 5000).performClick();
        String wanted = name(list.getChildAt(0));
        screen.findViewById(R.id.search_button).performClick();
        ((TextView) screen.findViewById(R.id.search_edit)).setText(wanted);
        // Waits until the search has narrowed the list to one row, then taps that row.
        Media.await(() -> list.getChildCount() == 1 ? list.getChildAt(0) : null, 5000).performClick();
        screen.findViewById(R.id.extract_button).performClick();
        chooseFormat(R.id.option_mp3);

        File out = auditioned(wanted.substring(0, wanted.lastIndexOf('.')) + "@提取.mp3");
        assertEquals(wanted.startsWith("clip") ? 3.0 : 2.0, Media.duration(out), 0.2);
    }

    @Test
    public void aFormatTheSoundTrackCannotBeCopiedIntoReportsFfmpegsError() throws Exception {
        login(true);
        openWithVideo();
        // flac is written by stream copy, which AAC sound does not fit
        chooseFormat(R.id.option_flac);
        // A ProgressDialog stays the newest dialog while ffmpeg runs. The wait ends at the first
        // newer dialog, which is cast to AlertDialog.
        AlertDialog error = Media.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog ? null
                : (AlertDialog) ShadowDialog.getLatestDialog(), 30000);
        String message = shadowOf(error).getMessage().toString();
        assertTrue(message, message.startsWith("出错了, "));
    }

    @Test
    public void searchAndCancelWhileTheScanStillRuns() throws Exception {
        FakeMediaStore.add(Media.video(new File(music, "clip.mp4"), 3));
        TestScheduler scan = new TestScheduler();
        // Every io-scheduled task is queued on the TestScheduler and does not run until
        // triggerActions, so search and cancel happen before the scan has delivered anything.
        RxJavaPlugins.setIoSchedulerHandler(io -> scan);
        try {
            // Opens the list directly through its route, without a login.
            AllVideoActivity screen = open(ARouter.getInstance().build("/qihe/AllVideoActivity"), AllVideoActivity.class);
            screen.findViewById(R.id.search_button).performClick();
            ((TextView) screen.findViewById(R.id.search_edit)).setText("clip");
            screen.findViewById(R.id.cancel_button).performClick();
            // Runs the queued scan now, and idling the main looper delivers its results.
            scan.triggerActions();
            ShadowLooper.idleMainLooper();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            // After the cancel, the whole list must show once the scan finishes, with clip.mp4 as
            // its first row.
            assertEquals("clip.mp4", name(Media.await(() -> list.getChildAt(0), 5000)));
        } finally {
            // Restores the default schedulers even when the test fails, so later tests scan for
            // real.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void nonMemberIsSentToVip() throws Exception {
        login(false);
        openWithVideo();
        // For a non-member, extract starts VipActivity and opens no format sheet.
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.design.widget.BottomSheetDialog);
    }
}
