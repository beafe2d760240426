/*
 * Loads a downscaled copy of the chosen photo and lets the user adjust whitening and skin
 * smoothing. It then cuts the person out of a plain background and passes a PNG of it on. original
 * is never changed: each slider release asks SkinSmoothProcessor to process original with that
 * slider's value, and the handler makes the result current, so the two effects do not stack.
 * next() cuts out whatever current holds at that moment.
 */
package com.sytatec.tools.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.PhotoSpec;
import com.sytatec.tools.databinding.EditPhotoBinding;
import com.sytatec.tools.util.SkinSmoothProcessor;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.login.IdPhotoModel;
import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

/**
 * 美颜：whitening and skin smoothing of the photo ("PHOTO_MODEL"), then the person is cut out
 * from its background and handed to Make2Activity with the spec ("data").
 */
public class EditePhotoActivity extends BaseActivity<EditPhotoBinding, BaseViewModel> {
    private PhotoSpec photoSpec;
    private Bitmap original;
    private Bitmap current;
    private SkinSmoothProcessor processor;
    /**
     * Bound to the main looper, so processor results update views on the UI thread; msg.obj is
     * taken to be the processed Bitmap.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            current = (Bitmap) msg.obj;
            binding.smallView.setImageBitmap(current);
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edite_photo;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this).reset().statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        photoSpec = (PhotoSpec) getIntent().getSerializableExtra("data");
        String path = getIntent().getStringExtra("PHOTO_MODEL");
        original = decode(path);
        if (original == null) {
            ToastUtil.show("请重新选择图片");
            finish();
            return;
        }
        current = original;
        binding.smallView.setImageBitmap(current);
        processor = new SkinSmoothProcessor();
    }

    /**
     * The picture at path, halved until its longer side is at most 1200 pixels, in ARGB_8888.
     * Nothing draws into it; only a picture decoded in another config (a 16-bit PNG comes out as
     * RGBA_F16) is copied.
     */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits within 1200. For 4000×3000 the longer
        // side goes 4000, 2000, then 1000 at size 4, which decodes to 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1200) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // An unreadable file decodes to null here, and initData turns that into a toast and
        // finish.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.typeRb.setOnCheckedChangeListener((group, checkedId) -> {
            binding.meibaiLl.setVisibility(checkedId == R.id.meibai_rb ? View.VISIBLE : View.GONE);
            binding.mopiLl.setVisibility(checkedId == R.id.mopi_rb ? View.VISIBLE : View.GONE);
        });
        binding.meibaiSeekbar.setOnSeekBarChangeListener(new Seek() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Whitening sends the progress divided by 10, so 35 is sent as 3.5; smoothing
                // below sends progress as it is.
                processor.smoothBitmap(original, handler, seekBar.getProgress() / 10f);
            }
        });
        binding.mopiSeekbar.setOnSeekBarChangeListener(new Seek() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                processor.smoothBitmap(original, handler, seekBar.getProgress());
            }
        });
        binding.resetTv.setOnClickListener(v -> {
            current = original;
            // setProgress does not call onStopTrackingTouch, so resetting the bars starts no
            // processing.
            binding.meibaiSeekbar.setProgress(0);
            binding.mopiSeekbar.setProgress(0);
            binding.smallView.setImageBitmap(current);
        });
        binding.tvNext.setOnClickListener(v -> next());
    }

    private abstract static class Seek implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
    }

    /** Writes the cut-out person as a PNG that Make2Activity reads (and then deletes). */
    private void next() {
        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + "/com.sytatec.tools/takePhoto/cut_" + System.currentTimeMillis() + ".png");
        // Creates the takePhoto folder if needed; the file name carries the current time in
        // milliseconds to keep names apart.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the transparent background; its quality argument of 100 has no effect for
            // this lossless format.
            cutOut(current).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // On any failure the user stays on this screen and can try again.
            ToastUtil.show("制作失败,请联系客服");
            return;
        }
        IdPhotoModel.DataBean pic = new IdPhotoModel.DataBean();
        // The file's local path travels in the redUrl field.
        pic.setRedUrl(file.getAbsolutePath());
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", photoSpec);
        bundle.putSerializable(Make2Activity.PIC, pic);
        startActivity(Make2Activity.class, bundle);
        // Finished, so going back from Make2Activity skips this screen.
        finish();
    }

    /**
     * The background is what joins the border and stays close in colour to the border's average:
     * it is flooded from the border and made transparent, leaving the person.
     */
    static Bitmap cutOut(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        // Works on a copy of the pixels, so source is left unchanged.
        source.getPixels(px, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0;
        int n = 0;
        // Sums the top and bottom rows, then the left and right columns. Corners are counted
        // twice, so n = 2w + 2h, e.g. 360 for a 100×80 photo.
        for (int x = 0; x < w; x++) {
            for (int y : new int[]{0, h - 1}) {
                int p = px[y * w + x];
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                n++;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x : new int[]{0, w - 1}) {
                int p = px[y * w + x];
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            // Seeds are border pixels near the average; a border pixel of another colour is kept
            // and blocks the flood from starting there.
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && near(px[i], br, bg, bb)) {
                seen[i] = true;
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            // Zeroing makes the pixel fully transparent. A pixel is zeroed only after it is marked
            // seen, so every unseen neighbour tested below still has its own colour.
            px[i] = 0;
            int x = i % w, y = i / w;
            // Uses four neighbours, each set to -1 at the matching edge, so the flood never wraps
            // into the next row.
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !seen[j] && near(px[j], br, bg, bb)) {
                    seen[j] = true;
                    queue.add(j);
                }
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static boolean near(int p, int r, int g, int b) {
        int dr = ((p >> 16) & 0xff) - r, dg = ((p >> 8) & 0xff) - g, db = (p & 0xff) - b;
        // Squared RGB distance below 3600, i.e. closer than 60, with alpha ignored. Against an
        // average of (240,240,240), (200,240,240) scores 1600 and joins the background;
        // (180,240,240) scores 3600 and stays.
        return dr * dr + dg * dg + db * db < 60 * 60;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (processor != null) {
            // processor is null when initData returned early on a failed decode.
            processor.release();
        }
    }
}
