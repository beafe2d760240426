/*
 * onCreate reads the "content" extra once; it decides which controls show, and later which of
 * three branches start uses to encode each file. A PhotoLoader fills photos with image paths.
 * Tapping a grid cell copies its path into selected, and tapping an item in the horizontal strip
 * removes it; each adapter works directly on one of these lists. start decodes each selected file,
 * writes the converted copy under StoragePaths.imagePath and counts the successful writes. If any
 * succeeded, it posts two EventBus events and closes.
 */
package com.sytatec.tools.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.adapter.SelectImageAdapter;
import com.sytatec.tools.bean.FileEvent;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.util.PhotoLoader;
import com.sytatec.tools.viewmodel.BooleanHolder;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The image tools: the device's photos (newest first) are picked into a list, then each is
 * resized ("尺寸"), converted to another format ("格式") or re-encoded at a lower quality ("压缩"),
 * as the "content" extra says. The results go to the image folder that the 文件 tab lists.
 */
public class SelectImageActivity extends AppCompatActivity {
    /**
     * The mode string. Any value other than "尺寸" or "格式", including a missing extra, takes the
     * compression path.
     */
    private String content;
    /**
     * Shown by photoAdapter, and replaced in full whenever the loader reports.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * Holds each path at most once, in the order tapped; start processes them in this order.
     */
    private final List<String> selected = new ArrayList<>();
    private SelectImageAdapter photoAdapter;
    private SelectImageAdapter selectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        content = getIntent().getStringExtra("content");
        TextView title = findViewById(R.id.tv_title);
        if ("尺寸".equals(content)) {
            title.setText("尺寸调整");
            findViewById(R.id.ll_size).setVisibility(View.VISIBLE);
        } else if ("格式".equals(content)) {
            title.setText("格式转换");
            findViewById(R.id.rg_format).setVisibility(View.VISIBLE);
        } else {
            title.setText("图片大小压缩");
            findViewById(R.id.ll_quality).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView photoList = findViewById(R.id.rv_photos);
        photoList.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new SelectImageAdapter(this, photos);
        photoAdapter.setItemClickListener(position -> {
            String path = photos.get(position);
            // A second tap on the same photo is ignored, so no file is processed twice.
            if (!selected.contains(path)) {
                selected.add(path);
                selectedAdapter.notifyDataSetChanged();
            }
        });
        photoList.setAdapter(photoAdapter);

        RecyclerView selectedList = findViewById(R.id.rv_selected);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new SelectImageAdapter(this, selected);
        selectedAdapter.setClickListener(position -> {
            // Removes by position in selected, not in photos.
            selected.remove(position);
            selectedAdapter.notifyDataSetChanged();
        });
        selectedList.setAdapter(selectedAdapter);

        SeekBar quality = findViewById(R.id.sb_quality);
        final TextView qualityText = findViewById(R.id.tv_quality);
        quality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the clamped value, so progress 4 reads "质量 10%".
                qualityText.setText("质量 " + qualityOf(progress) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.tv_start).setOnClickListener(v -> start());

        PhotoLoader loader = new PhotoLoader(this);
        // Each report replaces the whole list, so a repeated report does not duplicate entries.
        loader.setListener(photoPaths -> {
            photos.clear();
            photos.addAll(photoPaths);
            photoAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Clamps the slider to a floor of 10: progress 0 becomes 10, and 55 stays 55.
     */
    private static int qualityOf(int progress) {
        return Math.max(10, progress);
    }

    private void start() {
        if (selected.isEmpty()) {
            ToastUtil.show("请先选择图片");
            return;
        }
        int width = 0;
        int height = 0;
        if ("尺寸".equals(content)) {
            String w = ((EditText) findViewById(R.id.et_width)).getText().toString().trim();
            String h = ((EditText) findViewById(R.id.et_height)).getText().toString().trim();
            // Both fields must be non-empty and greater than zero; a blank or "0" shows the prompt
            // and stops.
            if (TextUtils.isEmpty(w) || TextUtils.isEmpty(h) || Integer.parseInt(w) <= 0 || Integer.parseInt(h) <= 0) {
                ToastUtil.show("请输入宽度和高度");
                return;
            }
            width = Integer.parseInt(w);
            height = Integer.parseInt(h);
        }
        // Read in every mode but used only by the format branch. With no button checked, the id is
        // -1, which matches neither id, so JPEG is chosen.
        int checked = ((RadioGroup) findViewById(R.id.rg_format)).getCheckedRadioButtonId();
        int chosenQuality = qualityOf(((SeekBar) findViewById(R.id.sb_quality)).getProgress());
        // Creates the output folder once, before the loop, so every FileOutputStream has an
        // existing parent.
        new File(StoragePaths.imagePath).mkdirs();
        int done = 0;
        for (String path : selected) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // Files that cannot be decoded are skipped without a message and do not count toward
            // done.
            if (bitmap == null) {
                continue;
            }
            String name = new File(path).getName();
            // Strips only the last extension: "a.b.jpg" gives base "a.b", and a name without a dot
            // is kept whole.
            String base = name.lastIndexOf('.') == -1 ? name : name.substring(0, name.lastIndexOf('.'));
            boolean png = name.toLowerCase().endsWith(".png");
            Bitmap.CompressFormat format;
            String outName;
            // The resize and format branches write at quality 100; only the compression branch
            // lowers it.
            int quality = 100;
            if ("尺寸".equals(content)) {
                // Scales to exactly the width and height typed, ignoring the aspect ratio, with
                // filtering on.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                format = png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                // PNG input stays PNG and everything else is written as JPEG: "cat.png" at 300x200
                // becomes "cat_300x200.png".
                outName = base + "_" + width + "x" + height + (png ? ".png" : ".jpg");
            } else if ("格式".equals(content)) {
                // The checked radio button picks PNG or WEBP; anything else, including no
                // selection, gives JPEG.
                if (checked == R.id.rb_png) {
                    format = Bitmap.CompressFormat.PNG;
                    outName = base + ".png";
                } else if (checked == R.id.rb_webp) {
                    format = Bitmap.CompressFormat.WEBP;
                    outName = base + ".webp";
                } else {
                    format = Bitmap.CompressFormat.JPEG;
                    outName = base + ".jpg";
                }
            } else {
                quality = chosenQuality;
                format = Bitmap.CompressFormat.JPEG;
                // The quality goes into the name: with the slider at 60, "b.png" becomes
                // "b_60.jpg".
                outName = base + "_" + quality + ".jpg";
            }
            try (OutputStream out = new FileOutputStream(new File(StoragePaths.imagePath, outName))) {
                // done counts only the writes for which compress reports success. An exception is
                // printed, and the loop moves on to the next file.
                if (bitmap.compress(format, quality, out)) {
                    done++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If no file was written, one failure message shows and the activity stays open.
        if (done == 0) {
            ToastUtil.show("处理失败");
            return;
        }
        ToastUtil.show("已处理" + done + "张图片");
        // The 文件 tab opens on its 图片工具 list.
        BooleanHolder holder = new BooleanHolder();
        holder.setFlag(false);
        EventBus.getDefault().post(holder);
        FileEvent fileEvent = new FileEvent();
        fileEvent.setRefresh(true);
        EventBus.getDefault().post(fileEvent);
        // The screen closes only after at least one file was written and both events were posted.
        finish();
    }
}
