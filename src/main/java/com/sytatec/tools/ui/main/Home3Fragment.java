/*
 * Acts as a file hub screen that switches among six sections: id-photo orders, sky-replacement
 * orders, saved images, saved audio, text-recognition results, and archives with their extracted
 * folders. The user picks a section from a title popup, or an EventBus event picks it; a section
 * is shown by setting the visibility of its layout and hiding the other five. Each file section
 * rescans a storage folder into a list that its RecyclerView adapter holds. A bottom dialog on
 * each item offers rename, open, path, share and delete actions. View-model LiveData and
 * LiveDataBus observers drive the order and payment screens. The fragment registers with EventBus
 * when its content view is created and unregisters in onDestroy.
 */
package com.sytatec.tools.ui.main;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.FileEvent;
import com.sytatec.tools.bean.UnzipEvent;
import com.sytatec.tools.adapter.RLVFileTitleAdapter;
import com.sytatec.tools.adapter.RLVHomeAudioAdapter;
import com.sytatec.tools.adapter.RLVHomeImageAdapter;
import com.sytatec.tools.adapter.RLVHomeWordAdapter;
import com.sytatec.tools.adapter.RLVZipAdapter;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.FragmentHome3Binding;
import com.sytatec.tools.db.WordDataRepository;
import com.sytatec.tools.ui.image.OrderDetail2Activity;
import com.sytatec.tools.ui.image.OrderDetailActivity;
import com.sytatec.tools.ui.image.PaySuccessActivity;
import com.sytatec.tools.ui.word.EditResultActivity;
import com.sytatec.tools.ui.zip.UnzipActivity;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.util.FileOpenUtils2;
import com.sytatec.tools.util.FileUtils;
import com.sytatec.tools.util.AudioFileUtils;
import com.sytatec.tools.view.DialogHelper;
import com.sytatec.tools.view.FullyLinearLayoutManager;
import com.sytatec.tools.view.RenameDialog;
import com.sytatec.tools.dialog.RenameFileDialog;
import com.sytatec.tools.viewmodel.BooleanHolder;
import com.sytatec.tools.viewmodel.FileItem;
import com.sytatec.tools.viewmodel.ItemBean;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.sytatec.tools.viewmodel.PhotoItemViewModel;
import com.sytatec.tools.viewmodel.SelectionState;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.bean.PhotoUpdateEvent;
import com.sytatec.tools.bean.FinishEvent;
import com.sytatec.tools.bean.UnzipUpdateEvent;
import com.sytatec.tools.bean.IdPhotoBean;
import com.sytatec.tools.bean.OrderBean;
import com.sytatec.tools.bean.ZipItem;
import com.zalrotia.adcommon.ad.banner.BannerAdEvent;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.dialog.ConfirmDialog;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the screen. BaseFragment supplies binding, viewModel and rootView, and calls the init and
 * ad hooks overridden below. The two immersion methods below are the SimpleImmersionOwner side.
 */
public class Home3Fragment extends BaseFragment<FragmentHome3Binding, MakePhotoViewModel> implements SimpleImmersionOwner {

    /**
     * The adapters below are built with these same list objects. Each show method clears and
     * refills its list in place and then hands it back through updateFiles or updateItems, so the
     * list and the adapter stay the same object.
     */
    private List<FileItem> wordItems = new ArrayList<>();
    private List<File> audioFiles = new ArrayList<>();
    private List<File> imageFiles = new ArrayList<>();
    private RLVHomeWordAdapter wordAdapter;
    private RLVHomeAudioAdapter audioAdapter;
    private RLVHomeImageAdapter imageAdapter;
    private RLVFileTitleAdapter titleAdapter;
    /**
     * A new dialog is built for every preview. The four text views below are looked up again from
     * that dialog each time, so they only point at the most recent one.
     */
    private AlertDialog imageDialog;
    private TextView imageCountView;
    private TextView imageNameView;
    private TextView imageSizeView;
    private TextView imageSize1View;
    /**
     * Stays 0 until the first layout pass of titleLayout has run. A popup opened before that gets
     * the full screen height.
     */
    private int popupHeight;
    private PopupWindow popupWindow;
    /**
     * Set only when a logged-in user taps a text-recognition item. upData3 later reads its path to
     * delete that file, so that event assumes a tap has happened.
     */
    private FileItem selectedWord;
    /**
     * unzipFiles and zipFiles hold the raw folder listings. unzipItems and zipItems hold the
     * filtered ZipItem rows their adapters show. unzipPath is read from MainActivity once, in
     * initUnzipList.
     */
    private List<File> unzipFiles;
    private RLVZipAdapter zipAdapter;
    private List<ZipItem> zipItems;
    private RLVZipAdapter unzipAdapter;
    private List<ZipItem> unzipItems;
    private List<File> zipFiles;
    private String unzipPath;
    private ConfirmDialog confirmDialog;

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment.
     * deleteZipFileAsync uses it to bring the list refresh back from its worker thread, so the
     * views are touched on that thread.
     */
    private Handler refreshHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshUnzipList();
        }
    };
    /**
     * Becomes false when the user closes the banner, or when checkBannerAd finds a member. The
     * banner-loaded event then keeps the close button hidden.
     */
    private boolean bannerVisible = true;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy. Without it, none of the
        // @Subscribe methods below would receive events.
        EventBus.getDefault().register(this);
        return R.layout.fragment_home3;
    }

    @Override
    public int initVariableId() {
        // Tells BaseFragment which generated binding variable receives the view model.
        return BR.baseViewModel;
    }

    @Override
    public void initImmersionBar() {
        // Sets light status-bar icons. showTitlePopup repeats this same setting after every
        // section pick.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Starts on the "证件照" section with toMake "1" and loads its pictures. It then wires the audio,
     * image and text lists. initUnzipList and initZipList must run before either tab listener
     * below or any refresh, because refreshUnzipList and refreshZipList call the adapters those
     * methods create.
     */
    @Override
    public void initData() {
        super.initData();
        ToolsApplication.toMake = "1";
        binding.wordSizeTv.setText("证件照");
        Log.e("aaa", "viewModel.getPic()...1");
        viewModel.getPic();
        binding.ivCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivCloseAd.setVisibility(View.GONE);
                binding.bannerContainer.setVisibility(View.GONE);
                bannerVisible = false;
            }
        });
        // The listener removes itself on its first call, so the title height is measured once.
        // That height sizes the popup so it fills the space below the title.
        binding.titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.titleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                popupHeight = binding.titleLayout.getHeight();
                Log.e("aaa", "height..." + popupHeight);
            }
        });
        binding.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitlePopup();
            }
        });
        binding.audioRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        audioAdapter = new RLVHomeAudioAdapter(getActivity(),audioFiles);
        binding.audioRecycler.setAdapter(audioAdapter);
        audioAdapter.setOnHomeAudioClickListener(new RLVHomeAudioAdapter.AudioItemListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the audition screen through its route path and passes two string extras:
                // the fixed choice text and the tapped file's path.
                ARouterNavigator.navigateWithTwoStrings("/qihe/AuditionActivity", "choseType", "打开", "chosePath", audioFiles.get(position).getPath());
            }

            @Override
            public void onItemEdit(int position) {
                // The type string "音频" selects the audio branches inside showAudioImageMoreDialog.
                // Any other string is treated as an image.
                showAudioImageMoreDialog("音频",audioFiles.get(position));
            }
        });
        binding.imageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        imageAdapter = new RLVHomeImageAdapter(getActivity(),imageFiles);
        binding.imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnHomeImageClickListener(new RLVHomeImageAdapter.ImageItemListener() {
            @Override
            public void onItemClick(int position) {
                showImagePreview(imageFiles.get(position));
            }

            @Override
            public void onItemEdit(int position) {
                showAudioImageMoreDialog("图片",imageFiles.get(position));
            }
        });
        binding.wordRecycler.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        wordAdapter = new RLVHomeWordAdapter(getActivity(),wordItems);
        binding.wordRecycler.setAdapter(wordAdapter);
        wordAdapter.setOnHomeWordClickListener(new RLVHomeWordAdapter.WordItemListener() {
            @Override
            public void onItemClick(int position) {
                // Opening a result needs a login; a user who is not logged in is sent to
                // LoginActivity instead. ".jpg" results open with an external viewer. Other
                // results are matched to their database record by file name. The record is put in
                // a static field for EditResultActivity, and the file type is passed as the "Type"
                // extra.
                if (SpUtil.isLogin()){
                    selectedWord = wordItems.get(position);
                    if (".jpg".equals(selectedWord.getType())){

                        FileOpenUtils2.openFileWithType(getActivity(),selectedWord.getPath(),selectedWord.getType());
                    }else {
                        String name = selectedWord.getName();
                        ItemBean itemBean = WordDataRepository.getInstance(getActivity()).queryByName(name);
                        if (itemBean!=null){
                            ToolsApplication.sWordDataBean = itemBean;
                            Intent intent = new Intent(getActivity(), EditResultActivity.class);
                            intent.putExtra("Type", selectedWord.getType());
                            startActivity(intent);
                        }else {
                            ToastUtil.show("可用其他方式打开");
                        }
                    }

                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemEdit(int position) {
                FileItem wordDataBean = wordItems.get(position);
                showWordMoreDialog(wordDataBean);
            }
        });

        initUnzipList();

        initZipList();

        // Selects the extract tab: it highlights its label, shows its background and list, hides
        // the archive tab, and rescans the extracted folders.
        binding.zipTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.zipJyTv.setTextColor(getResources().getColor(R.color.color_xz1));
                binding.bgLayout.setVisibility(View.VISIBLE);
                binding.jyRecycler.setVisibility(View.VISIBLE);

                binding.zipYsTv.setTextColor(getResources().getColor(R.color.color_xz2));
                binding.ysBgLayout.setVisibility(View.GONE);
                binding.ysRecycler.setVisibility(View.GONE);

                refreshUnzipList();
            }
        });

        // The mirror of the tab above. It shows the archive list and rescans the archive folder.
        binding.zipYsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.zipJyTv.setTextColor(getResources().getColor(R.color.color_xz2));
                binding.bgLayout.setVisibility(View.GONE);
                binding.jyRecycler.setVisibility(View.GONE);

                binding.zipYsTv.setTextColor(getResources().getColor(R.color.color_xz1));
                binding.ysBgLayout.setVisibility(View.VISIBLE);
                binding.ysRecycler.setVisibility(View.VISIBLE);

                refreshZipList();
            }
        });


    }

    /**
     * Builds a new popup and title adapter on every open. The tapped title string picks the
     * section, which also fills that section's data. "证件照" and "抠图换天空" set toMake to "1" and "2"
     * and reload pictures from the view model. A title that matches none of the six strings
     * changes only the background and status bar, and the popup stays open.
     */
    private void showTitlePopup(){
        View contentview = View.inflate(getActivity(), R.layout.dialog_title, null);

        RecyclerView recyclerView = contentview.findViewById(R.id.rlv_title);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        titleAdapter = new RLVFileTitleAdapter (getActivity());
        recyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnFileTitleClickListener(new RLVFileTitleAdapter.FileTitleClickListener() {
            @Override
            public void onItemClick(String title, int position) {
                // Runs for every tap, before the title is matched, so even an unknown title resets
                // the background and status-bar style.
                binding.mainLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.file_bg1));
                ImmersionBar.with(Home3Fragment.this).statusBarDarkFont(false).init();
                if ("证件照".equals(title)){
                    ToolsApplication.toMake = "1";
                    binding.wordSizeTv.setText(title);
                    binding.imageOutLayout.setVisibility(View.VISIBLE);
                    binding.wordLayout.setVisibility(View.GONE);
                    binding.imageLayout.setVisibility(View.GONE);
                    binding.audioLayout.setVisibility(View.GONE);
                    binding.zipLayout.setVisibility(View.GONE);
                    Log.e("aaa", "viewModel.getPic()...2");
                    viewModel.getPic();
                    popupWindow.dismiss();
                }else if ("抠图换天空".equals(title)){
                    ToolsApplication.toMake = "2";
                    binding.wordSizeTv.setText(title);
                    binding.imageOutLayout.setVisibility(View.VISIBLE);
                    binding.wordLayout.setVisibility(View.GONE);
                    binding.imageLayout.setVisibility(View.GONE);
                    binding.audioLayout.setVisibility(View.GONE);
                    binding.zipLayout.setVisibility(View.GONE);
                    viewModel.getSkyPic();
                    popupWindow.dismiss();
                }else if ("图片工具".equals(title)){
                    binding.wordSizeTv.setText(title);
                    binding.imageOutLayout.setVisibility(View.GONE);
                    binding.wordLayout.setVisibility(View.GONE);
                    binding.audioLayout.setVisibility(View.GONE);
                    binding.imageLayout.setVisibility(View.VISIBLE);
                    binding.zipLayout.setVisibility(View.GONE);
                    showImageFiles();
                    popupWindow.dismiss();
                }else if ("音频工具".equals(title)){
                    binding.wordSizeTv.setText(title);
                    binding.imageOutLayout.setVisibility(View.GONE);
                    binding.wordLayout.setVisibility(View.GONE);
                    binding.audioLayout.setVisibility(View.VISIBLE);
                    binding.imageLayout.setVisibility(View.GONE);
                    binding.zipLayout.setVisibility(View.GONE);
                    showAudioFiles();
                    popupWindow.dismiss();
                }else if ("文字识别".equals(title)){
                    binding.wordSizeTv.setText(title);
                    binding.imageOutLayout.setVisibility(View.GONE);
                    binding.wordLayout.setVisibility(View.VISIBLE);
                    binding.audioLayout.setVisibility(View.GONE);
                    binding.imageLayout.setVisibility(View.GONE);
                    binding.zipLayout.setVisibility(View.GONE);
                    showWordFiles();
                    popupWindow.dismiss();
                } else if ("解压缩".equals(title)) {

                    binding.wordSizeTv.setText(title);
                    binding.imageOutLayout.setVisibility(View.GONE);
                    binding.wordLayout.setVisibility(View.GONE);
                    binding.audioLayout.setVisibility(View.GONE);
                    binding.imageLayout.setVisibility(View.GONE);
                    binding.zipLayout.setVisibility(View.VISIBLE);

                    binding.zipJyTv.setTextColor(getResources().getColor(R.color.color_xz1));
                    binding.bgLayout.setVisibility(View.VISIBLE);
                    binding.jyRecycler.setVisibility(View.VISIBLE);

                    binding.zipYsTv.setTextColor(getResources().getColor(R.color.color_xz2));
                    binding.ysBgLayout.setVisibility(View.GONE);
                    binding.ysRecycler.setVisibility(View.GONE);

                    refreshUnzipList();
                    popupWindow.dismiss();
                }
            }
        });

        //PopupWindow弹窗
         popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels - popupHeight, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background3));
        // Anchors the popup 25 px below the title bar. It is shown before focus and outside-touch
        // are set again on the next two lines.
        popupWindow.showAsDropDown(binding.titleLayout, 0, 25);
        popupWindow.setFocusable(true); // 设置弹窗内可点击
        popupWindow.setOutsideTouchable(true); // 设置弹窗外可点击
    }

    /**
     * A shared action sheet for one audio or image file. It is shown first, and then its rows are
     * wired. Every row dismisses the sheet after starting its action, and every change that
     * succeeds rescans the list that matches type.
     */
    private void showAudioImageMoreDialog(String type,File file) {
        Dialog dialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.word_more_dialog, null);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ((TextView)view.findViewById(R.id.tv_name)).setText(file.getName());
        LinearLayout rename = view.findViewById(R.id.layout_rename);
        LinearLayout openMethod = view.findViewById(R.id.layout_open_method);
        LinearLayout filePath = view.findViewById(R.id.layout_file_path);
        LinearLayout share = view.findViewById(R.id.layout_share);
        LinearLayout delete = view.findViewById(R.id.layout_delete);
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RenameDialog.create(getActivity())
                        .setFile(file)
                        .setType(type)
                        .setListener(new RenameDialog.OnRenameListener() {
                            @Override
                            public void onRenamed(String newName) {
                                // Rescans the folder after the rename so that the list shows the
                                // new name.
                                if (type.equals("音频") ){
                                    showAudioFiles();
                                }else {
                                    showImageFiles();
                                }

                            }
                        })
                        .show();
                dialog.dismiss();
            }
        });
        openMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("音频") ){
                    FileOpenUtils2.openFile(getActivity(),file.getPath());
                }else {
                    // Images are opened with the fixed ".jpg" type whatever their real extension
                    // is. Audio goes through the type-free openFile.
                    FileOpenUtils2.openFileWithType(getActivity(),file.getPath(),".jpg");

                }
                dialog.dismiss();
            }
        });
        filePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle("文件路径")
                        .setMessage("手机存储: "+file.getPath())
                        .show();
                dialog.dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("音频")){
                    if (AdConstants.channel.equals("huawei")){
                        new Share2.Builder(getActivity())
                                .setContentType("audio/*")
                                .setShareFileUri(FileUtil.getFileUri(getActivity(), "audio/*", new File(file.getPath())))
                                .build()
                                .shareBySystem();
                        dialog.dismiss();
                    }else {
                        new Share2.Builder(getActivity())
                                .setContentType("*/*")
                                .setShareFileUri(FileUtil.getFileUri(getActivity(), "*/*", new File(file.getPath())))
                                .build()
                                .shareBySystem();
                        dialog.dismiss();
                    }
                }else {
                    new Share2.Builder(getActivity())
                            .setContentType("image/*")
                            .setShareFileUri(FileUtil.getFileUri(getActivity(), "image/*", new File(file.getPath())))
                            .build()
                            .shareBySystem();
                    dialog.dismiss();
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle(file.getName())
                        .setMessage("是否删除文件")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only an existing regular file is deleted. A path that is missing
                                // or is a directory gives no toast and no rescan. The result of
                                // delete is not checked, so the success toast follows any attempt
                                // on such a file.
                                if (file.isFile() && file.exists()){
                                    file.delete();
                                    ToastUtil.show("删除成功");
                                    if (type.equals("音频") ){
                                        showAudioFiles();
                                    }else {
                                        showImageFiles();
                                    }
                                }
                            }
                        })
                        .show();
                dialog.dismiss();
            }
        });
    }

    /**
     * The parameter shadows the selectedWord field, so every action here works on the item whose
     * menu was opened, not on the last item tapped. The view is filled and wired before it is set
     * as content and shown.
     */
    private void showWordMoreDialog(FileItem selectedWord) {
        Dialog dialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.word_more_dialog, null);
        TextView  name= view.findViewById(R.id.tv_name);
        name.setText(selectedWord.getName());
        LinearLayout rename = view.findViewById(R.id.layout_rename);
        LinearLayout openMethod = view.findViewById(R.id.layout_open_method);
        LinearLayout filePath = view.findViewById(R.id.layout_file_path);
        LinearLayout share = view.findViewById(R.id.layout_share);
        LinearLayout delete = view.findViewById(R.id.layout_delete);
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RenameFileDialog.create(getActivity(), selectedWord.getPath())
                        .setListener(new RenameFileDialog.RenameListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onRenamed(String name, String path) {
                                // The record keeps the file name with its type, as the list
                                // looks it up.
                                String newName = name + selectedWord.getType();
                                // ".jpg" results have no database record. For any other type, the
                                // record found under the old full name is renamed to keep the
                                // lookup by name working.
                                if (!".jpg".equals(selectedWord.getType())){
                                    ItemBean itemBean = WordDataRepository.getInstance(getActivity()).queryByName(selectedWord.getName());

                                    if (itemBean != null) {
                                        itemBean.setName(newName);
                                        WordDataRepository.getInstance(getActivity()).update(itemBean);
                                    }
                                }

                                // Rescans the text folder so that the new name and its matched
                                // image path appear.
                                showWordFiles();
                            }
                        })
                        .show();
                dialog.dismiss();
            }
        });
        openMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileOpenUtils2.openFileWithType(getActivity(),selectedWord.getPath(),selectedWord.getType());
                dialog.dismiss();
            }
        });
        filePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle("文件路径")
                        .setMessage("手机存储: "+selectedWord.getPath())
                        .show();
                dialog.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdConstants.channel.equals("huawei")){
                    String type = selectedWord.getType();
                    if (".jpg".equals(type)){
                        new Share2.Builder(getActivity())
                                .setContentType("image/*")
                                .setShareFileUri(FileUtil.getFileUri(getActivity(), "image/*", new File(selectedWord.getPath())))
                                .build()
                                .shareBySystem();
                    }else if (".txt".equals(type)){
                        new Share2.Builder(getActivity())
                                .setContentType("text/plain")
                                .setShareFileUri(FileUtil.getFileUri(getActivity(), "text/plain", new File(selectedWord.getPath())))
                                .build()
                                .shareBySystem();
                    }else {
                        new Share2.Builder(getActivity())
                                .setContentType("*/*")
                                .setShareFileUri(FileUtil.getFileUri(getActivity(), "*/*", new File(selectedWord.getPath())))
                                .build()
                                .shareBySystem();
                    }
                }else {
                    new Share2.Builder(getActivity())
                            .setContentType("*/*")
                            .setShareFileUri(FileUtil.getFileUri(getActivity(), "*/*", new File(selectedWord.getPath())))
                            .build()
                            .shareBySystem();
                }

                dialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle(selectedWord.getName())
                        .setMessage("是否删除文件")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After the file itself is deleted, a result that is not a ".jpg"
                                // also has its database record removed, together with the image
                                // file stored at the record's imagePath. Nothing happens if the
                                // file is already gone.
                                File file = new File(selectedWord.getPath());
                                if (file.isFile() && file.exists()){
                                    String type = selectedWord.getType();
                                    file.delete();
                                    if (!".jpg".equals(type)){
                                        ItemBean itemBean = WordDataRepository.getInstance(getActivity()).queryByName(selectedWord.getName());
                                        if (itemBean!=null){
                                            WordDataRepository.getInstance(getActivity()).delete(itemBean);
                                            File file1 = new File(itemBean.getImagePath());
                                            if (file1.isFile() && file1.exists()){
                                                file1.delete();
                                            }
                                        }
                                    }
                                    ToastUtil.show("删除成功");
                                    showWordFiles();
                                }
                            }
                        })
                        .show();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Subscribes to the view model's order events and to two LiveDataBus keys. Each observer is
     * tied to this fragment's lifecycle and casts the untyped value to its expected type.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.idPhotoEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onIdPhotoChanged((IdPhotoBean)o);
            }
            public void onIdPhotoChanged(@Nullable IdPhotoBean sIdPhotoBean) {
                // With a login, the tapped photo is stored in a static field and copied into an
                // OrderBean. Names that contain any of the three keywords open
                // OrderDetail2Activity; all other names open OrderDetailActivity.
                if (SpUtil.isLogin()) {
                    ToolsApplication.sIdPhotoBean = sIdPhotoBean;
                    OrderBean orderBean = new OrderBean();
                    orderBean.setName(sIdPhotoBean.getName());
                    orderBean.setX_px(sIdPhotoBean.getX_px());
                    orderBean.setMm(sIdPhotoBean.getMm());
                    orderBean.setPay(sIdPhotoBean.isPay());
                    orderBean.setMoney(sIdPhotoBean.getMoney());
                    orderBean.setUrl(sIdPhotoBean.getUrl());
                    orderBean.setTime(sIdPhotoBean.getTime());
                    String name = sIdPhotoBean.getName();
                    if (name.contains("批量抠图") || name.contains("AI抠图") || name.contains("换天空")) {
                        Intent intent = new Intent(getActivity(), OrderDetail2Activity.class);
                        intent.putExtra("data", orderBean);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("data", orderBean);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        viewModel.payEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onPhotoItemChanged((PhotoItemViewModel)o);
            }

            // Submits the order when the VIP flag is set, or when the cached user has level 4. A
            // known user at any other level is told they are not a member and is sent to
            // VipActivity. If the user is logged in, not VIP, and no user is cached, nothing
            // happens.
            public void onPhotoItemChanged(@Nullable PhotoItemViewModel item) {
                Log.e("aaa", "文件界面..." + SpUtil.isVip());
                if (SpUtil.isLogin()) {
                    if (SpUtil.isVip()) {
                        viewModel.submitOrder();
                    } else if (UserHolder.currentUser != null) {
                        if (UserHolder.currentUser.getUserLevel() == 4) {
                            viewModel.submitOrder();
                        } else {
                            ToastUtil.show("您还不是会员");
                            Intent intent = new Intent(getActivity(), VipActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        LiveDataBus.get().with("alipaySuccess", Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onAlipayChanged((Boolean)o);
            }
            // A true flag reloads the user info; a false flag submits the current order again.
            public void onAlipayChanged(@Nullable Boolean flag) {
                if (flag) {
                    UserUtil.getUserInfo();
                }else {
                    viewModel.submitOrder();
                }
            }
        });

        viewModel.paySuccessEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onMakePhotoChanged((MakePhotoViewModel)o);
            }

            // Builds the receipt from the view model's current item and marks it paid whatever the
            // source flag was. It then opens PaySuccessActivity with the bean under "data".
            public void onMakePhotoChanged(@Nullable MakePhotoViewModel makePhotoViewModel) {
                IdPhotoBean makePhotoBean = makePhotoViewModel.currentItem.get().idPhotoBean;
                OrderBean orderBean = new OrderBean();
                orderBean.setName(makePhotoBean.getName());
                orderBean.setX_px(makePhotoBean.getX_px());
                orderBean.setMm(makePhotoBean.getMm());
                orderBean.setMoney(makePhotoBean.getMoney());
                orderBean.setUrl(makePhotoBean.getUrl());
                orderBean.setTime(makePhotoBean.getTime());
                orderBean.setPay(true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", orderBean);
                startActivity(PaySuccessActivity.class, bundle);
            }
        });

        LiveDataBus.get().with("canelOrder", String.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onOrderCanceled((String)o);
            }
            public void onOrderCanceled(@Nullable String string) {
                // The string value is ignored. Any post on this key deletes the view model's
                // current item.
                viewModel.deleteOrder(viewModel.currentItem.get(), false);
            }
        });

        viewModel.deleteEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onDeleteRequested((PhotoItemViewModel)o);
            }

            // Only the prompt text depends on whether the item is selected. Both prompts run the
            // same deleteOrder(item, false) from the swipeToRefresh callback, and click does
            // nothing. The dialog is kept in confirmDialog and shown after either branch.
            public void onDeleteRequested(@Nullable PhotoItemViewModel item) {
                if (item.selected.get()) {
                    confirmDialog = new ConfirmDialog(getActivity(),
                            "", "确定删除图片吗").setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void swipeToRefresh() {
                            viewModel.deleteOrder(item, false);
                        }
                        @Override
                        public void click() {

                        }
                    });

                } else {
                    confirmDialog = new ConfirmDialog(getActivity(),
                            "", "确定取消吗").setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void swipeToRefresh() {
                            viewModel.deleteOrder(item, false);
                        }
                        @Override
                        public void click() {

                        }
                    });
                }
                confirmDialog.showDialog();
            }
        });
    }

    /**
     * When a banner loads, the close button is shown only if the user has not already closed the
     * banner, or checkBannerAd has not hidden it for a member.
     */
    @Subscribe
    public void toFileUI(BannerAdEvent event){
        if (event!=null&&event.isSuccess()){
            Log.e("BannerLayout", "横幅广告加载成功了");
            if (bannerVisible){
                binding.ivCloseAd.setVisibility(View.VISIBLE);
            }else {
                binding.ivCloseAd.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void toFileUI(FileEvent event){
        // The cast needs the host activity to be MainActivity.
        if (event!=null&&event.isToFile()){
            ((MainActivity)(getActivity())).toFile();
            Log.e("aaa", "文件界面");
        }
    }

    /**
     * Switches to the id-photo section, reloads its pictures, refreshes the cached user and resets
     * toMake to "1".
     */
    @Subscribe
    public void upData(PhotoUpdateEvent event){
        if (event.isUpdate()){
            binding.wordSizeTv.setText("证件照");
            binding.imageOutLayout.setVisibility(View.VISIBLE);
            binding.wordLayout.setVisibility(View.GONE);
            binding.imageLayout.setVisibility(View.GONE);
            binding.audioLayout.setVisibility(View.GONE);
            binding.zipLayout.setVisibility(View.GONE);
            viewModel.getPic();
            refreshUserInfo();
            ToolsApplication.toMake = "1";
        }
    }

    /**
     * Like upData but for the sky-replacement section. toMake is left as it was.
     */
    @Subscribe
    public void upData2(FinishEvent event){
        if (event.isUpdate()){
            binding.wordSizeTv.setText("抠图换天空");
            binding.imageOutLayout.setVisibility(View.VISIBLE);
            binding.wordLayout.setVisibility(View.GONE);
            binding.imageLayout.setVisibility(View.GONE);
            binding.audioLayout.setVisibility(View.GONE);
            binding.zipLayout.setVisibility(View.GONE);
            viewModel.getSkyPic();
            refreshUserInfo();
            Log.e("aaa", "viewModel.getPic()...upData2");
        }
    }

    @Subscribe
    public void upDataAudio(BooleanHolder holder){
        // A null holder is ignored. The audio flag picks the audio section, and any other value
        // picks the image section. Either way that folder is rescanned and the user is refreshed.
        if (holder!=null){
            if (holder.isAudio()){
                Log.i("工具", "音频工具");
                binding.wordSizeTv.setText("音频工具");
                binding.imageOutLayout.setVisibility(View.GONE);
                binding.wordLayout.setVisibility(View.GONE);
                binding.audioLayout.setVisibility(View.VISIBLE);
                binding.imageLayout.setVisibility(View.GONE);
                binding.zipLayout.setVisibility(View.GONE);
                showAudioFiles();
                refreshUserInfo();
            }else {
                Log.i("工具", "图片工具");
                binding.wordSizeTv.setText("图片工具");
                binding.imageOutLayout.setVisibility(View.GONE);
                binding.wordLayout.setVisibility(View.GONE);
                binding.audioLayout.setVisibility(View.GONE);
                binding.imageLayout.setVisibility(View.VISIBLE);
                binding.zipLayout.setVisibility(View.GONE);
                showImageFiles();
                refreshUserInfo();
            }
        }
    }

    @Subscribe
    public void upData3(SelectionState selectionState){
        if (selectionState!=null){
            // Deletes the file at selectedWord's path. A refresh flag in the same event then
            // rescans the text section, so the deleted file drops out of the list.
            if (selectionState.isDelete()){
                File imgFile = new File(selectedWord.getPath());
                if (imgFile.isFile() && imgFile.exists()) {
                    imgFile.delete();
                }
            }
            if (selectionState.isRefresh()){
                binding.wordSizeTv.setText("文字识别");
                binding.imageOutLayout.setVisibility(View.GONE);
                binding.wordLayout.setVisibility(View.VISIBLE);
                binding.audioLayout.setVisibility(View.GONE);
                binding.imageLayout.setVisibility(View.GONE);
                binding.zipLayout.setVisibility(View.GONE);
                showWordFiles();
                refreshUserInfo();
            }
        }
    }

    /**
     * The list is emptied before the folder is read, so a missing folder (a null listing) leaves
     * the list empty and shows the empty layout.
     */
    private void showAudioFiles() {
        audioFiles.clear();

        List<File> file = FileUtils.listAllFiles(StoragePaths.audioPath);
        if (file != null) {
            audioFiles.addAll(file);
        }

        if (audioFiles != null) {
            audioAdapter.updateFiles(audioFiles);
        }
        if (audioFiles.size() > 0) {
            binding.audioRecycler.setVisibility(View.VISIBLE);
            binding.emptyAudioLayout.setVisibility(View.GONE);
        } else {
            binding.audioRecycler.setVisibility(View.GONE);
            binding.emptyAudioLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showImageFiles() {
        imageFiles.clear();

        List<File> file = FileUtils.listAllFiles(StoragePaths.imagePath);
        if (file != null) {
            imageFiles.addAll(file);
        }

        if (imageFiles != null) {
            imageAdapter.updateFiles(imageFiles);
        }
        if (imageFiles.size() > 0) {
            binding.imageRecycler.setVisibility(View.VISIBLE);
            binding.emptyImageLayout.setVisibility(View.GONE);
        } else {
            binding.imageRecycler.setVisibility(View.GONE);
            binding.emptyImageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the preview to 80% of the display in each direction. For example, a 1080 x 2400
     * display gives 864 x 1920. The sizing is applied after show, so the window already exists to
     * receive the attributes.
     */
    private void showImagePreview(File file) {
        // 打开大图预览dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        builder.setView(R.layout.view_look_image);
        imageDialog = builder.create();
        imageDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = imageDialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.8);
        p.width = (int) (d.getWidth() * 0.8);
        imageDialog.getWindow().setAttributes(p);
        bindImagePreview(file);
    }

    private void bindImagePreview(File imageFile) {
        imageDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        ViewPager viewPager = imageDialog.findViewById(R.id.view_pager);
        viewPager.setVisibility(View.GONE);
        ImageView image = imageDialog.findViewById(R.id.image);
        image.setVisibility(View.VISIBLE);

        imageNameView = imageDialog.findViewById(R.id.image_name);
        imageSizeView = imageDialog.findViewById(R.id.image_size);
        imageSize1View = imageDialog.findViewById(R.id.image_size1);
        imageCountView = imageDialog.findViewById(R.id.image_count);
        imageCountView.setVisibility(View.GONE);
        TextView saveText = imageDialog.findViewById(R.id.image_text);
        saveText.setVisibility(View.GONE);
        // Strips everything up to the last slash. For example, "/storage/a/b.png" removes
        // "/storage/a/" and shows "b.png". With no slash, name stays empty and the whole path is
        // shown.
        int iend = imageFile.getAbsolutePath().lastIndexOf("/");
        String name = "";
        //当没有斜杠时，截取成空，否则截取最后一级目录
        if (iend != -1) {
            name = imageFile.getAbsolutePath().substring(0, iend + 1);
        }
        imageNameView.setText(imageFile.getAbsolutePath().replace(name, ""));

        int width;
        int height;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header to get the dimensions, without decoding the pixels. If
        // BitmapFactory cannot read the file, it reports -1 for both, which shows as "-1 x -1px".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        height = options.outHeight;
        width = options.outWidth;
        imageSizeView.setText(width + " x " + height + "px");

        // If the size cannot be formatted, the stack trace is printed and the size view keeps
        // whatever text it already had.
        try {
           String size = AudioFileUtils.formatFileSize(imageFile);
            imageSize1View.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(getActivity()).load(imageFile.getAbsolutePath()).into(image);
    }

    /**
     * Builds one FileItem per file in the text folder. Its type is the text from the last dot on:
     * "scan.txt" gives ".txt". Its time is the last-modified time formatted as "yyyy-MM-dd
     * HH:mm:ss". The database is read once per rescan, not once per file.
     */
    private void showWordFiles() {
        wordItems.clear();
        List<File> files = FileUtils.listAllFiles(StoragePaths.wordPath);
        if (files != null && files.size()> 0){
            List<ItemBean> itemBeans = WordDataRepository.getInstance(getActivity()).loadAll();
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                FileItem fileItem = new FileItem();
                long time = file.lastModified();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date(time));
                String nameStr = file.getName();
                String typeStr = nameStr.substring(nameStr.lastIndexOf("."));
                fileItem.setName(nameStr);
                fileItem.setTime(date);
                fileItem.setType(typeStr);
                String path = file.getPath();
                // Matches a database record by its exact full file name. If several records share
                // the name, the last one wins, and with no match the imagePath stays unset.
                if (itemBeans.size()>0){
                    for (ItemBean itemBean : itemBeans) {
                        if (nameStr.equals(itemBean.getName())){
                            fileItem.setImagePath(itemBean.getImagePath());
                        }
                    }
                }
                fileItem.setPath(path);
                Log.e("aaa", nameStr + "..." + date+"___"+typeStr);
                Log.e("aaa", nameStr + "..." + fileItem.getPath());
                Log.e("aaa", itemBeans.size() +"...");
                wordItems.add(fileItem);
            }
        }


        // Reverses the order in which FileUtils listed the files, and the adapter shows it that
        // way.
        Collections.reverse(wordItems);
        if (wordAdapter != null) {
            wordAdapter.updateItems(wordItems);
        }
        if (wordItems.size() > 0) {
            binding.wordRecycler.setVisibility(View.VISIBLE);
            binding.emptyDataLayout.setVisibility(View.GONE);
        } else {
            binding.wordRecycler.setVisibility(View.GONE);
            binding.emptyDataLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the archive section on its extract tab and rescans the extracted folders.
     */
    @Subscribe
    public void upData4(UnzipEvent event){
        if (event.isUpdate()){
            binding.wordSizeTv.setText("解压缩");
            binding.imageOutLayout.setVisibility(View.GONE);
            binding.wordLayout.setVisibility(View.GONE);
            binding.audioLayout.setVisibility(View.GONE);
            binding.imageLayout.setVisibility(View.GONE);
            binding.zipLayout.setVisibility(View.VISIBLE);
            binding.zipJyTv.setTextColor(getResources().getColor(R.color.color_xz1));
            binding.bgLayout.setVisibility(View.VISIBLE);
            binding.jyRecycler.setVisibility(View.VISIBLE);
            binding.zipYsTv.setTextColor(getResources().getColor(R.color.color_xz2));
            binding.ysBgLayout.setVisibility(View.GONE);
            binding.ysRecycler.setVisibility(View.GONE);
            refreshUnzipList();
            refreshUserInfo();

        }
    }

    /**
     * Builds a row for each directory directly under the extract folder, skipping plain files,
     * with every row checked. listOrEmpty never returns null, so the null check always passes.
     */
    private void initUnzipList() {
        unzipItems = new ArrayList<>();
        unzipPath = MainActivity.unzipFileName;
        // A missing folder lists as empty, so the adapter, its listeners and the empty-view toggle
        // are always set up. refreshUnzipList uses unzipAdapter afterwards.
        unzipFiles = listOrEmpty(unzipPath);
        if (unzipFiles != null){
            if (unzipFiles.size()>0){
                for (File file : unzipFiles) {
                    if (FileUtils.isExistingDirectory(file)){
                        ZipItem item = new ZipItem();
                        item.setChecked(true);
                        item.setFile(file);
                        unzipItems.add(item);
                    }
                }
            }
            unzipAdapter = new RLVZipAdapter(getActivity(),unzipItems,"unzip");
            binding.jyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.jyRecycler.setAdapter(unzipAdapter);
            unzipAdapter.setOnFileTitleClickListener(new RLVZipAdapter.FileTitleClickListener() {
                @Override
                public void onFileClick(int position) {
                    if (SpUtil.isLogin()){
                        Intent intent = new Intent(getContext(), UnzipActivity.class);
                        intent.putExtra("path", unzipItems.get(position).getFile().getAbsolutePath());
                        intent.putExtra("isUip", true);
                        intent.putExtra("noDelete", true);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onMoreClick(int position) {
                    showUnzipMoreDialog(position);
                }
            });
            if (unzipItems.size()>0){
                binding.jyRecycler.setVisibility(View.VISIBLE);
                binding.emptyData2Layout.setVisibility(View.GONE);
            }else {
                binding.jyRecycler.setVisibility(View.GONE);
                binding.emptyData2Layout.setVisibility(View.VISIBLE);
            }
            Log.e("aaa", "zipFile.size()1..." + unzipItems.size());
            Log.e("aaa", "fileList.size()1..." + unzipFiles.size());
        }

    }

    /**
     * The position is captured when the sheet opens. Each action reads unzipItems at that index
     * when it is tapped.
     */
    private void showUnzipMoreDialog(int position) {
        Dialog dialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.word_more_dialog2, null);
        TextView  name= view.findViewById(R.id.tv_name);
        String unzipName = unzipItems.get(position).getFile().getName();
        name.setText(unzipName);
        LinearLayout rename = view.findViewById(R.id.layout_rename);
        LinearLayout filePath = view.findViewById(R.id.layout_file_path);
        LinearLayout delete = view.findViewById(R.id.layout_delete);
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               new DialogHelper().showRenameDialog(getContext(), new DialogHelper.OnDialogResultListener() {
                   @Override
                   public void onConfirm(String content) {
                       // Same first-dot comparison as the zip rename. Here the entered text is
                       // passed to FileUtils.renameFile without adding any extension.
                       for (ZipItem item : unzipItems) {
                           File file = item.getFile();
                           // Splits at every dot and compares only the part before the first dot.
                           // For example, "photos.v2" becomes "photos", so entering "photos" is
                           // refused as a duplicate.
                           String[] name = file.getName().split("\\.");
                           if (name[0].equals(content)){
                               ToastUtils.showShort(getResources().getString(R.string.name_duplicate));
                               return;
                           }
                       }
                       FileUtils.renameFile(unzipItems.get(position).getFile(),content);
                       refreshUnzipList();
                   }

                   @Override
                   public void onCancel() {

                   }
               });
                dialog.dismiss();
            }
        });
        filePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(getContext())
                        .setTitle("文件路径")
                        .setMessage("手机存储: "+unzipItems.get(position).getFile())
                        .show();
                dialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle(unzipName)
                        .setMessage("是否删除文件")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteZipFileAsync(unzipItems.get(position).getFile());
                            }
                        })
                        .show();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Runs the delete on its own thread. A directory's contents are removed first, and then the
     * entry itself. The toast is shown and the refresh is posted through refreshHandler only if
     * nothing throws. Any exception is swallowed, so the list is then left as it was.
     */
    private void deleteZipFileAsync(File file) {
        new Thread("Zip4j") {
            @Override
            public void run() {
                try {
                    if (FileUtils.isExistingDirectory(file)){
                        FileUtils.deleteRecursively(file);
                    }
                    FileUtils.deleteFile(file);
                    ToastUtils.showShort(ToolsApplication.getContext().getResources().getString(R.string.delete_success));

                    refreshHandler.sendEmptyMessage(0);
                } catch (Exception e) {

                }
            }
        }.start();
    }

    /**
     * Rebuilds the directory rows from a fresh scan of the path stored at init. The scan is also
     * published to ToolsApplication.mFileList after the previous shared list is cleared. The
     * adapter is updated last, once unzipItems is complete.
     */
    public void refreshUnzipList(){
        unzipFiles = listOrEmpty(unzipPath);
        if (unzipItems!=null){
            unzipItems.clear();
        }

        for (File file : unzipFiles) {
            if (FileUtils.isExistingDirectory(file)){
                ZipItem item = new ZipItem();
                item.setChecked(true);
                item.setFile(file);
                unzipItems.add(item);
            }
        }
        // The archive tab uses the same emptyData2Layout, so the last tab refreshed decides
        // whether that view is visible.
        if (unzipItems.size()>0){
            binding.jyRecycler.setVisibility(View.VISIBLE);
            binding.emptyData2Layout.setVisibility(View.GONE);
        }else {
            binding.jyRecycler.setVisibility(View.GONE);
            binding.emptyData2Layout.setVisibility(View.VISIBLE);
        }
        ToolsApplication.mFileList.clear();
        ToolsApplication.mFileList = unzipFiles;
        Log.e("aaa", "zipFile.size()..." + unzipItems.size());
        Log.e("aaa", "fileList.size()..." + unzipFiles.size());

        unzipAdapter.setFiles(unzipItems,"unzip");
    }

    /**
     * Opens the archive section on its archive tab and rescans the archive folder.
     */
    @Subscribe
    public void upData5(UnzipUpdateEvent event){
        if (event.isUpdate()){
            binding.wordSizeTv.setText("解压缩");
            binding.imageOutLayout.setVisibility(View.GONE);
            binding.wordLayout.setVisibility(View.GONE);
            binding.audioLayout.setVisibility(View.GONE);
            binding.imageLayout.setVisibility(View.GONE);
            binding.zipLayout.setVisibility(View.VISIBLE);
            binding.zipJyTv.setTextColor(getResources().getColor(R.color.color_xz2));
            binding.bgLayout.setVisibility(View.GONE);
            binding.jyRecycler.setVisibility(View.GONE);
            binding.zipYsTv.setTextColor(getResources().getColor(R.color.color_xz1));
            binding.ysBgLayout.setVisibility(View.VISIBLE);
            binding.ysRecycler.setVisibility(View.VISIBLE);
            refreshZipList();
            refreshUserInfo();
        }
    }

    /**
     * Keeps only files whose names end in one of twelve fixed extensions. endsWith is
     * case-sensitive, so "A.ZIP" is left out. A null or empty listing gives an empty adapter, but
     * the adapter and its listeners are still set up.
     */
    private void initZipList() {
        zipItems = new ArrayList<>();
        zipFiles = FileUtils.listFiles(MainActivity.zipFileName, false);
        if (zipFiles != null && zipFiles.size()>0) {
            for (File file : zipFiles) {
                if (file.getName().endsWith(".jar") || file.getName().endsWith(".zip") || file.getName().endsWith(".rar") || file.getName().endsWith(".7z") || file.getName().endsWith(".tar") || file.getName().endsWith(".wim") || file.getName().endsWith(".swm") || file.getName().endsWith(".zipx") || file.getName().endsWith(".xpi") || file.getName().endsWith(".odt") || file.getName().endsWith(".ods") || file.getName().endsWith(".epub")) {
                    ZipItem item = new ZipItem();
                    item.setChecked(true);
                    item.setFile(file);
                    zipItems.add(item);
                }
            }
        }
        zipAdapter = new RLVZipAdapter(getActivity(), zipItems,"zip");
        binding.ysRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.ysRecycler.setAdapter(zipAdapter);

        zipAdapter.setOnFileTitleClickListener(new RLVZipAdapter.FileTitleClickListener() {
            @Override
            public void onFileClick(int position) {
                if (SpUtil.isLogin()) {
                    openUnzipActivity(position);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onMoreClick(int position) {
                showZipMoreDialog(position);
            }
        });
    }

    /**
     * Unlike the extract rows, this passes noDelete false and sets no isUip. Any exception, such
     * as a stale position, is printed, and nothing opens.
     */
    private void openUnzipActivity( int position) {
        try {
            Intent intent = new Intent(getContext(), UnzipActivity.class);
            intent.putExtra("path", zipItems.get(position).getFile().getAbsolutePath());
            intent.putExtra("noDelete", false);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showUnzipMoreDialog, with extra unzip and share rows. Every row reads zipItems at the
     * position captured when the sheet opened.
     */
    private void showZipMoreDialog(int position) {
        Dialog dialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.word_more_dialog3, null);
        TextView  name= view.findViewById(R.id.tv_name);
        String zipName =  zipItems.get(position).getFile().getName();
        name.setText(zipName);
        LinearLayout rename = view.findViewById(R.id.layout_rename);
        LinearLayout unzip = view.findViewById(R.id.layout_zip);
        LinearLayout filePath = view.findViewById(R.id.layout_file_path);
        LinearLayout share = view.findViewById(R.id.layout_share);
        LinearLayout delete = view.findViewById(R.id.layout_delete);
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogHelper().showRenameDialog(getContext(), new DialogHelper.OnDialogResultListener() {
                    @Override
                    public void onConfirm(String content) {
                        // The duplicate check compares the entered text with the part of each name
                        // before the first dot, so "a.zip" blocks "a".
                        for (ZipItem item : zipItems) {
                            File file = item.getFile();
                            String[] name = file.getName().split("\\.");
                            if (name[0].equals(content)){
                                ToastUtils.showShort(getResources().getString(R.string.name_duplicate));
                                return;
                            }
                        }
                        // The new name keeps the extension after the last dot. "x.v2.zip"
                        // renamed to "y" becomes "y.zip".
                        String name = zipItems.get(position).getFile().getName();
                        FileUtils.renameFile(zipItems.get(position).getFile(),content+name.substring(name.lastIndexOf(".")));
                        refreshZipList();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.dismiss();
            }
        });
        unzip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUnzipActivity(position);
                dialog.dismiss();
            }
        });

        filePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(getContext())
                        .setTitle("文件路径")
                        .setMessage("手机存储: "+zipItems.get(position).getFile())
                        .show();
                dialog.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Share2.Builder(getActivity())
                        .setContentType("*/*")
                        .setShareFileUri(FileUtil.getFileUri(getActivity(), "*/*", zipItems.get(position).getFile()))
                        .build()
                        .shareBySystem();

                dialog.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(getActivity())
                        .setTitle(zipName)
                        .setMessage("是否删除文件")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unlike the extract folders, the archive is deleted synchronously
                                // on the UI thread, and the success toast does not depend on the
                                // result.
                                FileUtils.deleteFile(zipItems.get(position).getFile());
                                ToastUtils.showShort(getContext().getResources().getString(R.string.delete_success));
                                refreshZipList();
                            }
                        })
                        .show();
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /** The folder's files, or an empty list when the folder is missing. */
    private static List<File> listOrEmpty(String path) {
        List<File> files = FileUtils.listFiles(path, false);
        return files == null ? new ArrayList<>() : files;
    }

    /**
     * The same filter on the same twelve extensions as initZipList, rerun on a fresh scan. If the
     * folder is missing, the list is emptied and the empty layout is shown.
     */
    public void refreshZipList() {
        zipFiles = listOrEmpty(MainActivity.zipFileName);
        if (zipItems!=null){
            zipItems.clear();
        }
        for (File file : zipFiles) {
            if (file.getName().endsWith(".jar") || file.getName().endsWith(".zip") || file.getName().endsWith(".rar") || file.getName().endsWith(".7z") || file.getName().endsWith(".tar") || file.getName().endsWith(".wim") || file.getName().endsWith(".swm") || file.getName().endsWith(".zipx") || file.getName().endsWith(".xpi") || file.getName().endsWith(".odt") || file.getName().endsWith(".ods") || file.getName().endsWith(".epub")) {
                ZipItem item = new ZipItem();
                item.setChecked(true);
                item.setFile(file);
                zipItems.add(item);
            }
        }
        if (zipItems.size()>0){
            binding.ysRecycler.setVisibility(View.VISIBLE);
            binding.emptyData2Layout.setVisibility(View.GONE);
        }else {
            binding.ysRecycler.setVisibility(View.GONE);
            binding.emptyData2Layout.setVisibility(View.VISIBLE);
        }
        Log.e("aaa", "zipFile2.size()..." + zipItems.size());
        Log.e("aaa", "fileList2.size()..." + zipFiles.size());

        zipAdapter.setFiles(zipItems,"zip");
    }

    /**
     * Fetches the user function first, then the user info, and replaces UserHolder.currentUser only
     * when both succeed. Failures are only logged.
     */
    private void refreshUserInfo(){
        Log.e("aaa", "firstType..." + ToolsApplication.firstType);
        // The user info is fetched only inside the function call's success callback, so the two
        // requests always run in that order.
        UserUtil.getUserFunction(ToolsApplication.firstType, new UserUtil.IntegralCallBack2() {
            @Override
            public void onSuccess() {
                UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
                    @Override
                    public void onSuccess(UserModel.DataBean data) {
                        UserHolder.currentUser = data;
                        Log.e("aaa", "最新积分1..." + UserHolder.currentUser.getBalance());
                    }

                    @Override
                    public void onFail(String error) {
                        Log.e("aaa", "最新积分2..." + error);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                Log.e("aaa", "最新积分3..." + error);
            }
        });
    }

    public void onRefresh() {

    }

    public void onLoadMore() {

    }

    /**
     * Of the three ad kinds, only the banner is enabled for this screen.
     */
    @Override
    public boolean isShowNativeAd() {
        return false;
    }
    @Override
    public boolean isShowInsertAd() {
        return false;
    }

    @Override
    public boolean isShowBannerAd() {
        return true;
    }

    @Override
    protected ViewGroup getBannerContainer() {
        // The banner is placed into the rl_main view of this fragment's root.
        return rootView.findViewById(R.id.rl_main);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base cleanup, so no EventBus handler touches the binding once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Acts only for a logged-in user with a cached profile. A non-empty expire date of any value
     * marks the user as VIP and hides the banner. An empty or null date does the same only for
     * level 4. For example, an empty date at level 2 leaves the banner and the VIP flag unchanged.
     */
    public void checkBannerAd() {
        if (SpUtil.isLogin()) {
            if (UserHolder.currentUser!=null){
                String endTime = UserHolder.currentUser.getExpireDate();
                Log.e("aaa", "横幅广告..." + endTime);
                if ("".equals(endTime) || TextUtils.isEmpty(endTime) || endTime == null) {
                    if (UserHolder.currentUser.getUserLevel()==4){
                        SpUtil.setVip(true);
                        binding.ivCloseAd.setVisibility(View.GONE);
                        binding.bannerContainer.setVisibility(View.GONE);
                        bannerVisible = false;
                    }
                } else {
                    SpUtil.setVip(true);
                    binding.ivCloseAd.setVisibility(View.GONE);
                    binding.bannerContainer.setVisibility(View.GONE);
                    bannerVisible = false;
                }
            }
        }
    }
}
