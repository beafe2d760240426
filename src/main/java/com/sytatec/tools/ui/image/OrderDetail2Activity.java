/*
 * Shows one order taken from the launching intent, sets its paid or unpaid look, and wires buttons
 * to cancel, save, share or pay. A paid order is saved through the view model as soon as the
 * screen opens. The time-label click instead scans the device media store for a path containing
 * the application-wide new file name, copies that image under Pictures and saves again. Sharing
 * reads the view model's savePath, so a save must come first. Leaving via back may post a refresh
 * event, then deletes the unsaved image and any Pictures files whose names contain that new file
 * name.
 */
package com.sytatec.tools.ui.image;

import android.arch.lifecycle.Observer;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.FileEvent;
import com.sytatec.tools.bean.OrderBean;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityOrderDetail2Binding;
import com.sytatec.tools.db.MeiziRepository;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.dialog.ConfirmDialog;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds the order-detail layout to MakePhotoViewModel, whose imageUrl, orderTime, isPay and
 * savePath fields carry the state that is shown and saved.
 */
public class OrderDetail2Activity extends BaseActivity<ActivityOrderDetail2Binding, MakePhotoViewModel> {
    private OrderBean order;
    /**
     * Read in onRestart together with rewardClaimed, so the free-reward toast appears at most once
     * per instance.
     */
    private boolean isFree;
    private ConfirmDialog cancelDialog;
    private MeiziRepository imageHelper;
    /**
     * Set to true once a save has been requested, on open for a paid order or on the time-label
     * click; onBackPressed deletes the file at savePath only while this is still false.
     */
    private boolean saved = false;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_detail2;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * This hook and the two below return false, so this screen shows no banner, native or reward
     * ad.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void initData() {
        super.initData();

        imageHelper = new MeiziRepository(this);

        if (getIntent() != null) {
            // The order comes from the "data" extra; the lines after this one use it without a
            // null check.
            order = (OrderBean) getIntent().getSerializableExtra("data");

            String url = order.getUrl();
            /**
             * 防空
             */
            if (!"".equals(url) && !TextUtils.isEmpty(url) && url != null) {
                // imageUrl is set only for a non-empty URL, so a missing URL leaves the bound
                // field at its prior value.
                viewModel.imageUrl.set(order.getUrl());
            }

            viewModel.orderTime.set(TimeFormatUtils.formatTimestamp(order.getTime(), TimeFormatUtils.dateTimePattern));
            viewModel.isPay.set(order.isPay());
        }

        // Makes the status bar transparent with light icons and does not fit the layout to system
        // windows.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).init();

        order.setOrder_num("20061545465456456465a");

        // The pay flag picks both the status icon and the status string, while the amount text is
        // fixed.
        binding.ivPayStatus.setImageDrawable(order.isPay() ? getResources().getDrawable(R.drawable.yifukuan_icon) : getResources().getDrawable(R.drawable.daifukuan_icon));
        binding.tvPayStatus.setText(order.isPay() ? getResources().getString(R.string.have_pay) : getResources().getString(R.string.dai_pay));
        binding.tvMoney.setText("￥1.88");

        if (order.isPay()) {

            // The last argument is false here and true in the time-label click; its effect lies
            // inside the view model.
            viewModel.saveImage(OrderDetail2Activity.this, order.getUrl(), order.getName(), false);
            saved = true;
        }

        binding.cancelTv.setOnClickListener(view -> {
            // The dialog is built on the first click and reused after that; confirm posts
            // "canelOrder" on the bus and closes the screen, and cancel does nothing.
            if (cancelDialog == null) {
                cancelDialog = new ConfirmDialog(OrderDetail2Activity.this, "", "确定取消订单吗").setConfirmListener(
                        new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                LiveDataBus.get().with("canelOrder", String.class).postValue("canelOrder");
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                );
            }
            cancelDialog.showDialog();
        });

        binding.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("aaa", "tvDownOne...1");

                List<String> photoList = getSystemPhotoList(OrderDetail2Activity.this);
                // The null check is needed because getSystemPhotoList returns null, not an empty
                // list, when the query finds no rows.
                for (int i = 0; photoList != null && i < photoList.size(); i++) {
                    String path = photoList.get(i);
                    // Each matching path replaces mNewPath and rewrites the same
                    // Pictures/<name>.jpg target, so with two matches the file is written twice
                    // and the later match in cursor order is what remains.
                    if(!TextUtils.isEmpty(ToolsApplication.fileNewName) && path.contains(ToolsApplication.fileNewName)){
                        ToolsApplication.mNewPath = path;
                    Log.e("aaa", "path1..."+ToolsApplication.mNewPath);

                        saveBitmap(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + order.getName() + ".jpg");
                    }
                }

                // Runs whether or not the scan matched anything, and the success toast always
                // follows.
                viewModel.saveImage(OrderDetail2Activity.this, order.getUrl(), order.getName(), true);
                saved = true;
                ToastUtil.show("图片下载成功");
            }
        });

        binding.tvHint.setOnClickListener(view -> {
            // Sharing needs a savePath that is both non-null and non-empty; both failing cases
            // show the same toast.
            if (viewModel.savePath.get() != null) {
                if (viewModel.savePath.get().equals("")) {
                    ToastUtil.show("请先保存图片，才能进行分享");
                } else {
                    new Share2.Builder(this)
                            .setContentType("*/*")
                            .setShareFileUri(FileUtil.getFileUri(this, "*/*", new File(viewModel.savePath.get())))
                            .build()
                            .shareBySystem();
                }
            } else {
                ToastUtil.show("请先保存图片，才能进行分享");
            }
        });

        binding.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("aaa", "抠图换天空详情..." + SpUtil.isVip());

                // A VIP flag in preferences, or a current user at level 4, posts false on
                // "alipaySuccess" and finishes. This screen also observes that key and finishes on
                // false. Any other logged-in user gets a toast and VipActivity; with no current
                // user nothing happens.
                if (SpUtil.isVip()) {
                    LiveDataBus.get().with("alipaySuccess", Boolean.class).postValue(false);
                    finish();
                } else {
                    if (UserHolder.currentUser != null) {
                        if (UserHolder.currentUser.getUserLevel() == 4) {
                            LiveDataBus.get().with("alipaySuccess", Boolean.class).postValue(false);
                            finish();
                        } else {
                            ToastUtil.show("您还不是会员");

                            Intent mIntent = new Intent(OrderDetail2Activity.this, VipActivity.class);
                            startActivity(mIntent);
                        }
                    }
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Queries every column of external images and collects the DATA path of each row. The result
     * is null when the cursor is null or has no rows. The cursor is closed in both cases.
     */
    public static List<String> getSystemPhotoList(Context context) {
        List<String> result = null;
        // 得到content解析者
        ContentResolver cr = context.getContentResolver();
        // 路径
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor c = cr.query(uri, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            result = new ArrayList<>();
            while (c.moveToNext()) {
                // 获取图片的路径
                String path = c.getString(c
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                // Rows whose file is gone from disk are left out, so the list holds only existing
                // paths.
                if (new File(path).exists()) {
                    result.add(path);
                    Log.e("aaa", path);
                }

            }
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    //保存图片到SD卡
    public String saveBitmap(String savePath) {

        // Decodes the image at mNewPath and writes it to savePath as PNG at quality 100, even when
        // the given name ends in .jpg.
        Bitmap bitmap = null;

        // Up to API 28 (P) the file path is decoded directly; above that the path is first turned
        // into a MediaStore content URI and read through a file descriptor.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            Log.e("aaa", "图片路径..." + "" + "28" + ToolsApplication.mNewPath);

            bitmap = BitmapFactory.decodeFile(ToolsApplication.mNewPath);
            // With external storage not mounted, nothing is written and savePath is returned as
            // given; the caller in this class ignores the return value.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return savePath;
            }
            Log.e("aaa", "savePath1 : " + savePath);
            try {
                File file = new File(savePath);
                // Creates the parent folders and an empty file when the target is absent; any
                // exception while writing is swallowed and savePath is still returned.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                try (FileOutputStream fos = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Log.e("errorMessage--->", "" + bitmap.getHeight());
                    fos.flush();
                }
            } catch (Exception e) {
            }
        } else {
            Log.e("aaa", "图片路径..." + "" + "28以上版本" + ToolsApplication.mNewPath);

            // Resolves mNewPath to a content URI via getImageContentUri, then decodes it through
            // getBitmapFromUri.
            bitmap = getBitmapFromUri(this, getImageContentUri(this, ToolsApplication.mNewPath));

            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return savePath;
            }
            Log.e("aaa", "savePath2 : " + savePath);
            try {
                File file = new File(savePath);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Log.e("errorMessage--->", "" + bitmap.getHeight());
                    fos.flush();
                }
            } catch (Exception e) {
            }
        }
        Log.e("aaa", "..." + savePath);
        return savePath;
    }

    public Uri getImageContentUri(Context context, String filePath) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (new File(filePath).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Opens the URI read-only, decodes a bitmap from its descriptor and closes it; any exception,
     * including one from a null URI, prints the stack trace and returns null.
     */
    public Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            // 读取uri所在的图片
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            Bitmap image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            parcelFileDescriptor.close();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onBackPressed() {
        // The app-wide pay-success flag is cleared after posting, so the refresh event goes out
        // once.
        if (ToolsApplication.fromPaySuccess) {
            FileEvent fileEvent = new FileEvent();
            fileEvent.setRefresh(true);
            EventBus.getDefault().post(fileEvent);
            ToolsApplication.fromPaySuccess = false;
        }

        // An image that was never marked saved is removed when leaving.
        if (!saved && viewModel.savePath.get() != null) {
            File sdImg = new File(viewModel.savePath.get());
            if (sdImg.isFile() && sdImg.exists()) {
                sdImg.delete();
            }
        }

        // Deletes every file in Pictures whose name contains the app-wide new file name; an empty
        // name skips all deletions.
        List<File> filesAllName = FileUtils.listFilesInDir(Environment.getExternalStorageDirectory() + "/Pictures/");
        Log.e("aaa", "onBackPressed..." + filesAllName.size());

        if (filesAllName != null) {
            if (filesAllName.size() > 0) {
                for (File file : filesAllName) {
                    String name = file.getName();
                    if(!TextUtils.isEmpty(ToolsApplication.fileNewName) && name.contains(ToolsApplication.fileNewName)){
                        Log.e("aaa", "onBackPressed..." + name);

                    file.delete();
                    }
                }
            }
        }


        // Calls finish directly instead of the default back handling.
        finish();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer follows this activity's lifecycle; only a false value closes the screen,
        // and true leaves it open.
        LiveDataBus.get().with("alipaySuccess", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean vipLevel) {
                if (!vipLevel) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("isFree--->", "--->onRestart" + isFree + "");
        // rewardClaimed lives only in this instance, so a recreated activity can show the toast
        // again.
        if (isFree && !rewardClaimed) {
            ToastUtil.show("免费制作奖励领取成功");
            rewardClaimed = true;
        }
    }

    private boolean rewardClaimed;

}
