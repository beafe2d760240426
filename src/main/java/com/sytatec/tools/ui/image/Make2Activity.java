/*
 * Lets the user place the incoming cut-out photo over a chosen background, then renders that view
 * to a sized, size-capped JPEG and uploads it. The background can be a template drawable, a
 * material drawable, a solid colour, or a picked or camera image that is cropped first. initData
 * reads the spec and image from the intent and shows the image; initViewObservable wires the
 * lists, tabs, next button and LiveDataBus observers. savePhotoAsync captures the view on an io
 * thread and runs saveBitmap, which chains resizeImage and compressImageByPath, then hands the
 * final path to the uploader on the main thread. The upload outcome comes back through bus events
 * that open SavePhoto2Activity, using savedPath.
 */
package com.sytatec.tools.ui.image;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cfox.ivcliplib.CImageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.PhotoSpec;
import com.sytatec.tools.adapter.RLVMakeColorAdapter;
import com.sytatec.tools.adapter.RLVMakeMaterialAdapter;
import com.sytatec.tools.adapter.RLVMakeTemplateAdapter;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityMake2Binding;
import com.sytatec.tools.util.CropUtils;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.util.FileUtils;
import com.sytatec.tools.util.StoragePaths;
import com.sytatec.tools.util.PickerUtils;
import com.sytatec.tools.view.FullyLinearLayoutManager;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.dialog.ConfirmDialog;
import com.zalrotia.adcommon.login.IdPhotoModel;
import com.zalrotia.adcommon.util.UploadUtils;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 在线制作证件照
 */
public class Make2Activity extends BaseActivity<ActivityMake2Binding, MakePhotoViewModel> {

    /**
     * Extra key used both to read the incoming photo data in initData and to pass a path or model
     * string on to SavePhoto2Activity.
     */
    public static final String PIC = "pic";
    /**
     * Camera output target: takePhoto gives the camera a uri for this file, and the 161 result
     * crops from that same uri.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/com.sytatec.tools/takePhoto/photo.png");
    /**
     * Every crop request writes here through cropUri, and the 162 result decodes the image back
     * from cropUri.
     */
    private File cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/com.sytatec.tools/takePhoto/crop_photo.png");
    /**
     * Both are fields because they must survive between launching an external activity and its
     * result arriving in onActivityResult.
     */
    private Uri photoUri, cropUri;
    private RLVMakeTemplateAdapter templateAdapter;
    private RLVMakeMaterialAdapter materialAdapter;
    private RLVMakeColorAdapter colorAdapter;
    /**
     * Forwarded as the "type" extra to SavePhoto2Activity; the shown code never assigns it, so it
     * is always sent as 0.
     */
    private int picType = 0;
    /**
     * Size cap in KB for compressImageByPath; initData replaces it with the spec's value, falling
     * back to 100 when the spec gives 0.
     */
    private int maxSize = 100;
    private Bitmap resultBitmap;
    private PhotoSpec photoSpec;
    private IdPhotoModel.DataBean photoData;
    /**
     * Path of the last compressed JPEG; the bus observers delete it after a successful upload or
     * pass it along with the fail flag.
     */
    private String savedPath;
    /**
     * Position in the template list maps directly to an index in this array, because
     * templateIdList is built from it in the same order.
     */
    private int[] templateIcons = {R.drawable.template_icon1, R.drawable.template_icon2, R.drawable.template_icon3, R.drawable.template_icon4
            , R.drawable.template_icon5, R.drawable.template_icon6, R.drawable.template_icon7, R.drawable.template_icon8
            , R.drawable.template_icon9, R.drawable.template_icon10};
    /**
     * 28 background drawables that become materialIdList; a material click sets the chosen one as
     * the llView background.
     */
    private int[] backgroundIcons = {R.drawable.bg_icon1, R.drawable.bg_icon2, R.drawable.bg_icon3, R.drawable.bg_icon4
            , R.drawable.bg_icon5, R.drawable.bg_icon6, R.drawable.bg_icon7, R.drawable.bg_icon8
            , R.drawable.bg_icon9, R.drawable.bg_icon10, R.drawable.bg_icon11, R.drawable.bg_icon12
            , R.drawable.bg_icon13, R.drawable.bg_icon14, R.drawable.bg_icon15, R.drawable.bg_icon16
            , R.drawable.bg_icon17, R.drawable.bg_icon18, R.drawable.bg_icon19, R.drawable.bg_icon20
            , R.drawable.bg_icon21, R.drawable.bg_icon22, R.drawable.bg_icon23, R.drawable.bg_icon24
            , R.drawable.bg_icon25, R.drawable.bg_icon26, R.drawable.bg_icon27, R.drawable.bg_icon28};

    /**
     * 23 colour resources that become colorIdList; they are applied as a solid background colour,
     * not as a drawable.
     */
    private int[] colorIds = {R.color.rlv_color111, R.color.rlv_color222, R.color.rlv_color3, R.color.rlv_color4  , R.color.rlv_color5
            , R.color.rlv_color6, R.color.rlv_color7, R.color.rlv_color8, R.color.rlv_color9
            , R.color.rlv_color10, R.color.rlv_color11, R.color.rlv_color12, R.color.rlv_color13
            , R.color.rlv_color14, R.color.rlv_color15, R.color.rlv_color16, R.color.rlv_color17
            , R.color.rlv_color18, R.color.rlv_color19, R.color.rlv_color20, R.color.rlv_color21
            , R.color.rlv_color22, R.color.rlv_color23};
    /**
     * These start empty, but initData replaces them with fixed-size Arrays.asList views, so
     * calling add or remove on them later would throw UnsupportedOperationException.
     */
    private List<Integer> templateIdList = new ArrayList<>();
    private List<Integer> materialIdList = new ArrayList<>();
    private List<Integer> colorIdList = new ArrayList<>();
    /**
     * Decoded once in initData from the incoming file, which is then deleted, so this bitmap is
     * the only copy left; onDestroy recycles it.
     */
    private Bitmap photoBitmap;
    private String progressText;
    private ConfirmDialog exitDialog;
    /**
     * Kept so onDestroy can dispose a save that is still running, which stops its callbacks from
     * touching views after the screen is gone.
     */
    private Disposable saveDisposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_make2;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // Boxing is required because Arrays.asList on an int[] would give a one-element
        // List<int[]> instead of one Integer per resource id.
        templateIdList = Arrays.asList(boxed(templateIcons));
        materialIdList = Arrays.asList(boxed(backgroundIcons));
        colorIdList = Arrays.asList(boxed(colorIds));

        // Prepares the upload helper that savePhotoAsync later calls through
        // UploadUtils.uploadPhoto.
        UploadUtils.init();

        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Batch mode is driven by static fields; for example, mPosition 2 with 5 queued paths
        // gives the title "连续抠图2/5".
        if(ToolsApplication.againImage){
            progressText = "连续抠图正在制作中";
            binding.titleTv.setText("连续抠图"+ToolsApplication.mPosition+"/"+ToolsApplication.mPaths.size());
        }else{
            progressText = "抠图正在制作中";
            binding.titleTv.setText("正在制作");
        }

        // Confirming clears the batch flag and closes the screen; cancelling in batch mode skips
        // this photo and moves on to the next queued path.
        exitDialog = new ConfirmDialog(this,progressText,"确定退出吗").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                ToolsApplication.againImage = false;
                finish();
            }

            @Override
            public void onCancel() {
                if(ToolsApplication.againImage){
                    // Takes the path at mPosition and then increments it. For example, with 3
                    // paths and mPosition 2, index 2 opens and mPosition becomes 3. A later cancel
                    // then fails the 3 < 3 check and does nothing more.
                    if(ToolsApplication.mPosition< ToolsApplication.mPaths.size()){
                                    String path = ToolsApplication.mPaths.get(ToolsApplication.mPosition);
                                    Log.e("aaa", "3..."+path);
                                    ToolsApplication.mPosition++;
                                    Bundle bundle = new Bundle();
                                    String title = "批量抠图 "+ TimeFormatUtils.formatDate(Calendar.getInstance().getTime());
                                    // Every batch item is opened with this same hard-coded spec,
                                    // whatever photoSpec this screen received.
                                    bundle.putSerializable("data", new PhotoSpec("一寸", "295", "413", "25", "35",title, "1"));
                                    bundle.putString("PHOTO_MODEL", path);
                                    startActivity(EditePhotoActivity.class, bundle);
                                    finish();
                    }
                }
            }
        });

        // photoSpec is dereferenced directly, so the "data" extra must be present; a spec max size
        // of 0 is treated as unset and becomes 100 KB.
        if (getIntent() != null) {
            photoSpec = (PhotoSpec) getIntent().getSerializableExtra("data");
            photoData = (IdPhotoModel.DataBean) getIntent().getSerializableExtra(PIC);
            maxSize = photoSpec.getMaxSize();
            LogUtil.log("maxSize--->", maxSize);
            if (maxSize == 0) {
                maxSize = 100;
            }
        }

        // The image is held in memory, so the source file is deleted right after decoding and the
        // on-screen bitmap is the only remaining copy.
        photoBitmap = BitmapFactory.decodeFile(photoData.getRedUrl());
        binding.picIv.setImageBitmap(photoBitmap);
        FileUtils.deleteFile(photoData.getRedUrl());
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key alone never closes the screen; leaving always
        // goes through the confirm dialog.
        if(exitDialog!=null){
            exitDialog.show();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //初始化换底色的RLV
        binding.rlvTemplate.setItemViewCacheSize(1000);
        binding.rlvTemplate.setDrawingCacheEnabled(true);
        binding.rlvTemplate.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.rlvTemplate.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.HORIZONTAL, false));
        templateAdapter = new RLVMakeTemplateAdapter(this, templateIdList);
        binding.rlvTemplate.setAdapter(templateAdapter);
        templateAdapter.setOnMakeTemplateClickListener(new RLVMakeTemplateAdapter.MakeTemplateClickListener() {
            @Override
            public void onTemplateSelected(int pos) {
                int id = templateIdList.get(pos);
                // llView is the view that savePhotoAsync captures, so whatever background is set
                // here ends up in the saved photo.
                binding.llView.setBackground(getResources().getDrawable(id));
            }
        });
        binding.rlvMaterial.setItemViewCacheSize(1000);
        binding.rlvMaterial.setDrawingCacheEnabled(true);
        binding.rlvMaterial.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.rlvMaterial.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.HORIZONTAL, false));
        materialAdapter = new RLVMakeMaterialAdapter(this, materialIdList);
        binding.rlvMaterial.setAdapter(materialAdapter);
        materialAdapter.setOnMakeMaterialClickListener(new RLVMakeMaterialAdapter.MakeMaterialClickListener() {
            @Override
            public void onMaterialSelected(int pos) {
                int id = materialIdList.get(pos);
                binding.llView.setBackground(getResources().getDrawable(id));
            }
        });
        // The colour list gets no cache settings; its items are plain colour swatches.
        binding.rlvColor.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new RLVMakeColorAdapter(this, colorIdList);
        binding.rlvColor.setAdapter(colorAdapter);
        colorAdapter.setOnMakeColorClickListener(new RLVMakeColorAdapter.MakeColorClickListener() {
            @Override
            public void onColorSelected(int position) {
                int id = colorIdList.get(position);
                // Uses setBackgroundColor, so a colour pick replaces any drawable set by a
                // template, material or crop.
                binding.llView.setBackgroundColor(getResources().getColor(id));
            }
        });
        //返回
        binding.ivBack.setOnClickListener(v -> {
            if(exitDialog!=null){
                exitDialog.show();
            }
        });
        //自定义背景
        binding.llZdy.setOnClickListener(v -> {
            binding.tvZdy.setTextColor(getResources().getColor(R.color.text_color2));
            binding.tvTemplate.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvMaterial.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvColor.setTextColor(getResources().getColor(R.color.text_color1));
            binding.rlvTemplate.setVisibility(View.VISIBLE);
            binding.rlvMaterial.setVisibility(View.GONE);
            binding.rlvColor.setVisibility(View.GONE);
            binding.llView.setBackgroundColor(getResources().getColor(R.color.text_color_bg3));
            showPhotoSourceDialog();
        });
        // Each tab highlights its own label, shows only its own list and resets llView to the
        // neutral colour, which drops any earlier pick.
        binding.tvTemplate.setOnClickListener(v -> {
            binding.tvZdy.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvTemplate.setTextColor(getResources().getColor(R.color.text_color2));
            binding.tvMaterial.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvColor.setTextColor(getResources().getColor(R.color.text_color1));
            binding.rlvTemplate.setVisibility(View.VISIBLE);
            binding.rlvMaterial.setVisibility(View.GONE);
            binding.rlvColor.setVisibility(View.GONE);
            binding.llView.setBackgroundColor(getResources().getColor(R.color.text_color_bg3));
        });
        binding.tvMaterial.setOnClickListener(v -> {
            binding.tvZdy.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvTemplate.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvMaterial.setTextColor(getResources().getColor(R.color.text_color2));
            binding.tvColor.setTextColor(getResources().getColor(R.color.text_color1));
            binding.rlvTemplate.setVisibility(View.GONE);
            binding.rlvMaterial.setVisibility(View.VISIBLE);
            binding.rlvColor.setVisibility(View.GONE);
            binding.llView.setBackgroundColor(getResources().getColor(R.color.text_color_bg3));
        });
        binding.tvColor.setOnClickListener(v -> {
            binding.tvZdy.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvTemplate.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvMaterial.setTextColor(getResources().getColor(R.color.text_color1));
            binding.tvColor.setTextColor(getResources().getColor(R.color.text_color2));
            binding.rlvTemplate.setVisibility(View.GONE);
            binding.rlvMaterial.setVisibility(View.GONE);
            binding.rlvColor.setVisibility(View.VISIBLE);
            binding.llView.setBackgroundColor(getResources().getColor(R.color.text_color_bg3));
        });
        //下一步
        binding.tvNext.setOnClickListener(v -> {
            // The timestamped path receives an intermediate PNG. compressImageByPath then writes
            // the final JPEG to a new timestamped path and deletes this file.
            String path = StoragePaths.updatePhotoDir + System.currentTimeMillis() + ".jpg";
            savePhotoAsync(path);
        });

        //接受返回事件
        LiveDataBus.get().with("backHome", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                finish();
            }
        });
        // On upload success the local file is no longer needed, so it is deleted, and the event's
        // string is forwarded as the PIC extra.
        LiveDataBus.get().with("idPhotoModel", String.class).observe(this
                , new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        FileUtils.deleteFile(savedPath);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", photoSpec);
                        bundle.putInt("type", picType);
                        bundle.putString(PIC, s);
                        startActivity(SavePhoto2Activity.class, bundle);
                    }
                });
        // On failure the local savedPath is forwarded instead, together with fail=true, so the
        // next screen still has the image.
        LiveDataBus.get().with("makeFail", String.class).observe(this
                , new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", photoSpec);
                        bundle.putBoolean("fail", true);
                        bundle.putString(PIC, savedPath);
                        startActivity(SavePhoto2Activity.class, bundle);
                    }
                });
    }


    /**
     * 打开相机进行拍照
     */
    public void takePhoto() {
        if (hasSdcard()) {
            photoUri = Uri.fromFile(photoFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this, "com.sytatec.tools.fileprovider", photoFile);
            }
            // Request code 161 is matched in onActivityResult, which then crops the captured
            // photo.
            CropUtils.openCamera(this, photoUri, 161);
        } else {
            Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
            Log.e("asd", "设备没有SD卡");
        }
    }

    /**
     * Builds a centred source chooser: one option opens the gallery picker, the other opens the
     * camera, and every option dismisses the dialog.
     */
    private void showPhotoSourceDialog() {
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.word_idcard_dialog22, null);
        TextView tvFront = view.findViewById(R.id.tv_front);
        TextView tvBack = view.findViewById(R.id.tv_back);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult reads this pick with Matisse under case 23.
                PickerUtils.openImagePicker(Make2Activity.this, 1, false);
                dialog.dismiss();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result, from the picker, camera or crop, is ignored and the
        // background stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 23://选择图片
                List<String> mSelected = Matisse.obtainPathResult(data);
                // Only the first selected path is used; a null, empty or blank selection skips the
                // crop.
                if (mSelected != null && mSelected.size() > 0 && !TextUtils.isEmpty(mSelected.get(0))) {
                    String orignUrl = mSelected.get(0);
                    cropUri = Uri.fromFile(cropFile);
                    Uri imageUri = Uri.parse(orignUrl);
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The picked path is wrapped in a FileProvider uri on API 24 and above,
                        // for the same reason as in takePhoto.
                        uri = FileProvider.getUriForFile(this, "com.sytatec.tools.fileprovider", new File(imageUri.getPath()));
                    } else {
                        uri = imageUri;
                    }
                    // Request code 162 brings the cropped image back to the case below.
                    CropUtils.cropImage(this, uri, cropUri, 1, 1, 480, 480, 162);
                }
                break;
            case 161://拍照
                cropUri = Uri.fromFile(cropFile);
                CropUtils.cropImage(this, photoUri, cropUri, 1, 1, 480, 480, 162);
                break;
            case 162://裁剪后的图片
                // Decodes cropUri, which was set by whichever branch started the crop, and uses it
                // as the llView background; a null bitmap leaves the background unchanged.
                Bitmap bitmap = CropUtils.decodeUriAsBitmap(cropUri, this);
                if (bitmap != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    binding.llView.setBackgroundDrawable(bitmapDrawable);
                }


                break;
        }
    }

    /**
     * Captures llView and runs saveBitmap on the io scheduler, then delivers the final path on the
     * main thread; the subscription is stored so onDestroy can dispose it.
     */
    private void savePhotoAsync(String fileUrl) {
        saveDisposable = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) {
                // createBitmap copies the drawing cache, so the captured image stays valid after
                // the cache is turned off in the success callback.
                binding.llView.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(binding.llView.getDrawingCache());
                // Emits the path that saveBitmap returns, which is normally the compressed JPEG
                // rather than fileUrl.
                emitter.onSuccess(saveBitmap(bitmap, fileUrl));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String fileUrl) throws Exception {
                // The cache is turned off on the main thread; savedPath is recorded before the
                // upload so the bus observers know which file to delete or forward.
                binding.llView.setDrawingCacheEnabled(false);
                savedPath = fileUrl;
                UploadUtils.uploadPhoto(new File(fileUrl), null, Make2Activity.this);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Exceptions from the capture or from compressImageByPath land here and are shown
                // to the user as a toast.
                binding.picIv.setDrawingCacheEnabled(false);
                ToastUtil.show("制作失败,请联系客服");
            }
        });
    }

    /**
     * Scales the capture to the spec's pixel size, writes it as a PNG to fileUrl, then re-encodes
     * it as a size-capped JPEG and returns that new path.
     */
    public String saveBitmap(Bitmap bmp, String fileUrl) {
        try {
            // The spec's pixel sizes are strings; a non-numeric value throws
            // NumberFormatException, which the catch below turns into a toast.
            bmp = CImageUtils.a(this).a(bmp, Integer.parseInt(photoSpec.getX_px()), Integer.parseInt(photoSpec.getY_px()));
            bmp = resizeImage(bmp, Integer.parseInt(photoSpec.getX_px()), Integer.parseInt(photoSpec.getY_px()));
            // When external storage is not mounted, fileUrl is returned as is, with nothing
            // written and no compression.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return fileUrl;
            }

            File file = new File(fileUrl);
            // Missing parent folders are created before the file, so the first save into an empty
            // directory works.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored by Bitmap.compress here.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
        } catch (Exception e) {
            ToastUtil.show("制作失败,请联系客服");
        }
        return compressImageByPath(fileUrl, maxSize);
    }

    /**
     * 完成对图像像素的压缩
     */
    public Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        // Width and height are scaled independently, so the aspect ratio can change. For example,
        // 480×640 to 295×413 uses scaleWidth 295/480≈0.615 and scaleHeight 413/640≈0.645.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // The ratio is only logged and does not affect the result.
        float ratio=(float)width/height;
        LogUtil.log("scale--->",ratio+"--->"+scaleWidth+"--->"+scaleHeight);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Passing filter=true makes the scaling use bilinear filtering instead of
        // nearest-neighbour sampling.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 按质量压缩图片，直到大小不超过maxSize(KB)
     */
    public String compressImageByPath(String fileUrl, int maxSize) {
        // A new timestamped path, so the output normally differs from fileUrl and the input can be
        // deleted at the end.
        String pathTo = StoragePaths.updatePhotoDir + System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = BitmapFactory.decodeFile(fileUrl);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // The size is measured in whole KB through integer division, so 100.9 KB counts as 100 and
        // passes a cap of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        int baosl = baos.toByteArray().length / 1024;
        // The first pass re-encodes at quality 100 and then drops 5 per pass. Encoding at 5 is the
        // last attempt, so the output can still exceed maxSize.
        while (baosl > maxSize) {
            baos.reset(); // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            baosl = baos.toByteArray().length / 1024;
            if (options > 5) {
                options -= 5;
            } else {
                break;
            }
        }
        // The last encoding in the buffer is written whether or not it met the cap.
        try (FileOutputStream out = new FileOutputStream(pathTo)) {
            // 将压缩后的图片保存的本地上指定路径中
            baos.writeTo(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The decoded full-size bitmap is freed here, since only the encoded bytes are needed
        // after this point.
        if (!bitmap.isRecycled()) {
            bitmap.recycle(); // 回收bitmap空间
            System.gc();       // 释放内存
        }
        // Removes the intermediate PNG, leaving only the returned JPEG on disk.
        if (!pathTo.equals(fileUrl)) {
            FileUtils.deleteFile(fileUrl);
        }
        return pathTo;
    }

    /**
     * Copies each int id into an Integer so Arrays.asList yields one list element per id.
     */
    private static Integer[] boxed(int[] ids) {
        Integer[] boxed = new Integer[ids.length];
        for (int i = 0; i < ids.length; i++) {
            boxed[i] = ids[i];
        }
        return boxed;
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED; takePhoto uses it before pointing the
     * camera at photoFile.
     */
    public static boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops a pending save from calling back into views after the activity is
        // destroyed.
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        // photoBitmap is recycled only here, because the screen shows it for its whole lifetime.
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
    }

    @Override
    public boolean isShowBannerAd() {
        // All three ad hooks return false, so this screen requests no banner, native or
        // vertical/stimulate ads.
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
}
