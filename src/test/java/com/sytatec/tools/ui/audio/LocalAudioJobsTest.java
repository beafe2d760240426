/*
 * Robolectric UI tests for the audio picker and the saved-file screens. Each flow starts from
 * MainActivity or an ARouter path, as the app's own flows do. Each test logs in through the base
 * class and writes generated tones to disk, also adding them to FakeMediaStore when a media query
 * must find them. It then opens screens, taps views and reads the started Intent or the files on
 * disk. The main looper runs only when settle or await moves it, so every tap is followed by one
 * of them before results are read. alpha and beta are set only by deviceAudio and stay null in
 * tests that skip it.
 */
package com.sytatec.tools.ui.audio;

import static com.sytatec.tools.testing.Views.find;
import static com.sytatec.tools.testing.Views.row;
import static com.sytatec.tools.testing.Views.tap;
import static com.sytatec.tools.testing.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.sytatec.tools.R;
import com.sytatec.tools.async.SearchDebouncer;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.testing.FakeMediaStore;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.ui.main.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Audio part 1 from the start: picking and searching the device's audio, playing a file, and the
 * actions on a saved file.
 */
public class LocalAudioJobsTest extends AudioJobBase {

    private File alpha;
    private File beta;

    /** The home screen asks for these too before it opens a tool. */
    @Before
    public void grantHomePermissions() {
        // Robolectric denies runtime permissions until they are granted on the application shadow,
        // so granting them before every test means the home screen finds them already held.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR,
                android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.CAMERA);
    }

    /**
     * Makes a 2 s alpha.mp3 and a 3 s beta.wav in the music folder and registers both, so the
     * media tab and the search see exactly two files; the second argument to Media.tone is the
     * length in seconds, as the 00:03 shown for beta confirms.
     */
    private void deviceAudio() {
        alpha = Media.tone(new File(music, "alpha.mp3"), 2, 440, 1);
        beta = Media.tone(new File(music, "beta.wav"), 3, 660, 1);
        FakeMediaStore.add(alpha);
        FakeMediaStore.add(beta);
    }

    /** 首页 → the audio tile → LocalAudioActivity. */
    private LocalAudioActivity openLocalAudio(String tile) throws Exception {
        // setup() takes the activity through create, start and resume, so the home grid exists and
        // is bound before the tile is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the 首页 audio grid (the image grid has a 格式转换 tile too)
        clickRow(main.findViewById(R.id.rlv_audio), tile);
        // The tile's tap is what starts the picker; open is given its class and hands back that
        // running screen for the caller to drive.
        return open(LocalAudioActivity.class);
    }

    @Test
    public void picksDeviceAudioFromTheMediaTabAndGoesOnToCut() throws Exception {
        login(true);
        deviceAudio();
        // The tile's name picks the tool; the title check proves the picker knows which tool it
        // serves.
        LocalAudioActivity screen = openLocalAudio("音频剪辑");
        assertEquals("裁剪音频", ((TextView) screen.findViewById(R.id.tv_local_title)).getText().toString());
        // fragments is a private array read by reflection; index 0 is the media tab, which lists
        // what the media store returns.
        View media = ((LocalCommonFragment<?, ?>[]) ReflectionHelpers.getField(screen, "fragments"))[0].getView();
        RecyclerView list = media.findViewById(R.id.recycler_view_audio);
        // Two children means both FakeMediaStore entries were queried in the background and bound;
        // the 10 s limit leaves room for that query.
        await(() -> list.getChildCount() == 2, 10000);

        View row = rowWith(list, "beta.wav");
        String info = ((TextView) row.findViewById(R.id.tv_local_audio_info)).getText().toString();
        // The info line starts with the size in KB to two decimals, e.g. a 2048-byte file gives
        // 2.00KB, and ends with the length as mm:ss, 00:03 for the 3 s beta.
        assertTrue(info, info.startsWith(String.format("%.2fKB", beta.length() / 1024f)));
        assertTrue(info, info.endsWith("00:03"));
        View confirm = screen.findViewById(R.id.confirm_button);
        // Confirm is disabled while nothing is chosen.
        assertFalse(confirm.isEnabled());

        rowWith(list, "alpha.mp3").performClick();
        // The new selection reaches the button only after the main looper runs.
        settle();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The cut screen receives the choice as an AudioItem in JSON under chosePath, so it is
        // parsed back and its path compared, not the raw string.
        Intent cut = nextStarted();
        assertEquals(CutAudioActivity.class.getName(), cut.getComponent().getClassName());
        AudioItem picked = new Gson().fromJson(cut.getStringExtra("chosePath"), AudioItem.class);
        assertEquals(alpha.getAbsolutePath(), picked.getPath());
    }

    @Test
    public void clipTabListsTheAppsSavedAudioOnly() throws Exception {
        login(true);
        deviceAudio();
        // The output folder may not exist in a fresh run, so it is made before the clip is written
        // into it.
        new File(StoragePaths.audioDir).mkdirs();
        // This clip is a third media store entry; the clip tab must still show only this one.
        FakeMediaStore.add(Media.tone(new File(StoragePaths.audioDir, "alpha@裁剪.mp3"), 1, 440, 1));
        LocalAudioActivity screen = openLocalAudio("音频剪辑");
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // Index 2 in the array is the page just selected; setCurrentItem with smooth scroll off
        // switches at once.
        View clips = ((LocalCommonFragment<?, ?>[]) ReflectionHelpers.getField(screen, "fragments"))[2].getView();
        RecyclerView list = clips.findViewById(R.id.recycler_view_audio);
        await(() -> row(list, "alpha@裁剪.mp3"), 5000);
        // Waiting for the row first and then counting: one item proves alpha and beta from the
        // device were left out.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void nonMemberPickIsSentToVip() throws Exception {
        // A non-member login makes the same pick end on VipActivity instead of the tool.
        login(false);
        deviceAudio();
        LocalAudioActivity screen = openLocalAudio("格式转换");
        View media = ((LocalCommonFragment<?, ?>[]) ReflectionHelpers.getField(screen, "fragments"))[0].getView();
        RecyclerView list = media.findViewById(R.id.recycler_view_audio);
        // await hands back the found row, so the click goes straight to it.
        await(() -> row(list, "beta.wav"), 10000).performClick();
        screen.findViewById(R.id.confirm_button).performClick();
        assertEquals(com.sytatec.tools.ui.main.VipActivity.class.getName(), nextStarted().getComponent().getClassName());
        // No options sheet may open for a non-member; getLatestDialog may be null here, and
        // instanceof is then false, so that case passes too.
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.design.widget.BottomSheetDialog);
    }

    @Test
    public void fileTabBrowsesFoldersAndPicksByPath() throws Exception {
        login(true);
        deviceAudio();
        // 变速变调 leads to VariableSpeedActivity, which takes the path as a plain string rather than
        // JSON.
        LocalAudioActivity screen = openLocalAudio("变速变调");
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // Page 3 is the file browser; settle lets its fragment create its view before that view is
        // read.
        settle();
        View files = ((LocalCommonFragment<?, ?>[]) ReflectionHelpers.getField(screen, "fragments"))[3].getView();
        RecyclerView list = files.findViewById(R.id.recycler_view_file);
        // Each level's rows load after the tap on its folder, so every step waits for its row
        // before tapping it.
        await(() -> row(list, "Music"), 5000).performClick();
        await(() -> row(list, "alpha.mp3"), 5000).performClick();
        screen.findViewById(R.id.confirm_button).performClick();
        Intent speed = nextStarted();
        assertEquals(VariableSpeedActivity.class.getName(), speed.getComponent().getClassName());
        assertEquals(alpha.getAbsolutePath(), speed.getStringExtra("chosePath"));
    }

    @Test
    public void searchFiltersByNameAfterTheDebounce() throws Exception {
        login(true);
        deviceAudio();
        LocalAudioActivity local = openLocalAudio("音频剪辑");
        local.findViewById(R.id.search_button).performClick();
        // The search button starts LocalAudioSearchActivity, which loads the same two media
        // entries.
        LocalAudioSearchActivity search = open(LocalAudioSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // The adapter is set only once loading has begun, so null is ruled out before counting.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);

        ((EditText) search.findViewById(R.id.search_input)).setText("alp");
        settle();
        // After a 20 ms settle the list still holds both files, so filtering has not run yet and
        // waits for the debounce.
        assertEquals(2, list.getAdapter().getItemCount());
        // Moving the looper clock by exactly DELAY_MS lets the debounced query run; "alp" then
        // matches only alpha.mp3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchDebouncer.DELAY_MS));
        await(() -> list.getAdapter().getItemCount() == 1, 5000);
        // Tapping alpha makes it the current pick, which the later search must replace.
        await(() -> row(list, "alpha.mp3"), 5000).performClick();

        ((EditText) search.findViewById(R.id.search_input)).setText("zzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchDebouncer.DELAY_MS));
        await(() -> list.getAdapter().getItemCount() == 0, 5000);
        // With no match the list is empty and the empty-state view is shown in its place.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_empty).getVisibility());

        // a pick from a later search replaces the earlier one (single choice for 音频剪辑)
        ((EditText) search.findViewById(R.id.search_input)).setText("bet");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchDebouncer.DELAY_MS));
        await(() -> row(list, "beta.wav"), 5000).performClick();
        search.findViewById(R.id.confirm_button).performClick();
        // The cut screen gets beta's path, so only the last pick survived the searches.
        assertEquals(beta.getAbsolutePath(), new Gson().fromJson(nextStarted().getStringExtra("chosePath"), AudioItem.class).getPath());
    }

    @Test
    public void mergePicksFromTheSearchKeepTheirOrder() throws Exception {
        login(true);
        deviceAudio();
        // as 我的音频's edit sheet opens the picker for 合并音频
        ARouter.getInstance().build("/qihe/LocalAudioActivity").withObject("fromPath", LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO).navigation();
        // The picker opened with FROM_MERGE_AUDIO keeps several picks, and its search keeps that
        // mode.
        open(LocalAudioActivity.class).findViewById(R.id.search_button).performClick();
        LocalAudioSearchActivity search = open(LocalAudioSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        // first the file that a hash map would put second
        Map<String, File> hashed = new HashMap<>();
        hashed.put(alpha.getAbsolutePath(), alpha);
        hashed.put(beta.getAbsolutePath(), beta);
        // HashMap iteration follows the paths' hashes; second is whichever file the map yields
        // first, and first is the other, so the taps run against hash order.
        File second = hashed.values().iterator().next();
        File first = second == alpha ? beta : alpha;
        await(() -> row(list, first.getName()), 5000).performClick();
        rowWith(list, second.getName()).performClick();
        search.findViewById(R.id.confirm_button).performClick();
        Intent merge = nextStarted();
        assertEquals(MergeActivity.class.getName(), merge.getComponent().getClassName());
        // Gson reads a JSON object into a map that keeps the keys in their order in the text, so
        // keySet matching the tap order proves the screen kept that order rather than a hash
        // order.
        assertEquals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()),
                new ArrayList<>(new Gson().fromJson(merge.getStringExtra("chosePath"), Map.class).keySet()));
    }

    /** 文件 tab → 音频工具 → the saved files; tapping one opens it in AuditionActivity. */
    private RecyclerView savedAudioList(File saved) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is the files tab; settle lets its fragment attach before the private fileFragment
        // field is read.
        settle();
        View fileTab = ReflectionHelpers.<android.support.v4.app.Fragment>getField(main, "fileFragment").getView();
        // The title opens a popup that lists the tool groups.
        fileTab.findViewById(R.id.rl_title).performClick();
        View titles = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content is measured and laid out by hand on a 1080 x 1920 screen, so its
        // rows have a size and a position before clickRow looks for one and taps it.
        titles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        titles.layout(0, 0, 1080, titles.getMeasuredHeight());
        clickRow(titles, "音频工具");
        RecyclerView list = fileTab.findViewById(R.id.rlv_audio);
        // Returns once the given file's row shows; callers then tap rows of this list or open
        // their menus.
        await(() -> row(list, saved.getName()), 5000);
        return list;
    }

    @Test
    public void playsASavedFileWithPositionDurationPauseAndResume() throws Exception {
        login(true);
        new File(StoragePaths.audioDir).mkdirs();
        // This 3 s clip is not added to FakeMediaStore, yet the files tab still lists it from the
        // folder.
        File saved = Media.tone(new File(StoragePaths.audioDir, "tone@裁剪.mp3"), 3, 440, 1);
        rowWith(savedAudioList(saved), saved.getName()).performClick();
        // Frames (the spinning disc) advance the clock only as the test moves it, not on their own.
        ShadowChoreographer.setPaused(true);
        AuditionActivity play = open(AuditionActivity.class);
        // The player is read from the private mediaPlayer field so its data source can be compared
        // with the file path.
        MediaPlayer player = ReflectionHelpers.getField(play, "mediaPlayer");
        assertEquals(DataSource.toDataSource(saved.getAbsolutePath()), shadowOf(player).getDataSource());

        TextView position = play.findViewById(R.id.tv_play_position);
        TextView duration = play.findViewById(R.id.tv_play_duration);
        // 00:03 is the clip's length; position reaching 00:01 shows playback time moving, as the
        // clock only moves when await settles.
        await(() -> "00:03".equals(duration.getText().toString()), 5000);
        await(() -> "00:01".equals(position.getText().toString()), 5000);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        play.findViewById(R.id.play_button).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        // Pausing holds the position: after 1.3 s of real time and a settle it still reads 00:01.
        Thread.sleep(1300);
        settle();
        assertEquals("00:01", position.getText().toString());

        play.findViewById(R.id.play_button).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Resuming goes on from where it stopped, so the position reaches 00:02.
        await(() -> "00:02".equals(position.getText().toString()), 5000);
    }

    @Test
    public void savedFileActions() throws Exception {
        login(true);
        new File(StoragePaths.audioDir).mkdirs();
        File saved = Media.tone(new File(StoragePaths.audioDir, "song@格式转换.mp3"), 1, 440, 1);
        // This file is also registered with FakeMediaStore, so a media row exists for it.
        FakeMediaStore.add(saved);
        RecyclerView list = savedAudioList(saved);

        // ringtone: open it, 设为铃声 → 通知铃声
        rowWith(list, saved.getName()).performClick();
        AuditionActivity play = open(AuditionActivity.class);
        play.findViewById(R.id.ringtone_button).performClick();
        Dialog ring = ShadowDialog.getLatestDialog();
        // option1 is the notification choice, as the TYPE_NOTIFICATION lookup below checks.
        ring.findViewById(R.id.option1).performClick();
        ring.findViewById(R.id.tv_confirm).performClick();
        // Setting a default ringtone needs WRITE_SETTINGS; when canWrite is false the screen asks
        // with ACTION_MANAGE_WRITE_SETTINGS, and the test allows the app op and then returns
        // RESULT_OK so the screen goes on.
        if (!android.provider.Settings.System.canWrite(play)) {
            Intent ask = shadowOf(play).getNextStartedActivityForResult().intent;
            assertEquals(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
            shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                    android.app.AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(),
                    android.app.AppOpsManager.MODE_ALLOWED);
            shadowOf(play).receiveResult(ask, Activity.RESULT_OK, null);
        }
        // The default notification URI must exist and select a row, by its last segment as _id,
        // whose DATA is the saved path and whose is_notification is 1.
        android.net.Uri tone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION);
        assertNotNull(tone);
        android.database.Cursor row = app.getContentResolver().query(tone, new String[]{MediaStore.MediaColumns.DATA, "is_notification"},
                "_id=?", new String[]{tone.getLastPathSegment()}, null);
        assertTrue(row.moveToFirst());
        assertEquals(saved.getAbsolutePath(), row.getString(0));
        assertEquals(1, row.getInt(1));
        row.close();
        // Closing the audition screen brings the saved-file list back for the menu actions that
        // follow.
        play.finish();

        // path
        more(list, saved.getName(), R.id.layout_file_path);
        AlertDialog path = (AlertDialog) ShadowDialog.getLatestDialog();
        // The path dialog shows 手机存储: followed by the file's path.
        assertEquals("手机存储: " + saved.getPath(), shadowOf(path).getMessage().toString());
        // open with another app (earlier starts are not the ones looked at here)
        shadowOf(app).clearNextStartedActivities();
        more(list, saved.getName(), R.id.layout_open_method);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        // share
        more(list, saved.getName(), R.id.layout_share);
        Intent share = nextStarted();
        // A share can come wrapped in a chooser whose EXTRA_INTENT holds the real ACTION_SEND;
        // both forms are accepted.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT) != null ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // rename
        more(list, saved.getName(), R.id.layout_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename field is found by its type. The name is typed without an extension and the
        // .mp3 ending is kept, so renamed becomes renamed.mp3 in the same folder and the old file
        // is gone.
        EditText name = find(rename.getWindow().getDecorView(), EditText.class);
        name.setText("renamed");
        clickRow(rename.getWindow().getDecorView(), "确定");
        File renamed = new File(StoragePaths.audioDir, "renamed.mp3");
        assertTrue(renamed.isFile());
        assertFalse(saved.exists());
        await(() -> row(list, "renamed.mp3"), 5000);
        // delete
        more(list, "renamed.mp3", R.id.layout_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog's positive button removes the file; the row goes once the
        // list reloads.
        settle();
        assertFalse(renamed.exists());
        // The condition is a Boolean, so await keeps polling until row finds nothing.
        await(() -> row(list, "renamed.mp3") == null, 5000);
    }

    @Test
    public void myAudioMoreSheetRenamesAndDeletes() throws Exception {
        login(true);
        new File(StoragePaths.audioDir).mkdirs();
        // No FakeMediaStore entry is added; this screen must find the file in the folder.
        File saved = Media.tone(new File(StoragePaths.audioDir, "memo.mp3"), 1, 440, 1);
        MyAudioActivity screen = open(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/qihe/MyAudioActivity"), MyAudioActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view_audio);

        await(() -> row(list, "memo.mp3"), 5000).findViewById(R.id.layout_item_more).performClick();
        // option0 on the more sheet is rename; the next dialog takes the new name in et_name, and
        // the .mp3 ending is kept.
        ShadowDialog.getLatestDialog().findViewById(R.id.option0).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("memo2");
        rename.findViewById(R.id.tv_confirm).performClick();
        File renamed = new File(StoragePaths.audioDir, "memo2.mp3");
        assertTrue(renamed.isFile());
        assertFalse(saved.exists());
        await(() -> row(list, "memo2.mp3"), 5000);

        rowWith(list, "memo2.mp3").findViewById(R.id.layout_item_more).performClick();
        // option5 on the same sheet asks to delete; confirming it empties the list and removes the
        // file.
        ShadowDialog.getLatestDialog().findViewById(R.id.option5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertFalse(renamed.exists());
    }

    /**
     * Opens a row's edit menu and taps one action. Each tap is settled, so the dialog exists and
     * the action has run before the caller reads the result.
     */
    private void more(RecyclerView list, String name, int action) throws Exception {
        rowWith(list, name).findViewById(R.id.iv_edit).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        settle();
    }

    // ---- looper and view helpers

    /** Runs what is due on the main looper, with the clock moved on a frame (bindings rebind per frame). */
    private static void settle() {
        // Delayed posts due within 20 ms of looper time run here; longer delays need repeated
        // calls, as await makes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Settles until the condition holds; background work (queries, timers) posts back meanwhile. */
    private static <T> T await(java.util.concurrent.Callable<T> condition, long timeoutMs) throws Exception {
        // Polls until the condition gives a value that is neither null nor Boolean.FALSE and
        // returns it, so one helper waits on a flag or fetches a view; a row lookup ends the wait
        // with that row.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            settle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // The deadline is real time, not looper time, because background threads post back on
            // their own schedule; past it the test fails with "timed out".
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The real sleep gives those threads time to finish between looper steps.
            Thread.sleep(20);
        }
    }

    /**
     * Like row, but fails at once, naming the text, where the row must already be there.
     */
    private static View rowWith(RecyclerView list, String text) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        return row;
    }

    /** Clicks the list row (or the view) that shows the text. */
    private static void clickRow(View root, String text) {
        // Fails naming the missing text; the settle after the tap lets the click's effects run
        // before returning.
        View found = withText(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        tap(found);
        settle();
    }
}
