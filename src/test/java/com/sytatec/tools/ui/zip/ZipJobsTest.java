/*
 * Covers the compress and unzip tools started from the 首页 grid. choosePhotos() and zipPhotos()
 * build an archive of two of three device photos, with an optional password. archive() and
 * openArchive() put a ready-made zip in Download and open it through 解压文件. The tests read the
 * results with zip4j or from the folders under MainActivity.unzipFileName. They check toasts,
 * started screens and the 文件 tab lists, and also membership, importing, renaming and deleting
 * inside an extracted tree, the archive type, and a search typed while the scan is held.
 */
package com.sytatec.tools.ui.zip;

import static com.sytatec.tools.testing.Views.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sytatec.tools.R;
import com.sytatec.tools.ui.main.Home3Fragment;
import com.sytatec.tools.ui.main.MainActivity;
import com.sytatec.tools.ui.main.VipActivity;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 11 from the start (MainActivity → 首页), logged in as a member: compress files of a kind,
 * add more through the import screen, unzip an encrypted archive, and work in an extracted tree.
 */
public class ZipJobsTest extends FilesJobBase {

    /** 首页 → 图片压缩: two of three photos are chosen and named photos. */
    private ZipFileActivity choosePhotos() {
        tapHomeTile(R.id.rlv_zip, "图片压缩");
        FileListActivity list = next(FileListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The picker lists every device photo, so the count of three assumes the test added
        // exactly a.png, b.png and c.png.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // b.png is left unselected, so the archive holds two entries.
        tapRow(rows, "a.png");
        tapRow(rows, "c.png");
        list.findViewById(R.id.tv_next).performClick();
        ZipFileActivity zip = next(ZipFileActivity.class);
        ((EditText) zip.findViewById(R.id.edit_zip_name)).setText("photos");
        return zip;
    }

    /** The chosen photos become photos.zip, protected by its password. */
    private File zipPhotos(String password) {
        ZipFileActivity zip = choosePhotos();
        zip.findViewById(R.id.rll_zip_password).performClick();
        // The password row opens an input dialog, which answerDialog fills and confirms before
        // compression starts.
        answerDialog(password);
        zip.findViewById(R.id.tv_zip).performClick();
        // The screen finishes when compression is done, and only then is the archive read.
        waitUntil(() -> zip.isFinishing());
        return new File(MainActivity.zipFileName, "photos.zip");
    }

    @Test
    public void compressChosenPhotosWithPassword() throws Exception {
        File a = photo("a.png", 40, 30);
        photo("b.png", 20, 20);
        File c = photo("c.png", 30, 40);
        startLoggedIn();
        File archive = zipPhotos("secret");

        assertEquals("压缩成功", ShadowToast.getTextOfLatestToast());
        ZipFile zipFile = new ZipFile(archive);
        assertTrue(zipFile.isEncrypted());
        // names() sorts the entries, so their order in the archive does not matter.
        assertEquals(Arrays.asList("a.png", "c.png"), names(zipFile));
        File out = Files.createTempDirectory("photos").toFile();
        zipFile.setPassword("secret");
        zipFile.extractAll(out.getPath());
        // The extracted bytes must equal the source photos, so the entries went in whole.
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(out, "a.png").toPath()));
        assertArrayEquals(Files.readAllBytes(c.toPath()), Files.readAllBytes(new File(out, "c.png").toPath()));
        // The 文件 tab is shown on its zip list, which holds the new archive.
        Home3Fragment files = fileTabShown();
        assertNotNull(row(files.getView().findViewById(R.id.rlv_ys), "photos.zip"));
    }

    @Test
    public void nonMemberIsSentToVip() throws Exception {
        photo("a.png", 4, 4);
        photo("b.png", 4, 4);
        photo("c.png", 4, 4);
        startLoggedIn(false);
        // A non-member who taps compress gets the 您还不是会员 toast and is sent to VipActivity, and no
        // archive is written.
        choosePhotos().findViewById(R.id.tv_zip).performClick();
        assertEquals("您还不是会员", ShadowToast.getTextOfLatestToast());
        assertEquals(VipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(MainActivity.zipFileName, "photos.zip").exists());
    }

    @Test
    public void importAddsFilesOfAnotherKind() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        textFile(docs, "plan.txt", "第一步");
        File photo = photo("p.png", 10, 10);
        startLoggedIn();
        tapHomeTile(R.id.rlv_zip, "文档压缩");
        FileListActivity list = next(FileListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Documents appear after a scan, so the test waits for the row instead of a count.
        waitUntil(() -> row(rows, "plan.txt") != null);
        tapRow(rows, "plan.txt");
        list.findViewById(R.id.tv_next).performClick();
        ZipFileActivity zip = next(ZipFileActivity.class);

        // add_tv opens the import screen, whose photo card leads to a second FileListActivity for
        // images.
        zip.findViewById(R.id.add_tv).performClick();
        ImportFileActivity importer = next(ImportFileActivity.class);
        importer.findViewById(R.id.card_photo).performClick();
        FileListActivity photos = next(FileListActivity.class);
        RecyclerView photoRows = photos.findViewById(R.id.recycler_view);
        waitUntil(() -> row(photoRows, "p.png") != null);
        tapRow(photoRows, "p.png");
        photos.findViewById(R.id.tv_next).performClick();
        // Choosing the photos finishes that list; idling the main looper runs the work its finish
        // posted before compression starts.
        assertTrue(photos.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        zip.findViewById(R.id.tv_zip).performClick();
        waitUntil(() -> zip.isFinishing());
        // No name was typed, so the archive takes the first chosen file's base name: plan.txt
        // gives plan.zip.
        ZipFile zipFile = new ZipFile(new File(MainActivity.zipFileName, "plan.zip"));
        assertFalse(zipFile.isEncrypted());
        assertEquals(Arrays.asList("p.png", "plan.txt"), names(zipFile));
        // The stored uncompressed size equals the photo's length, so the imported file went in
        // whole.
        assertEquals(photo.length(), zipFile.getFileHeader("p.png").getUncompressedSize());
    }

    @Test
    public void encryptedArchiveNeedsItsPassword() throws Exception {
        File a = photo("a.png", 40, 30);
        photo("b.png", 20, 20);
        photo("c.png", 30, 40);
        startLoggedIn();
        zipPhotos("secret");

        tapHomeTile(R.id.rlv_zip, "解压文件");
        FileListActivity archives = next(FileListActivity.class);
        RecyclerView found = archives.findViewById(R.id.recycler_view);
        waitUntil(() -> row(found, "photos.zip") != null);
        // iv1 leaves the list of found archives for a browser of local storage, which the test
        // then walks down to the archive.
        archives.findViewById(R.id.iv1).performClick();
        UnzipFileListActivity local = next(UnzipFileListActivity.class);
        RecyclerView rows = local.findViewById(R.id.recycler_view);
        // Each level is waited for before it is tapped: the app folder, its zip folder, then the
        // archive, whose tap asks for the password.
        for (String name : new String[]{"com.sytatec.tools", "zip", "photos.zip"}) {
            waitUntil(() -> row(rows, name) != null);
            tapRow(rows, name);
        }
        answerDialog("wrong");
        // A wrong password gives 密码错误, and no screen is started.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        tapRow(rows, "photos.zip");
        answerDialog("secret");
        UnzipActivity unzip = next(UnzipActivity.class);
        RecyclerView tree = unzip.findViewById(R.id.recycler_view);
        waitUntil(() -> row(tree, "a.png") != null && row(tree, "c.png") != null);
        // photos.zip is extracted into a folder named photos under the unzip folder.
        File folder = new File(MainActivity.unzipFileName, "photos");
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(folder, "a.png").toPath()));

        // tv_next keeps the extraction, shows 解压成功 and moves to the 文件 tab, where the folder is
        // listed.
        unzip.findViewById(R.id.tv_next).performClick();
        assertEquals("解压成功", ShadowToast.getTextOfLatestToast());
        Home3Fragment files = fileTabShown();
        assertNotNull(row(files.getView().findViewById(R.id.rlv_jy), "photos"));
    }

    @Test
    public void extractedTreeIsBrowsedRenamedAndDeleted() throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        // The source tree is docs/note.txt plus a.txt in a temp folder, packed into
        // Download/tree.zip so that 解压文件 finds it.
        File src = Files.createTempDirectory("tree").toFile();
        textFile(new File(src, "docs"), "note.txt", "备忘");
        textFile(src, "a.txt", "甲");
        download.mkdirs();
        ZipFile given = new ZipFile(new File(download, "tree.zip"));
        // addFolder stores docs as a folder, so docs shows at the top level of the tree.
        given.addFolder(new File(src, "docs"), new ZipParameters());
        given.addFile(new File(src, "a.txt"), new ZipParameters());
        startLoggedIn();

        UnzipActivity unzip = openArchive("tree.zip");
        RecyclerView tree = unzip.findViewById(R.id.recycler_view);
        waitUntil(() -> row(tree, "docs") != null && row(tree, "a.txt") != null);
        File folder = new File(MainActivity.unzipFileName, "tree");

        tapRow(tree, "docs");
        waitUntil(() -> row(tree, "note.txt") != null);
        // Back inside a subfolder goes up one level instead of leaving the screen.
        unzip.onBackPressed();
        waitUntil(() -> row(tree, "a.txt") != null);

        row(tree, "a.txt").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.tv_rename);
        // The name b keeps the .txt extension, and the content moves with the file.
        answerDialog("b");
        waitUntil(() -> row(tree, "b.txt") != null);
        assertEquals("甲", new String(Files.readAllBytes(new File(folder, "b.txt").toPath()), "UTF-8"));
        assertFalse(new File(folder, "a.txt").exists());

        row(tree, "b.txt").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.tv_open);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A .txt entry is opened with the text/plain type.
        assertEquals("text/plain", open.getType());

        row(tree, "b.txt").findViewById(R.id.iv_more).performClick();
        tapInDialog(R.id.tv_delete);
        // The delete removes only b.txt; docs and its file stay on disk.
        answerDialog(null);
        waitUntil(() -> row(tree, "b.txt") == null);
        assertFalse(new File(folder, "b.txt").exists());
        assertTrue(new File(folder, "docs/note.txt").exists());
    }

    @Test
    public void chosenTypeAndEditedNameBothReachTheArchive() throws Exception {
        photo("a.png", 4, 4);
        photo("b.png", 4, 4);
        photo("c.png", 4, 4);
        startLoggedIn();
        // The name is edited first, then the type is chosen; the second time the other way round.
        for (boolean nameFirst : new boolean[]{true, false}) {
            ZipFileActivity zip = choosePhotos();
            EditText name = zip.findViewById(R.id.edit_zip_name);
            name.setText(nameFirst ? "named" : "photos");
            zip.findViewById(R.id.rll_zip_type).performClick();
            // The expected .jar names below show that item 1 of the type dialog is the jar type.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            // In the second round, a name typed after the type is chosen must win over the name
            // set before it.
            if (!nameFirst) {
                name.setText("renamed");
            }
            zip.findViewById(R.id.tv_zip).performClick();
            waitUntil(() -> zip.isFinishing());
            // The first round gives named.jar and the second gives renamed.jar, both in the zip
            // folder.
            String expected = (nameFirst ? "named" : "renamed") + ".jar";
            assertTrue(expected, new File(MainActivity.zipFileName, expected).exists());
        }
    }

    @Test
    public void searchTypedBeforeTheScanEndsDoesNotCrash() throws Exception {
        textFile(new File(Environment.getExternalStorageDirectory(), "Documents"), "plan.txt", "第一步");
        startLoggedIn();
        tapHomeTile(R.id.rlv_zip, "文档压缩");
        // The storage scan is held until the search has been typed.
        TestScheduler scan = new TestScheduler();
        // RxJava's io scheduler is replaced by a TestScheduler, so the storage scan runs only on
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> scan);
        try {
            FileListActivity list = next(FileListActivity.class);
            ((EditText) list.findViewById(R.id.search_ed)).setText("plan");
            // A second of main-looper time lets the typed search be handled while the scan has
            // produced no rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            scan.triggerActions();
            RecyclerView rows = list.findViewById(R.id.recycler_view);
            waitUntil(() -> row(rows, "plan.txt") != null);
        } finally {
            // The reset is in a finally block, so the real schedulers come back even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    /** Download/name holds one text entry, encrypted when a password is given. */
    private static void archive(String name, String entry, String password) throws Exception {
        // Each entry's content is its own name, so c.txt contains the text c.txt.
        File src = Files.createTempDirectory("src").toFile();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        ZipParameters parameters = new ZipParameters();
        if (password != null) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            parameters.setPassword(password);
        }
        // textFile writes the entry into the temp folder, and addFile stores it in Download/name
        // with the given parameters.
        new ZipFile(new File(download, name)).addFile(textFile(src, entry, entry), parameters);
    }

    /** Opens 解压文件 from the file tab and taps the archive in its list. */
    private UnzipActivity openArchive(String name) {
        tapHomeTile(R.id.rlv_zip, "解压文件");
        RecyclerView found = next(FileListActivity.class).findViewById(R.id.recycler_view);
        waitUntil(() -> row(found, name) != null);
        tapRow(found, name);
        return next(UnzipActivity.class);
    }

    @Test
    public void eachArchiveUnzipsIntoItsOwnFolder() throws Exception {
        archive("notes.v2.zip", "b.txt", null);
        startLoggedIn();
        // An earlier extraction whose name is the start of the archive's.
        File earlier = textFile(new File(MainActivity.unzipFileName, "notes"), "old.txt", "old");
        // notes is a prefix of notes.v2, so the new extraction must get a folder of its own.
        UnzipActivity unzip = openArchive("notes.v2.zip");
        RecyclerView tree = unzip.findViewById(R.id.recycler_view);
        waitUntil(() -> row(tree, "b.txt") != null);
        // Only the final .zip is dropped, so notes.v2.zip unzips into notes.v2.
        File folder = new File(MainActivity.unzipFileName, "notes.v2");
        assertTrue(new File(folder, "b.txt").exists());

        // Back without keeping it drops this extraction only.
        unzip.onBackPressed();
        // The looper keeps running until the folder is removed, and the earlier notes folder must
        // still exist.
        waitUntil(() -> !folder.exists());
        assertTrue(earlier.exists());
    }

    @Test
    public void versionedEncryptedArchiveOpensWithItsOwnPassword() throws Exception {
        archive("given.v1.zip", "c.txt", "pw");
        startLoggedIn();
        tapHomeTile(R.id.rlv_zip, "解压文件");
        FileListActivity archives = next(FileListActivity.class);
        waitUntil(() -> row(archives.findViewById(R.id.recycler_view), "given.v1.zip") != null);
        // The encrypted case again, reached through Download: nope fails, then the archive's own
        // password pw opens it.
        archives.findViewById(R.id.iv1).performClick();
        UnzipFileListActivity local = next(UnzipFileListActivity.class);
        RecyclerView rows = local.findViewById(R.id.recycler_view);
        for (String name : new String[]{"Download", "given.v1.zip"}) {
            waitUntil(() -> row(rows, name) != null);
            tapRow(rows, name);
        }
        answerDialog("nope");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        tapRow(rows, "given.v1.zip");
        answerDialog("pw");
        UnzipActivity unzip = next(UnzipActivity.class);
        waitUntil(() -> row(unzip.findViewById(R.id.recycler_view), "c.txt") != null);
    }

    private static List<String> names(ZipFile zipFile) throws Exception {
        List<String> names = new ArrayList<>();
        for (Object header : zipFile.getFileHeaders()) {
            // The headers come back as plain Objects and are cast to FileHeader.
            names.add(((FileHeader) header).getFileName());
        }
        // The names are sorted, so the comparisons do not depend on entry order.
        Collections.sort(names);
        return names;
    }
}
