/*
 * Tests the three image tools on a generated photo. pickPhoto() taps a 首页 tile, waits for the
 * picker to list the single device photo and taps it. size() reads an output's dimensions without
 * decoding pixels. Resizing must write p_40x30.png at 40 x 30 and list it on the 文件 tab.
 * Converting writes p.jpg, and compressing at quality 50 writes p_50.jpg, both JPEG at the source
 * size.
 */
package com.sytatec.tools.ui.zip;

import static com.sytatec.tools.testing.Views.layout;
import static com.sytatec.tools.testing.Views.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.sytatec.tools.R;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.ui.image.SelectImageActivity;
import com.sytatec.tools.ui.main.Home3Fragment;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

/**
 * Issue 11/12, the image tools (首页 → 尺寸调整 / 格式转换 / 图片大小压缩): a device photo is
 * processed into the image folder, which the 文件 tab lists under 图片工具.
 */
public class ImageToolsTest extends FilesJobBase {

    private SelectImageActivity pickPhoto(String tile) {
        tapHomeTile(R.id.rlv_image, tile);
        SelectImageActivity tool = next(SelectImageActivity.class);
        RecyclerView photos = tool.findViewById(R.id.rv_photos);
        // The count must be exactly 1, so each test adds a single photo before starting.
        waitUntil(() -> photos.getAdapter().getItemCount() == 1);
        // layout() is needed before the RecyclerView has child views to tap.
        layout(photos);
        photos.getChildAt(0).findViewById(R.id.image).performClick();
        return tool;
    }

    private static int[] size(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds fills outWidth and outHeight only; they are -1 if the file cannot be
        // decoded.
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void resizePhotoIntoImageFolder() throws Exception {
        photo("p.png", 80, 60);
        startLoggedIn();
        SelectImageActivity tool = pickPhoto("尺寸调整");
        ((EditText) tool.findViewById(R.id.et_width)).setText("40");
        ((EditText) tool.findViewById(R.id.et_height)).setText("30");
        tool.findViewById(R.id.tv_start).performClick();

        // The output is named after the source plus the size: p.png at 40 x 30 becomes
        // p_40x30.png.
        File out = new File(StoragePaths.imagePath, "p_40x30.png");
        assertEquals(40, size(out)[0]);
        assertEquals(30, size(out)[1]);
        Home3Fragment files = fileTabShown();
        assertNotNull(row(files.getView().findViewById(R.id.rlv_image), "p_40x30.png"));
    }

    @Test
    public void convertAndCompressWriteJpegs() throws Exception {
        photo("p.png", 80, 60);
        startLoggedIn();
        SelectImageActivity convert = pickPhoto("格式转换");
        convert.findViewById(R.id.rb_jpg).performClick();
        convert.findViewById(R.id.tv_start).performClick();
        File jpg = new File(StoragePaths.imagePath, "p.jpg");
        // A JPEG file starts with byte 0xFF, while a PNG starts with 0x89.
        assertEquals(0xFF, firstByte(jpg));
        assertEquals(80, size(jpg)[0]);

        SelectImageActivity compress = pickPhoto("图片大小压缩");
        ((SeekBar) compress.findViewById(R.id.sb_quality)).setProgress(50);
        compress.findViewById(R.id.tv_start).performClick();
        // The compressed file is named after the quality, so 50 gives p_50.jpg, and it keeps the
        // 60-pixel height.
        File small = new File(StoragePaths.imagePath, "p_50.jpg");
        assertEquals(0xFF, firstByte(small));
        assertEquals(60, size(small)[1]);
    }

    private static int firstByte(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // read() returns 0 to 255, or -1 for an empty file, so 0xFF compares as 255.
            return in.read();
        }
    }
}
