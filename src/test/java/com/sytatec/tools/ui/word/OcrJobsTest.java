/*
 * Checks text recognition on pictures that the test draws itself. printed() writes black lines of
 * text on a white PNG. recognise() taps a 取字 tile and answers the camera screen's request, to
 * either the system camera or the picker, with that picture. It then builds the
 * DiscernResultActivity that is started afterwards. The tests read et_result and, for the photo
 * case, save the text and check the file, the row, the source image and the toast.
 */
package com.sytatec.tools.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.sytatec.tools.R;
import com.sytatec.tools.db.WordDataRepository;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.ui.image.PhotoJobBase;
import com.sytatec.tools.viewmodel.ItemBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Issue 10: 拍照取字 / 图片取字 and the card entries, on pictures of printed text made here. */
public class OcrJobsTest extends PhotoJobBase {

    /** Black text lines on white, written as a PNG. */
    static File printed(File file, String... lines) throws Exception {
        // The height grows with the line count, with 110 pixels per line below a 120-pixel top:
        // two lines give a 1400 x 340 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1400, 120 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        for (int i = 0; i < lines.length; i++) {
            // drawText places the baseline at y, so the lines sit at 120, 230, and so on; 64-pixel
            // text fits each 110-pixel band.
            canvas.drawText(lines[i], 40, 120 + 110 * i, paint);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a 取字 tile; the camera screen asks the system camera (or picker) and is answered. */
    private DiscernResultActivity recognise(String tile, File picture) throws Exception {
        tapHomeTile(R.id.rlv_word, tile);
        Camera2Activity camera = next(Camera2Activity.class);
        Intent asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
        // A capture result carries no data, so the picture is copied to the path the camera screen
        // was given as outputFilePath. For the picker, the answer is the file's uri.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Files.copy(picture.toPath(), new File(camera.getIntent().getStringExtra("outputFilePath")).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
            answer.setData(Uri.fromFile(picture));
        }
        shadowOf(camera).receiveResult(asked, Activity.RESULT_OK, answer);
        Intent[] result = new Intent[1];
        // Recognition finishes later, so the test waits for a started intent that names a
        // component; the one-element array lets the lambda keep that intent.
        ServerRule.waitFor(() -> (result[0] = shadowOf(app).getNextStartedActivity()) != null
                && result[0].getComponent() != null);
        assertEquals(DiscernResultActivity.class.getName(), result[0].getComponent().getClassName());
        // Robolectric only records started intents, so the intent is replayed into a new
        // DiscernResultActivity.
        return Robolectric.buildActivity(DiscernResultActivity.class, result[0]).setup().get();
    }

    @Test
    public void photoTextIsRecognisedAndSavedToTheWordFolder() throws Exception {
        startLoggedIn(false);
        File picture = printed(new File(app.getCacheDir(), "text.png"), "HELLO OCR 2024");
        DiscernResultActivity result = recognise("拍照取字", picture);
        String text = ((EditText) result.findViewById(R.id.et_result)).getText().toString();
        // The check uses contains, not equals, so text around the printed line is allowed; the
        // text itself is the failure message.
        assertTrue(text, text.contains("HELLO OCR 2024"));

        result.findViewById(R.id.tv_preserve).performClick();
        File[] saved = new File(StoragePaths.wordDir).listFiles();
        // Exactly one saved file is expected in the word folder.
        assertEquals(1, saved.length);
        assertEquals(text, new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
        ItemBean row = WordDataRepository.getInstance(app).queryByName(saved[0].getName());
        assertEquals(text, row.getContent());
        // The row also points at the source image, which must exist as a file.
        assertTrue(new File(row.getImagePath()).isFile());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPictureAndCardEntriesAreRecognised() throws Exception {
        startLoggedIn(false);
        File picture = printed(new File(app.getCacheDir(), "pick.png"), "PICKED 5678");
        String text = ((EditText) recognise("图片取字", picture).findViewById(R.id.et_result)).getText().toString();
        assertTrue(text, text.contains("PICKED 5678"));

        File card = printed(new File(app.getCacheDir(), "card.png"), "Name: ZHANG SAN", "Class: C1");
        text = ((EditText) recognise("驾驶证", card).findViewById(R.id.et_result)).getText().toString();
        // The card result must show a full-width colon after each field name, although the picture
        // has ASCII colons.
        assertTrue(text, text.contains("Name：ZHANG SAN") && text.contains("Class：C1"));

        File bank = printed(new File(app.getCacheDir(), "bank.png"), "6222 0212 3456 8890");
        text = ((EditText) recognise("银行卡", bank).findViewById(R.id.et_result)).getText().toString();
        // For 银行卡, the number must open the result behind a 卡号 label.
        assertTrue(text, text.startsWith("卡号：6222 0212 3456 8890"));
    }
}
