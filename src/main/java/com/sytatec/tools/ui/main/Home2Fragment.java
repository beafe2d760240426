/*
 * Builds a home tab with a zodiac card and four 4-column grids (image, audio, text recognition and
 * compression tools) whose taps launch feature screens. Each tile and grid item goes through the
 * same gate: requestStoragePermissions checks five runtime permissions and sets
 * permissionRequested, the handler returns if a request was just launched, and a login check then
 * sends the user either to LoginActivity or to the feature. Most features first write
 * ToolsApplication.firstType, whose tens digit names the section and whose units digit names the
 * item. The zodiac flow runs showZodiacPicker, then selectConstellation, which stores a 1-based
 * sign index under xingzuoType and redraws the card from three parallel arrays. AI cutout and sky
 * replacement build a PhotoSpec and offer a gallery or camera pick, and onActivityResult forwards
 * the image with that spec to EditePhotoActivity, while lifecycle events are relayed to a
 * SimpleImmersionProxy for status bar handling.
 */
package com.sytatec.tools.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.PhotoSpec;
import com.sytatec.tools.adapter.RLVHome2AudioAdapter;
import com.sytatec.tools.adapter.RLVHome2ImageAdapter;
import com.sytatec.tools.adapter.RLVHome2WordAdapter;
import com.sytatec.tools.adapter.RLVHome2ZipAdapter;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.FragmentHome2Binding;
import com.sytatec.tools.time.TimeSelectDialog;
import com.sytatec.tools.ui.audio.LocalAudioActivity;
import com.sytatec.tools.ui.image.EditePhotoActivity;
import com.sytatec.tools.ui.image.PhotoAllActivity;
import com.sytatec.tools.ui.image.SelectImageActivity;
import com.sytatec.tools.ui.word.Camera2Activity;
import com.sytatec.tools.ui.zip.FileListActivity;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.util.CropUtils;
import com.sytatec.tools.util.PickerUtils;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.viewmodel.HomeViewModel;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Implements SimpleImmersionOwner so the immersionProxy field can call back into initImmersionBar
 * and immersionBarEnabled. The binding type and HomeViewModel are handed to the base fragment as
 * type arguments.
 */
public class Home2Fragment extends BaseFragment<FragmentHome2Binding, HomeViewModel>
        implements SimpleImmersionOwner {

    /**
     * Each grid's adapter is created in initData. Its click callback reports the tapped item's
     * display name, and the listeners match that name by exact text, so a name that matches no
     * branch does nothing.
     */
    private RLVHome2ImageAdapter imageAdapter;
    private RLVHome2AudioAdapter audioAdapter;
    private RLVHome2WordAdapter wordAdapter;
    private RLVHome2ZipAdapter zipAdapter;
    /**
     * Set only by the AI cutout and sky replacement branches, just before the pick dialog opens.
     * onActivityResult attaches whatever value it holds at that moment, which is the last one set,
     * or null before any.
     */
    private PhotoSpec photoSpec;
    /**
     * Camera output target built in takePhoto. It starts as a file URI and is replaced by a
     * FileProvider content URI on Android 7.0 and later.
     */
    private Uri photoUri;
    // 存储十二个星座的名称
    private String[] zodiacNames = {
            "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "摩羯座", "水瓶座", "双鱼座"
    };
    // 存储十二个星座的简短描述
    private String[] zodiacDescriptions = {
            "白羊座符号象征着新的开始", "金牛座符号象征着力量", "双子座符号象征着智慧", "巨蟹座符号象征着坚强",
            "狮子座符号象征着权力", "处女座符号象征着美丽", "天秤座符号象征着平衡", "天蝎座符号象征着神秘",
            "射手座符号象征着坦率", "摩羯座符号象征着坚韧", "水瓶座符号象征着叛逆", "双鱼座符号象征着复杂"
    };
    // 存储十二个星座的图标资源 ID
    static final int[] zodiacIcons = {
            R.drawable.baiyang_icon, R.drawable.jinniu_icon, R.drawable.shuangzi_icon, R.drawable.juxieicon,
            R.drawable.shiziicon, R.drawable.chunv_icon, R.drawable.tiancheng_icon, R.drawable.tianxie_icon,
            R.drawable.sheshou_icon, R.drawable.mojie_icon, R.drawable.shuiping_icon, R.drawable.shuangyu_icon
    };
    /**
     * Supplies only the layout resource id. FragmentHome2Binding is the data binding class
     * generated from this fragment_home2 layout.
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home2;
    }

    /**
     * Id of the generated binding variable named viewModel, which is the variable the view model
     * is bound to.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Runs through the immersion proxy. statusBarDarkFont(false) asks for light status bar icons
     * and text instead of dark ones.
     */
    @Override
    public void initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarDarkFont(false).init();
    }
    /**
     * Set to true right after requestStoragePermissions has launched a request because at least
     * one of the five permissions was denied, and to false when all five were granted. Handlers
     * read it immediately after that call, so a tap proceeds only if every permission was already
     * granted when the user tapped. Below API 23 the method never writes it, so it stays false.
     */
    private boolean permissionRequested=false;
    @Override
    public void initData() {
        // Calls super first so the base setup has run before the binding is used below.
        super.initData();
        // Turns off nested scrolling on each of the four grids, so scroll gestures over a grid are
        // not handled as nested scrolls by that grid.
        binding.imageRecycler.setNestedScrollingEnabled(false);
        binding.audioRecycler.setNestedScrollingEnabled(false);
        binding.wordRecycler.setNestedScrollingEnabled(false);
        binding.zipRecycler.setNestedScrollingEnabled(false);

        // The stored sign is 1-based (selectConstellation writes 1 for 白羊座 through 12 for 双鱼座), so
        // each array lookup subtracts one. For example, a stored 5 shows zodiacNames[4], 狮子座, with
        // its description and shiziicon. -1 is the default returned when nothing has been saved,
        // and it selects the empty state in the else branch.
        int xingzuoType = (int) SpUtil.get("xingzuoType", -1);
        if (xingzuoType!=-1){
            binding.llXzChange.setVisibility(View.VISIBLE);
            binding.ivXingzuo.setVisibility(View.GONE);
            binding.xingzuoBgLayout.setVisibility(View.VISIBLE);
            binding.xingzuoTv.setText(zodiacNames[xingzuoType-1]);
            binding.xingzuoDetailTv.setText(zodiacDescriptions[xingzuoType-1]);
            binding.ivXingzuoIcon.setImageResource(zodiacIcons[xingzuoType-1]);
        }else {
            binding.llXzChange.setVisibility(View.GONE);
            binding.ivXingzuo.setVisibility(View.VISIBLE);
            binding.xingzuoBgLayout.setVisibility(View.GONE);
        }


        binding.zjzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gate shared by every tile. The permission check runs first, and if it has just
                // launched a request the tap is dropped, so the user has to tap again after
                // answering the system prompt. Login is checked next, and a user who is not logged
                // in is sent to LoginActivity instead of the feature.
                requestStoragePermissions();
                if (permissionRequested){
                    return;
                }
                if (SpUtil.isLogin()){
                    // toMake and firstType are static fields on ToolsApplication. They are
                    // assigned before startActivity so they already hold this choice when the next
                    // screen starts. This tile uses the same values as the 证件照 grid item.
                    ToolsApplication.toMake = "1";
                    ToolsApplication.firstType = 11;
                    Intent intent = new Intent(getActivity(), PhotoAllActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.wjysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermissions();
                if (permissionRequested){
                    return;
                }
                if (SpUtil.isLogin()){
                    ToolsApplication.firstType = 21;
                    // Opens the video list by route path rather than by class. firstType 21 and
                    // this route are the same ones the audio grid's 音频提取 item uses, so both
                    // entries lead to the same flow.
                    ARouterNavigator.navigate("/qihe/AllVideoActivity");
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.pzqzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermissions();
                if (permissionRequested){
                    return;
                }
                if (SpUtil.isLogin()){
                    ToolsApplication.firstType = 31;
                    Intent intent = new Intent(getActivity(), Camera2Activity.class);
                    // Same launch as the 拍照取字 grid item. The camera screen receives the save path
                    // from ToolsApplication.getSaveFile and a contentType.
                    // REQUEST_CODE_GENERAL_BASIC is a static on ToolsApplication that this class
                    // sets per recognition type: 100 general, 200 and 300 for the ID card sides,
                    // 400 passport, 500 bank card, 600 and 700 for the two licences, and 800
                    // business licence.
                    intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                    intent.putExtra("contentType", "general");
                    ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 100;
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.xingzuoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermissions();
                if (permissionRequested){
                    return;
                }
                if (SpUtil.isLogin()){
                    // Storage is read again at tap time because a pick made through the picker may
                    // have saved a sign after initData ran. With no sign the picker opens;
                    // otherwise the detail screen receives the 1-based index as the extra named
                    // type.
                    int xingzuoType = (int) SpUtil.get("xingzuoType", -1);
                    if (xingzuoType==-1){
                        showZodiacPicker();
                    }else {
                        Intent intent = new Intent(getActivity(), ConstellationActivity.class);
                        intent.putExtra("type", xingzuoType);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The change button skips the permission and login gates and reopens the picker. A new
        // pick overwrites the stored sign and refreshes the card.
        binding.llXzChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZodiacPicker();
            }
        });

        // Every grid uses four columns. The adapter reports taps by display name, and the chain of
        // equals checks below maps those names to features, so an item whose text matches no
        // branch leaves the tap without effect.
        binding.imageRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        imageAdapter = new RLVHome2ImageAdapter(getActivity());
        binding.imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnHome2ImageClickListener(new RLVHome2ImageAdapter.HomeImageClickListener() {
            @Override
            public void onItemClick(String name, int position) {
                requestStoragePermissions();
                if (permissionRequested){
                    return;
                }
                if (SpUtil.isLogin()){
                    // Mirrors the zjz tile: firstType 11, toMake 1, and PhotoAllActivity.
                    if ("证件照".equals(name)){
                        ToolsApplication.firstType = 11;
                        ToolsApplication.toMake = "1";
                        Intent intent = new Intent(getActivity(), PhotoAllActivity.class);
                        startActivity(intent);
                    }else if ("AI抠图".equals(name)){
                        // AI cutout and sky replacement build the same fixed PhotoSpec, differing
                        // only in the title, which is the tool's prefix followed by the current
                        // formatted date. againImage is reset to false before the new pick. The
                        // spec stays in the field until onActivityResult passes it to the editor.
                        ToolsApplication.firstType = 12;
                        ToolsApplication.toMake = "2";
                        ToolsApplication.againImage = false;
                        String datetime = "AI抠图 " + TimeFormatUtils.formatDate(Calendar.getInstance().getTime());
                        photoSpec = new PhotoSpec("一寸", "295", "413",
                                "25", "35", datetime, "1");
                        showPhotoPickDialog();
                    }else if ("智能换天空".equals(name)){
                        ToolsApplication.firstType = 13;
                        ToolsApplication.toMake = "3";
                        ToolsApplication.againImage = false;
                        String datetime = "换天空 " + TimeFormatUtils.formatDate(Calendar.getInstance().getTime());
                        photoSpec = new PhotoSpec("一寸", "295", "413",
                                "25", "35", datetime, "1");
                        showPhotoPickDialog();
                    }else if ("尺寸调整".equals(name)){
                        // The three editing tools differ only in firstType and in the content
                        // extra that openSelectImage passes on (尺寸, 格式 or 压缩).
                        ToolsApplication.firstType = 14;
                        openSelectImage("尺寸");
                    }else if ("格式转换".equals(name)){
                        ToolsApplication.firstType = 15;
                        openSelectImage("格式");
                    }else if ("图片大小压缩".equals(name)){
                        ToolsApplication.firstType = 16;
                        openSelectImage("压缩");
                    }
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.audioRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        audioAdapter = new RLVHome2AudioAdapter(getActivity());
        binding.audioRecycler.setAdapter(audioAdapter);
        audioAdapter.setOnHome2AudioClickListener(new RLVHome2AudioAdapter.HomeAudioClickListener() {
            @Override
            public void onItemClick(String name, int position) {
                requestStoragePermissions();
                if (permissionRequested){
                    return;
                }
                if (SpUtil.isLogin()){
                    // All four audio items navigate by route. The three LocalAudioActivity entries
                    // pass an EntryPoint value under fromPath, so that screen receives which tool
                    // opened it.
                    if ("音频提取".equals(name)){
                        ToolsApplication.firstType = 21;
                        ARouterNavigator.navigate("/qihe/AllVideoActivity");
                    }else if ("音频剪辑".equals(name)){
                        ToolsApplication.firstType = 22;
                        ARouterNavigator.navigateWithObject("/qihe/LocalAudioActivity","fromPath", LocalAudioActivity.EntryPoint.FROM_CUT_AUDIO);

                    }else if ("格式转换".equals(name)){
                        ToolsApplication.firstType = 23;
                        ARouterNavigator.navigateWithObject("/qihe/LocalAudioActivity","fromPath", LocalAudioActivity.EntryPoint.FROM_FORMAT_CONVERSION);

                    }else if ("变速变调".equals(name)){
                        ToolsApplication.firstType = 24;

                        ARouterNavigator.navigateWithObject("/qihe/LocalAudioActivity","fromPath", LocalAudioActivity.EntryPoint.FROM_VARIABLE_SPEED);
                    }
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.wordRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        wordAdapter = new RLVHome2WordAdapter(getActivity());
        binding.wordRecycler.setAdapter(wordAdapter);
        wordAdapter.setOnHome2WordClickListener(new RLVHome2WordAdapter.HomeWordClickListener() {
            @Override
            public void onItemClick(String name, int position) {
                requestStoragePermissions();
                if (permissionRequested){
                    return;
                }
                if (SpUtil.isLogin()){
                    // Every recognition item except 身份证 opens Camera2Activity with the same save
                    // path. They differ in contentType, in the request code stored on
                    // ToolsApplication, and for 图片取字 in an extra type set to image. 驾驶证 and 行驶证
                    // share the contentType certificates and differ only in the code, 600 versus
                    // 700.
                    if ("拍照取字".equals(name)){
                        ToolsApplication.firstType = 31;
                        Intent intent = new Intent(getActivity(), Camera2Activity.class);
                        intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                        intent.putExtra("contentType", "general");
                        ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 100;
                        startActivity(intent);
                    }else if ("图片取字".equals(name)){
                        ToolsApplication.firstType = 32;
                        Intent intent = new Intent(getActivity(), Camera2Activity.class);
                        intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                        intent.putExtra("contentType", "general");
                        intent.putExtra("type", "image");
                        ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 100;
                        startActivity(intent);
                    }else if ("身份证".equals(name)){
                        ToolsApplication.firstType = 33;

                        // The ID card needs a side chosen first, so contentType and the request
                        // code are set later by the dialog's buttons.
                        showIdCardDialog();

                    }else if ("护照".equals(name)){
                        ToolsApplication.firstType = 34;
                        Intent intent = new Intent(getActivity(), Camera2Activity.class);
                        intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                        intent.putExtra("contentType", "passport");
                        ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 400;
                        startActivity(intent);

                    }else if ("银行卡".equals(name)){
                        ToolsApplication.firstType = 35;
                        Intent intent = new Intent(getActivity(), Camera2Activity.class);
                        intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                        intent.putExtra("contentType", "bankCard");
                        ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 500;
                        startActivity(intent);
                    }else if ("驾驶证".equals(name)){
                        ToolsApplication.firstType = 36;
                        Intent intent = new Intent(getActivity(), Camera2Activity.class);
                        intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                        intent.putExtra("contentType", "certificates");
                        ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 600;
                        startActivity(intent);
                    }else if ("行驶证".equals(name)){
                        ToolsApplication.firstType = 37;
                        Intent intent = new Intent(getActivity(), Camera2Activity.class);
                        intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                        intent.putExtra("contentType", "certificates");
                        ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 700;
                        startActivity(intent);
                    }else if ("营业执照".equals(name)){
                        ToolsApplication.firstType = 38;
                        Intent intent = new Intent(getActivity(), Camera2Activity.class);
                        intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                        intent.putExtra("contentType", "general");
                        ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 800;
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.zipRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        zipAdapter = new RLVHome2ZipAdapter(getActivity());
        binding.zipRecycler.setAdapter(zipAdapter);
        zipAdapter.setOnHome2ZipClickListener(new RLVHome2ZipAdapter.HomeZipClickListener() {
            @Override
            public void onItemClick(String name, int position) {

                requestStoragePermissions();
                if (permissionRequested){
                    return;
                }
                if (SpUtil.isLogin()){
                    // 解压文件 asks FileListActivity for zip files and sets fromUnzipFragment. The
                    // five compression items each pass showSer true and add false, and differ only
                    // in the type filter (image, video, music, text, apk) and in firstType 42 to
                    // 46.
                    if ("解压文件".equals(name)){
                        ToolsApplication.firstType = 41;
                        Intent intent = new Intent(getActivity(), FileListActivity.class);
                        intent.putExtra("type", "zip");
                        intent.putExtra("fromUnzipFragment", true);
                        startActivity(intent);
                    }else if ("图片压缩".equals(name)){
                        ToolsApplication.firstType = 42;
                        Intent intent = new Intent(getActivity(), FileListActivity.class);
                        intent.putExtra("type", "image");
                        intent.putExtra("showSer", true);
                        intent.putExtra("add", false);
                        startActivity(intent);
                    }else if ("视频压缩".equals(name)){
                        ToolsApplication.firstType = 43;
                        Intent intent = new Intent(getActivity(), FileListActivity.class);
                        intent.putExtra("type", "video");
                        intent.putExtra("showSer", true);
                        intent.putExtra("add", false);
                        startActivity(intent);
                    }else if ("音频压缩".equals(name)){
                        ToolsApplication.firstType = 44;
                        Intent intent = new Intent(getActivity(), FileListActivity.class);
                        intent.putExtra("type", "music");
                        intent.putExtra("showSer", true);
                        intent.putExtra("add", false);
                        startActivity(intent);
                    }else if ("文档压缩".equals(name)){
                        ToolsApplication.firstType = 45;
                        Intent intent = new Intent(getActivity(), FileListActivity.class);
                        intent.putExtra("type", "text");
                        intent.putExtra("showSer", true);
                        intent.putExtra("add", false);
                        startActivity(intent);
                    }else if ("安装包压缩".equals(name)){
                        ToolsApplication.firstType = 46;
                        Intent intent = new Intent(getActivity(), FileListActivity.class);
                        intent.putExtra("type", "apk");
                        intent.putExtra("showSer", true);
                        intent.putExtra("add", false);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }
    /**
     * Checks five permissions one by one: storage write and read, calendar write and read, and
     * camera. If any is denied it requests all five at once with code 1024. The request goes
     * through the activity, so its answer is delivered to the activity's
     * onRequestPermissionsResult and not to this fragment; callers only see the flag.
     * getActivity() is dereferenced directly, so this method has to run while the fragment is
     * attached. Below API 23 it does nothing, since permissions are granted at install there.
     */
    public void requestStoragePermissions() {
        // 检查API等级（Marshmallow及以上版本需要运行时请求权限）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.CAMERA
            };
            // 检查权限是否已经授予
            if ( getActivity().checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_DENIED
              || getActivity().checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_DENIED
            || getActivity().checkSelfPermission(permissions[2]) == PackageManager.PERMISSION_DENIED
            || getActivity().checkSelfPermission(permissions[3]) == PackageManager.PERMISSION_DENIED
            || getActivity().checkSelfPermission(permissions[4]) == PackageManager.PERMISSION_DENIED) {
                Log.e("aaa1","首页权限");
                permissionRequested=true;
                // 权限尚未授予，请求权限
                getActivity().requestPermissions(permissions, 1024);
            }else {
                permissionRequested=false;
            }
        }
    }
    /**
     * 打开图片选择
     */
    private void openSelectImage(String content) {
        // content tells SelectImageActivity which editing tool opened it.
        Intent intent = new Intent(getActivity(), SelectImageActivity.class);
        intent.putExtra("content", content);
        startActivity(intent);
    }
    /**
     * Kept as a field because the delayed Runnable in selectConstellation reads it when it runs,
     * not when it is posted.
     */
    private int  constellationIndex;
    /**
     * Reuses the date selection dialog: the month and day of the chosen solar date decide the
     * sign. show() is called before setup(), and the listener is attached after both. Touching
     * outside the dialog closes it without a pick, which leaves the stored sign unchanged.
     */
    private void showZodiacPicker() {
        TimeSelectDialog dialog = new TimeSelectDialog(getActivity());
        dialog.show();
        dialog.setup();
        dialog.setOnTimeClickListener(new TimeSelectDialog.OnTimeClickListener() {
            @Override
            public void onTimeClick(String solarDate, String lunarDate) {
                // solarDate is split on '-', so it must have at least three parts with the month
                // second and the day third. The month is compared as text against "1".."12", so a
                // zero-padded month such as "03" matches no branch. The day goes through parseInt,
                // so "05" and "5" both work. lunarDate is only logged.
                String[] split = solarDate.split("-");
                String month = split[1];
                String date = split[2];
                selectConstellation(month,date);
                Log.e("aaa","阳历："+solarDate+"，阴历："+lunarDate);
                Log.e("aaa","moon："+month+"，date："+date);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
    }
    /**
     * Maps a month and day to a sign with one block per month. A day on or after that month's
     * boundary gives the sign that starts in that month, and an earlier day gives the one before
     * it. For example, 3/21 gives 1 (白羊座), 3/20 gives 12 (双鱼座), 2/18 gives 11 (水瓶座) and 12/22
     * gives 10 (摩羯座). It then opens ConstellationActivity, saves the index, and refreshes the home
     * card half a second later.
     */
    private void selectConstellation(String month,String date){
        // parseInt throws NumberFormatException if the day is not plain digits.
        int xzDate = Integer.parseInt(date);

        // The month blocks are separate ifs rather than else-if, but their literals are distinct,
        // so at most one body runs.
        if ("3".equals(month)){
            if(xzDate >= 21){
                constellationIndex = 1;
                Log.e("aaa","星座：白羊座");
            }else{
                constellationIndex = 12;
                Log.e("aaa","星座：双鱼座");
            }
        }
        if ("4".equals(month)){
            if(xzDate >= 20){
                constellationIndex=2;
                Log.e("aaa","星座：金牛座");
            }else{
                constellationIndex=1;
                Log.e("aaa","星座：白羊座");
            }
        }
        if ("5".equals(month)){
            if(xzDate >= 21){
                constellationIndex=3;
                Log.e("aaa","星座：双子座");
            }else{
                constellationIndex=2;
                Log.e("aaa","星座：金牛座");
            }
        }
        if ("6".equals(month)){
            if(xzDate >= 22){
                constellationIndex=4;
                Log.e("aaa","星座：巨蟹座");
            }else{
                constellationIndex=3;
                Log.e("aaa","星座：双子座");
            }
        }
        if ("7".equals(month)){
            if(xzDate >= 23){
                constellationIndex=5;
                Log.e("aaa","星座：狮子座");
            }else{
                constellationIndex=4;
                Log.e("aaa","星座：巨蟹座");
            }
        }
        if ("8".equals(month)){
            if(xzDate >= 23){
                constellationIndex=6;
                Log.e("aaa","星座：处女座");
            }else{
                constellationIndex=5;
                Log.e("aaa","星座：狮子座");
            }
        }
        if ("9".equals(month)){
            if(xzDate >= 23){
                constellationIndex=7;
                Log.e("aaa","星座：天秤座");
            }else{
                constellationIndex=6;
                Log.e("aaa","星座：处女座");
            }
        }
        if ("10".equals(month)){
            if(xzDate >= 24){
                constellationIndex=8;
                Log.e("aaa","星座：天蝎座");
            }else{
                constellationIndex=7;
                Log.e("aaa","星座：天秤座");
            }
        }
        if ("11".equals(month)){
            if(xzDate >= 23){
                constellationIndex=9;
                Log.e("aaa","星座：射手座");
            }else{
                constellationIndex=8;
                Log.e("aaa","星座：天蝎座");
            }
        }
        if ("12".equals(month)){
            if(xzDate >= 22){
                constellationIndex=10;
                Log.e("aaa","星座：魔蝎座");
            }else{
                constellationIndex=9;
                Log.e("aaa","星座：射手座");
            }
        }
        if ("1".equals(month)){
            if(xzDate >= 20){
                constellationIndex=11;
                Log.e("aaa","星座：水瓶座");
            }else{
                constellationIndex=10;
                Log.e("aaa","星座：魔蝎座");
            }
        }
        if ("2".equals(month)){
            if(xzDate >= 19){
                constellationIndex=12;
                Log.e("aaa","星座：双鱼座");
            }else{
                constellationIndex=11;
                Log.e("aaa","星座：水瓶座");
            }
        }
        // The detail screen receives the index as the extra named type. The same value is then
        // saved under xingzuoType, where initData and the xingzuo tile look for it.
        Intent intent = new Intent(getActivity(), ConstellationActivity.class);
        intent.putExtra("type", constellationIndex);
        startActivity(intent);
        SpUtil.put("xingzuoType",constellationIndex);
        // new Handler() binds to the looper of the calling thread, and the card refresh runs there
        // 500 ms later, after the detail screen launch has been issued. It indexes the arrays with
        // constellationIndex minus one, so index 10 fills 摩羯座, its description and mojie_icon.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.llXzChange.setVisibility(View.VISIBLE);
                binding.ivXingzuo.setVisibility(View.GONE);
                binding.xingzuoBgLayout.setVisibility(View.VISIBLE);
                binding.xingzuoTv.setText(zodiacNames[constellationIndex-1]);
                binding.xingzuoDetailTv.setText(zodiacDescriptions[constellationIndex-1]);
                binding.ivXingzuoIcon.setImageResource(zodiacIcons[constellationIndex-1]);
            }
        },500);
    }

    /**
     * Bottom dialog: full width, wrapped height, pinned to the bottom of the screen, and closed by
     * an outside touch. The front and back buttons each launch Camera2Activity with their own
     * contentType and request code (IDCardFront with 200, IDCardBack with 300) and then dismiss
     * the dialog. Cancel only dismisses. firstType was already set to 33 by the grid item before
     * this dialog opened.
     */
    private void showIdCardDialog() {
        Dialog dialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.word_idcard_dialog, null);
        TextView tv_front = view.findViewById(R.id.tv_front);
        TextView tv_back = view.findViewById(R.id.tv_back);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Camera2Activity.class);
                intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 200;
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Camera2Activity.class);
                intent.putExtra("outputFilePath", ToolsApplication.getSaveFile(getActivity()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardBack");
                ToolsApplication.REQUEST_CODE_GENERAL_BASIC = 300;
                startActivity(intent);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));//设置窗口背景
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口大小
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    // 弹出选择照片来源对话框
    private void showPhotoPickDialog() {
        final Dialog dialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.word_idcard_dialog3, null);
        TextView tv_front = view.findViewById(R.id.tv_front);
        TextView tv_back = view.findViewById(R.id.tv_back);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.openImagePicker(Home2Fragment.this,  1, false);
                dialog.dismiss();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background));//设置窗口背景
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口大小
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Fixed camera output path under the external storage root. Each shot overwrites the same
     * photo.png, and case 161 reads this path back instead of using the result intent.
     */
    private File takePhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/com.sytatec.tools/takePhoto/photo.png");

    private File cropPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/com.sytatec.tools/takePhoto/crop_photo.png");
    /**
     * 拍照
     */
    public void takePhoto(){
        if (isSdCardMounted()) {
            photoUri = Uri.fromFile(takePhotoFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(getActivity(), "com.sytatec.tools.fileprovider", takePhotoFile);
            }
            CropUtils.openCamera(this,photoUri, 161 );
        } else {
            Toast.makeText(getActivity(), "设备没有SD卡！", Toast.LENGTH_SHORT).show();
            Log.e("asd", "设备没有SD卡");
        }
    }
    /**
     * 判断是否有内存卡
     */
    public static boolean isSdCardMounted() {

        // True only for MEDIA_MOUNTED, which means mounted with read and write access. Read-only,
        // removed or unmounted storage returns false.
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ? true : false;
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or shot does nothing. Each case opens
     * EditePhotoActivity, passing photoSpec under data and the image path under PHOTO_MODEL
     * through the inherited startActivity(Class, Bundle).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 23: //从相册挑选照片后
                    // Matisse returns the chosen paths. Only the first is used, and an empty list
                    // opens nothing.
                    List<String> pathList = Matisse.obtainPathResult(data);
                    if (pathList!=null&&pathList.size()>0){
                        String imgPath=pathList.get(0);
                        Log.e("aaa1", "1..." + imgPath);
                        if ("".equals(imgPath) || imgPath == null || TextUtils.isEmpty(imgPath)) {
                            ToastUtil.show("请重新选择图片");
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", photoSpec);
                            bundle.putString("PHOTO_MODEL", pathList.get(0));
                            startActivity(EditePhotoActivity.class, bundle);
                        }
                    }
                    break;
                case 24: //从相册获取照片返回
                    // Replaces ToolsApplication.mPaths with the whole returned list and opens its
                    // first path. mPosition is set to 0 for that lookup and left at 1 afterwards;
                    // for example, with three picked paths, path 0 is opened and mPosition points
                    // at path 1.
                    List<String> mPaths = Matisse.obtainPathResult(data);
                    ToolsApplication.mPaths.clear();
                    ToolsApplication.mPaths = mPaths;

                    if (ToolsApplication.mPaths != null && ToolsApplication.mPaths.size() > 0) {
                        ToolsApplication.mPosition = 0;
                        Log.e("aaa2", "1..." + ToolsApplication.mPaths.size());
                        String albumPath = ToolsApplication.mPaths.get(ToolsApplication.mPosition);
                        Log.e("aaa2", "2..." + albumPath);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", photoSpec);
                        bundle.putString("PHOTO_MODEL", albumPath);
                        startActivity(EditePhotoActivity.class, bundle);
                        ToolsApplication.mPosition++;
                    }

                    break;
                case 161://拍照挑选照片后
                    // The camera wrote to the URI built from takePhotoFile, so the image path is
                    // taken from that file rather than from data.
                    String signaturePath = takePhotoFile.getPath();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", photoSpec);
                    bundle.putString("PHOTO_MODEL", signaturePath);
                    startActivity(EditePhotoActivity.class, bundle);
                    //  随手记录图片路径
                    Log.e("aaa", "takePhoto..." + signaturePath);
                    break;
            }
        }
    }


    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    public void onVisibilityChanged(boolean visible) {
    }


    public void onLazyPause() {
    }

    public void onLazyResume() {
    }
    /**
     * Created at field initialization with this fragment as owner. Each lifecycle override below
     * calls super first and then forwards the same event, so the proxy can decide when to run
     * initImmersionBar.
     */
    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    public boolean isLazyLoadDisabled() {
        return false;
    }

    public boolean isImmersionLazyDisabled() {
        return false;
    }

    public boolean isLazyImmersionEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }


    /**
     * Tells the proxy that this fragment wants its status bar styled through initImmersionBar.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
