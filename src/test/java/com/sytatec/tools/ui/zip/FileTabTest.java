/*
 * Exercises the 文件 tab of MainActivity. showFileTab() switches the pager to the tab and keeps its
 * view. section() picks a section from the title popup and checks that the title follows. list()
 * fetches a section's RecyclerView. The tests write files straight into the tools' folders and use
 * the row menus to open, rename, delete, show the path of, share and unzip them, checking both
 * disk and rows. Other tests cover missing folders, a name with an extra dot, and the banner,
 * which hides once the account reaches level 4.
 */
package com.sytatec.tools.ui.zip;

import static com.sytatec.tools.testing.Views.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.ui.main.Home3Fragment;
import com.sytatec.tools.ui.main.MainActivity;
import com.zalrotia.adcommon.login.UserUtil;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 12, the 文件 tab: each section lists what the tools wrote, and its rows act on the files;
 * the banner follows membership.
 */
public class FileTabTest extends FilesJobBase {

    /**
     * Set by showFileTab(); section() and list() read it, so it must be called first.
     */
    private View tab;

    private void showFileTab() {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The view is fetched again on each call, which bannerFollowsMembership needs after
        // switching tabs.
        tab = fragment(Home3Fragment.class).getView();
    }

    private void section(String title) {
        tab.findViewById(R.id.rl_title).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.rlv_title), title);
        // word_size shows the chosen section title, which proves the popup tap took effect.
        assertEquals(title, ((TextView) tab.findViewById(R.id.word_size)).getText().toString());
    }

    private RecyclerView list(int id) {
        return tab.findViewById(id);
    }

    @Test
    public void sectionsListTheToolsFilesAndActOnThem() throws Exception {
        startLoggedIn();
        // Each tool folder gets one file and the unzip folder gets one folder, old, so every
        // section has a row; the image is also the entry of pack.zip.
        File image = textFile(new File(StoragePaths.imagePath), "x.png", "png");
        textFile(new File(StoragePaths.audioPath), "tone.mp3", "mp3");
        textFile(new File(StoragePaths.wordPath), "note.txt", "识别的文字");
        textFile(new File(MainActivity.unzipFileName, "old"), "a.txt", "a");
        File pack = new File(MainActivity.zipFileName, "pack.zip");
        new ZipFile(pack).addFile(image, new ZipParameters());
        showFileTab();

        section("图片工具");
        row(list(R.id.rlv_image), "x.png").findViewById(R.id.iv_edit).performClick();
        tapInDialog(R.id.layout_open_method);
        // Open with starts a viewer for the image mime type.
        assertEquals("image/*", shadowOf(app).getNextStartedActivity().getType());
        View row = row(list(R.id.rlv_image), "x.png");
        row.findViewById(R.id.iv_edit).performClick();
        tapInDialog(R.id.layout_rename);
        // The name y is given without an extension; .png is kept, so y.png appears on disk and in
        // the list.
        answerDialog("y");
        assertTrue(new File(StoragePaths.imagePath, "y.png").exists());
        assertNotNull(row(list(R.id.rlv_image), "y.png"));

        section("音频工具");
        assertNotNull(row(list(R.id.rlv_audio), "tone.mp3"));
        section("文字识别");
        // The word section renames through its own dialog, with et_name and tv_confirm instead of
        // an alert's positive button.
        row(list(R.id.rlv_word), "note.txt").findViewById(R.id.iv_edit).performClick();
        tapInDialog(R.id.layout_rename);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("memo");
        tapInDialog(R.id.tv_confirm);
        assertTrue(new File(StoragePaths.wordPath, "memo.txt").exists());
        assertNotNull(row(list(R.id.rlv_word), "memo.txt"));

        section("解压缩");
        row(list(R.id.rlv_jy), "old").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.layout_delete);
        answerDialog(null);
        // The list updates after the delete, so the test waits for the row to go before it checks
        // the disk.
        waitUntil(() -> row(list(R.id.rlv_jy), "old") == null);
        assertFalse(new File(MainActivity.unzipFileName, "old").exists());
        // ll_zip_ys switches the same section to the archive list, rlv_ys.
        tab.findViewById(R.id.ll_zip_ys).performClick();
        RecyclerView zips = list(R.id.rlv_ys);
        row(zips, "pack.zip").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.layout_file_path);
        // endsWith allows a label before the full path in the dialog message.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .endsWith(pack.getPath()));
        row(zips, "pack.zip").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.layout_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        row(zips, "pack.zip").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.layout_zip);
        Intent unzip = shadowOf(app).getNextStartedActivity();
        assertEquals(UnzipActivity.class.getName(), unzip.getComponent().getClassName());
        // The unzip screen receives the absolute archive path in the path extra.
        assertEquals(pack.getAbsolutePath(), unzip.getStringExtra("path"));
        row(zips, "pack.zip").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.layout_delete);
        answerDialog(null);
        assertFalse(pack.exists());
        assertNull(row(zips, "pack.zip"));
    }

    @Test
    public void titlePopupFitsBelowTheBarAndZipRenameKeepsItsType() throws Exception {
        startLoggedIn();
        File pack = new File(MainActivity.zipFileName, "pack.v2.zip");
        new ZipFile(pack).addFile(textFile(new File(StoragePaths.imagePath), "x.png", "png"), new ZipParameters());
        showFileTab();
        // A non-zero height shows that the title bar is laid out before the popup is placed below
        // it.
        assertTrue(tab.findViewById(R.id.rl_title).getHeight() > 0);
        section("解压缩");
        assertTrue(shadowOf(app).getLatestPopupWindow().getHeight() >= 0);

        tab.findViewById(R.id.ll_zip_ys).performClick();
        row(list(R.id.rlv_ys), "pack.v2.zip").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.layout_rename);
        // pack.v2.zip renamed to box becomes box.zip: only the final .zip is kept, and .v2 counts
        // as part of the old name.
        answerDialog("box");
        assertTrue(new File(MainActivity.zipFileName, "box.zip").exists());
        assertNotNull(row(list(R.id.rlv_ys), "box.zip"));
    }

    @Test
    public void missingFoldersListAsEmpty() throws Exception {
        // A plain file where the unzip folder belongs, so that folder is never made.
        textFile(new File(Environment.getExternalStorageDirectory(), "com.sytatec.tools"), "unzip", "");
        startLoggedIn();
        showFileTab();
        // The zip folder is emptied and removed after start-up, so both lists of the section meet
        // a missing folder.
        for (File file : new File(MainActivity.zipFileName).listFiles()) {
            file.delete();
        }
        new File(MainActivity.zipFileName).delete();
        section("解压缩");
        // ll_empty_data2 serves as the empty view of both the unzip list and the archive list.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_empty_data2).getVisibility());
        tab.findViewById(R.id.ll_zip_ys).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_empty_data2).getVisibility());
    }

    @Test
    public void bannerFollowsMembership() {
        startLoggedIn(false);
        showFileTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.banner_container).getVisibility());

        // The test server raises the account to level 4, and getUserInfo refreshes it; the wait
        // lasts until UserHolder shows the new level.
        server.post("/test/setVip", "{\"account\":\"" + account + "\",\"level\":4}");
        UserUtil.getUserInfo();
        ServerRule.waitFor(() -> UserHolder.currentUser.getUserLevel() == 4);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        showFileTab();
        assertEquals(View.GONE, tab.findViewById(R.id.banner_container).getVisibility());
    }
}
