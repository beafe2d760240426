/*
 * initData fills the editable text box from "content" and shows the photo from "path" if that is a
 * file; initViewObservable wires back, copy, share and save. Copy, share and save all read the
 * current, possibly edited, text from etResult, trimmed. save writes that text as UTF-8 to a new
 * file in StoragePaths.wordDir and keeps a private copy of the photo. It then inserts an ItemBean
 * into WordDataRepository and posts a SelectionState before closing.
 */
package com.sytatec.tools.ui.word;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.databinding.DiscernResultBinding;
import com.sytatec.tools.db.WordDataRepository;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.util.FileUtils;
import com.sytatec.tools.viewmodel.DiscernResultViewModel;
import com.sytatec.tools.viewmodel.ItemBean;
import com.sytatec.tools.viewmodel.SelectionState;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import gdut.bsx.share2.Share2;

/**
 * The recognised text (extra "content") beside its photo (extra "path"): copy, share, or save it
 * as a .txt file in the word folder with its row in WordDataRepository.
 */
public class DiscernResultActivity extends BaseActivity<DiscernResultBinding, DiscernResultViewModel> {
    /**
     * Kept from the intent, so save copies the same photo the screen shows.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_discern_result;
    }

    @Override
    public int initVariableId() {
        return BR.baseViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        String content = getIntent().getStringExtra("content");
        // A missing extra gives an empty box rather than null text.
        binding.etResult.setText(content == null ? "" : content);
        imagePath = getIntent().getStringExtra("path");
        if (imagePath != null && new File(imagePath).isFile()) {
            binding.ivResult.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed, possibly edited text, not the original extra.
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", binding.etResult.getText().toString().trim()));
            ToastUtil.show("复制成功");
        });
        binding.llShare.setOnClickListener(v -> new Share2.Builder(this)
                .setContentType("text/plain")
                .setTextContent(binding.etResult.getText().toString().trim())
                .build()
                .shareBySystem());
        binding.tvPreserve.setOnClickListener(v -> save());
    }

    /** Writes word/&lt;name&gt;.txt and its row, with a copy of the photo the row points at. */
    private void save() {
        String text = binding.etResult.getText().toString().trim();
        // Text that is blank after trimming is not saved.
        if (text.length() == 0) {
            ToastUtil.show("没有识别到文字");
            return;
        }
        File dir = new File(StoragePaths.wordDir);
        dir.mkdirs();
        // The base name has minute precision. The loop below keeps names unique: a second save in
        // the same minute gets base_1, and a third gets base_2.
        String base = new SimpleDateFormat("MMddHHmm", Locale.CHINA).format(new Date());
        String name = base;
        for (int i = 1; new File(dir, name + ".txt").exists(); i++) {
            name = base + "_" + i;
        }
        File file = new File(dir, name + ".txt");
        File photo = null;
        try {
            // The text file is closed before the photo copy starts. A failure in either step shows
            // one error and inserts no row.
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes("UTF-8"));
            }
            if (imagePath != null && new File(imagePath).isFile()) {
                // The photo copy goes to app-private storage and is named after the text file, so
                // the row points at its own copy rather than the source path.
                photo = new File(getFilesDir(), "word_" + name + ".jpg");
                FileUtils.copy(new FileInputStream(imagePath), photo);
            }
        } catch (Exception e) {
            ToastUtil.show("保存失败");
            return;
        }
        ItemBean itemBean = new ItemBean();
        itemBean.setName(file.getName());
        // The cover field holds the full text itself.
        itemBean.setCoverUrl(text);
        itemBean.setPath(file.getAbsolutePath());
        // An empty string, not null, marks a row without a photo.
        itemBean.setImagePath(photo == null ? "" : photo.getAbsolutePath());
        WordDataRepository.getInstance(this).insert(itemBean);
        // The SelectionState is posted only after the row has been inserted.
        SelectionState event = new SelectionState();
        event.setSelected(true);
        EventBus.getDefault().post(event);
        ToastUtil.show("保存成功");
        finish();
    }
}
