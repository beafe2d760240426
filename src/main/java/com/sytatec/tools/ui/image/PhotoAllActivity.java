/*
 * Builds one tab per entry of IDPhotoModel.CATEGORIES, each a PhotoSpecFragment, then waits for a
 * fragment to call onSpecChosen with the tapped size. That call stores the size in photoSpec and
 * shows a dialog that offers the image picker or the camera. The camera writes into the fixed
 * photoFile. onActivityResult takes the path from whichever request returned and passes it, with
 * photoSpec, to EditePhotoActivity. onSpecChosen must therefore run before any result is handled.
 */
package com.sytatec.tools.ui.image;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.ViewPagerAdapter;
import com.sytatec.tools.bean.PhotoSpec;
import com.sytatec.tools.databinding.ActivityPhotoAllBinding;
import com.sytatec.tools.util.CropUtils;
import com.sytatec.tools.util.PickerUtils;
import com.sytatec.tools.viewmodel.IDPhotoModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 证件照: the sizes by tab; a size then takes a photo from the album or the camera, which goes on
 * to EditePhotoActivity with that size.
 */
public class PhotoAllActivity extends BaseActivity<ActivityPhotoAllBinding, IDPhotoModel> {
    /**
     * The camera request and its result branch share this fixed file, so every capture overwrites
     * it. The result handler reads this path, not anything in the returned Intent.
     */
    private final File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/com.sytatec.tools/takePhoto/photo.png");
    private PhotoSpec photoSpec;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_photo_all;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this).reset().statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        List<Fragment> fragments = new ArrayList<>();
        for (String category : IDPhotoModel.CATEGORIES) {
            fragments.add(PhotoSpecFragment.newInstance(category));
        }
        binding.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(IDPhotoModel.CATEGORIES)));
        // Keeps every tab alive, so each PhotoSpecFragment builds its list once and is not rebuilt
        // while the user swipes.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tablayout.setupWithViewPager(binding.viewPager);
        binding.ivBack.setOnClickListener(v -> finish());
        // Jumps to the first tab, which holds the first entry of CATEGORIES.
        binding.tvAll.setOnClickListener(v -> binding.viewPager.setCurrentItem(0));
    }

    /** A size was chosen: ask where the photo comes from. */
    void onSpecChosen(PhotoSpec spec) {
        // Stored before any request starts, because onActivityResult ignores results while
        // photoSpec is null and sends this value on to the editor.
        photoSpec = spec;
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.word_idcard_dialog22, null);
        TextView tvFront = view.findViewById(R.id.tv_front);
        TextView tvBack = view.findViewById(R.id.tv_back);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvFront.setOnClickListener(v -> {
            PickerUtils.openImagePicker(this, 1, false);
            dialog.dismiss();
        });
        tvBack.setOnClickListener(v -> {
            // The camera cannot write the file if its folder is missing, so the parent directories
            // are created first.
            photoFile.getParentFile().mkdirs();
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, "com.sytatec.tools.fileprovider", photoFile) : Uri.fromFile(photoFile);
            // 161 must match the request code checked in onActivityResult, which then reads
            // photoFile.
            CropUtils.openCamera(this, uri, 161);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request, or a result that arrives with no size chosen, ends here without
        // starting the editor.
        if (resultCode != RESULT_OK || photoSpec == null) {
            return;
        }
        String path = null;
        // Request code 23 is the branch that reads picker paths through Matisse. Only the first
        // path is used, and an empty list asks the user to choose again.
        if (requestCode == 23) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths == null || paths.isEmpty()) {
                ToastUtil.show("请重新选择图片");
                return;
            }
            path = paths.get(0);
        } else if (requestCode == 161) {
            // The camera result carries no path, so the file that was handed to the camera is read
            // back.
            path = photoFile.getPath();
        }
        // Any other request code leaves path null, and nothing is started.
        if (path != null) {
            Bundle bundle = new Bundle();
            // EditePhotoActivity receives the size under "data" and the image path under
            // "PHOTO_MODEL".
            bundle.putSerializable("data", photoSpec);
            bundle.putString("PHOTO_MODEL", path);
            startActivity(EditePhotoActivity.class, bundle);
        }
    }
}
