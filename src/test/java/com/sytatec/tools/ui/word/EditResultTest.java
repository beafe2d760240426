/*
 * Drives the text-recognition editor from start to finish. recognised() stores a text file and its
 * WordDataRepository row. open() goes through the 文件 tab's section popup to that row and builds
 * the EditResultActivity it starts. save() walks the save dialogs for a format and a name. The
 * tests check the clipboard, the share chooser, the files under StoragePaths.wordDir and the
 * repository rows. A save under a new name must replace the old file and row. A failed write must
 * leave both as they were, and an unchanged text must not be written again.
 */
package com.sytatec.tools.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sytatec.tools.R;
import com.sytatec.tools.db.WordDataRepository;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.ui.main.Home3Fragment;
import com.sytatec.tools.ui.image.PhotoJobBase;
import com.sytatec.tools.viewmodel.ItemBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Issue 10: 文件 → 文字识别 → EditResultActivity: copy, share, and saving under a new name. */
public class EditResultTest extends PhotoJobBase {

    /** A recognised text as DiscernResultActivity leaves it: the file and its row. */
    private void recognised(String name, String text) throws Exception {
        // The file name is also the row name, so queryByName finds the row by the same string the
        // tests pass to open().
        File file = new File(StoragePaths.wordDir, name);
        // The word folder may not exist yet, and Files.write fails on a missing parent.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        ItemBean row = new ItemBean();
        row.setName(name);
        // The same text goes into the file and the row, so file content and row content start
        // equal; later assertions read it back through getContent().
        row.setCoverUrl(text);
        row.setPath(file.getPath());
        WordDataRepository.getInstance(app).insert(row);
    }

    /** Opens the row of the 文字识别 section of the 文件 tab. */
    private EditResultActivity open(String name) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the 文件 tab; its fragment is found by type among those
        // MainActivity holds.
        View tab = fragment(Home3Fragment.class).getView();
        tab.findViewById(R.id.rl_title).performClick();
        // Tapping the title bar opens a section popup, which Robolectric records as the latest
        // popup window.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.rlv_title), "文字识别");
        tapRow(tab.findViewById(R.id.rlv_word), name);
        // next() fails unless the row tap started EditResultActivity.
        return next(EditResultActivity.class);
    }

    /**
     * Order matters here. The preserve button opens a format dialog, and tapping a format opens a
     * naming dialog. The second getLatestDialog call therefore returns the newer dialog.
     */
    private static void save(EditResultActivity edit, int format, String name) {
        edit.findViewById(R.id.tv_preserve).performClick();
        ShadowDialog.getLatestDialog().findViewById(format).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.tv_sure).performClick();
        ServerRule.waitFor(() -> true);
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(StoragePaths.wordDir, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void editedTextIsCopiedSharedAndSavedUnderANewName() throws Exception {
        startLoggedIn(false);
        recognised("note.txt", "OLD TEXT");
        EditResultActivity edit = open("note.txt");
        ((EditText) edit.findViewById(R.id.et_result)).setText("NEW TEXT");
        // The copy action takes the edited text, not the recognised one.
        edit.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NEW TEXT", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        edit.findViewById(R.id.ll_share).performClick();
        // Share starts a chooser rather than a fixed target, so only the action is checked.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // Saving as txt under renamed turns note.txt into renamed.txt: the old file and row are
        // gone, and the new row holds the edited text.
        save(edit, R.id.tv_format_txt, "renamed");
        assertEquals("NEW TEXT", read("renamed.txt"));
        assertFalse(new File(StoragePaths.wordDir, "note.txt").exists());
        assertNull(WordDataRepository.getInstance(app).queryByName("note.txt"));
        assertEquals("NEW TEXT", WordDataRepository.getInstance(app).queryByName("renamed.txt").getContent());

        // Reopening proves the renamed row is listed; saving again under the same name overwrites
        // renamed.txt in place.
        edit = open("renamed.txt");
        ((EditText) edit.findViewById(R.id.et_result)).setText("SECOND");
        save(edit, R.id.tv_format_txt, "renamed");
        assertEquals("SECOND", read("renamed.txt"));

        // No edit this time, only a change of format: report.docx gets the current text and
        // renamed.txt is removed.
        edit = open("renamed.txt");
        save(edit, R.id.tv_format_doc, "report");
        assertEquals("SECOND", WordDataRepository.getInstance(app).queryByName("report.docx").getContent());
        // A .docx is a zip archive, and the text must appear as the content of a w:t run in
        // word/document.xml.
        try (java.util.zip.ZipFile docx = new java.util.zip.ZipFile(new File(StoragePaths.wordDir, "report.docx"))) {
            String body = new String(readAll(docx.getInputStream(docx.getEntry("word/document.xml"))), StandardCharsets.UTF_8);
            assertTrue(body, body.contains(">SECOND</w:t>"));
        }
        assertFalse(new File(StoragePaths.wordDir, "renamed.txt").exists());
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read blocks until it returns at least one byte or -1, so for a 4096-byte buffer the loop
        // ends only at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void failedWriteIsNotReportedAsSaved() throws Exception {
        startLoggedIn(false);
        recognised("keep.txt", "KEEP");
        // A folder holds the chosen name, so the text file cannot be written there.
        new File(StoragePaths.wordDir, "taken.txt").mkdirs();
        EditResultActivity edit = open("keep.txt");
        ((EditText) edit.findViewById(R.id.et_result)).setText("CHANGED");
        // The name taken maps to taken.txt, which is a directory, so the write fails.
        save(edit, R.id.tv_format_txt, "taken");
        // Only the absence of the success toast is checked, so any error message passes.
        assertFalse("保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(WordDataRepository.getInstance(app).queryByName("taken.txt"));
        assertEquals("KEEP", WordDataRepository.getInstance(app).queryByName("keep.txt").getContent());
        assertEquals("KEEP", read("keep.txt"));
    }

    @Test
    public void unchangedTextIsNotSavedAgain() throws Exception {
        startLoggedIn(false);
        recognised("same.txt", "SAME");
        EditResultActivity edit = open("same.txt");
        // A save with no edit is refused with the 没有修改文件内容 toast and leaves the file unchanged.
        save(edit, R.id.tv_format_txt, "same");
        assertEquals("没有修改文件内容", ShadowToast.getTextOfLatestToast());
        assertEquals("SAME", read("same.txt"));
    }
}
