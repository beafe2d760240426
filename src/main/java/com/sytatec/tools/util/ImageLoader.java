/*
 * Singleton over Fresco that shows local image paths in a SimpleDraweeView and builds an
 * ImagePipelineConfig. displayImage passes withResize false, so it goes straight to setImageURI.
 * The resize branch builds an ImageRequest with one 200x200 ResizeOptions that is created on first
 * use and then reused. createImagePipelineConfig sets progressive JPEG scanning, disk cache
 * limits, RGB_565 bitmaps and downsampling.
 */
package com.sytatec.tools.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {
    /**
     * Created eagerly with the class, so getInstance always returns this one object and its
     * resizeOptions.
     */
    private static final ImageLoader instance = new ImageLoader();
    private ResizeOptions resizeOptions;

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(SimpleDraweeView draweeView, String url) {
        displayImageWithResize(draweeView, url, false);
    }

    private void displayImageWithResize(SimpleDraweeView draweeView, String url, boolean withResize) {

        if (!url.startsWith("file://")) {
            url = "file://" + url;
        }
            if (withResize) {
                if (resizeOptions == null) {
                    resizeOptions = new ResizeOptions(200, 200);
                }

                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(resizeOptions)
                        .build();

                // Passing the current controller lets Fresco reuse it instead of building a fresh
                // one for each bind.
                draweeView.setController(com.facebook.drawee.backends.pipeline.Fresco
                        .newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(draweeView.getController())
                        .build());
            } else {
                try {
                    draweeView.setImageURI(Uri.parse(url));
                } catch (IllegalStateException e) {
                    // 忽略设置图片时的 IllegalStateException
                }
            }

    }


    public ImagePipelineConfig createImagePipelineConfig(Context context) {
        ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegConfig() {
            @Override
            public int getNextScanNumberToDecode(int scanNumber) {
                // Decodes every second scan, e.g. after scan 1 the next decoded is scan 3, then 5.
                return scanNumber + 2;
            }

            @Override
            public QualityInfo getQualityInfo(int scanNumber) {
                // Scans from 5 on are flagged good enough; no scan is flagged full quality.
                boolean isGoodEnough = (scanNumber >= 5);
                return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
            }
        };

        // Limits are 52428800 = 50 x 1024 x 1024 bytes normally, 20 MB when disk space is low and
        // 8 MB when very low.
        com.facebook.cache.disk.DiskCacheConfig mainDiskCacheConfig = com.facebook.cache.disk.DiskCacheConfig.newBuilder(context)
                .setMaxCacheSize(52428800L)
                .setMaxCacheSizeOnLowDiskSpace(20971520L)
                .setMaxCacheSizeOnVeryLowDiskSpace(8388608L)
                .build();

        return ImagePipelineConfig.newBuilder(context)
                .setProgressiveJpegConfig(progressiveJpegConfig)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .build();
    }
}
