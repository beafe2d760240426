/*
 * Lets the user edit the text held in ToolsApplication.sWordDataBean, then copy it, share it as
 * plain text, or save it as a .docx or .txt file under StoragePaths.wordDir. Saving is a
 * two-dialog chain: showFormatDialog sets fileSuffix, then showFileNameDialog checks the name,
 * captures editedContent, calls saveFile, swaps the old database record for a new ItemBean, posts
 * a SelectionState on EventBus and finishes. saveFile reads fileSuffix and editedContent from
 * fields, so it depends on both dialogs having run first.
 */
package com.sytatec.tools.ui.word;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.EditResultBinding;
import com.sytatec.tools.db.WordDataRepository;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.util.DocxWriter;
import com.sytatec.tools.viewmodel.EditResultViewModel;
import com.sytatec.tools.viewmodel.SelectionState;
import com.sytatec.tools.viewmodel.ItemBean;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import gdut.bsx.share2.Share2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 编辑文字内容并另存为文件
 */
public class EditResultActivity extends BaseActivity<EditResultBinding, EditResultViewModel> {

    /**
     * Read from the "Type" extra; the unchanged-save check compares it with fileSuffix by exact
     * string equality, so it only matches when it has the same form, ".docx" or ".txt".
     */
    private String fileType;
    /**
     * Set by the format dialog before the name dialog opens; read by the name dialog and by
     * saveFile to build the file name.
     */
    private String fileSuffix;
    /**
     * Trimmed editor text captured when the name is confirmed; saveFile writes this value, not the
     * live editor text.
     */
    private String editedContent;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int initVariableId() {
        return BR.baseViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The file name and text come from the shared static bean rather than the intent; only the
        // type comes from the intent.
        fileType = getIntent().getStringExtra("Type");
        binding.tvWordName.setText(ToolsApplication.sWordDataBean.getFileName());
        binding.etResult.setText(ToolsApplication.sWordDataBean.getContent());
        postDelayed(binding.etResult, ToolsApplication.sWordDataBean.getContent());
    }

    /**
     * Puts the caret at the end of text at once, then after 300 ms focuses the field and opens the
     * soft keyboard. text must be the string just set into editText, since its length is used as
     * the selection index.
     */
    public void postDelayed(final EditText editText, String text) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 300);
        // Runs immediately, before the delayed focus request.
        editText.setSelection(text.length());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvPreserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFormatDialog();
            }
        });

        binding.llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is trimmed, so leading and trailing whitespace in the editor is
                // not copied.
                String text = binding.etResult.getText().toString().trim();
                copyContentToClipboard(text, EditResultActivity.this);

                ToastUtil.show("复制成功");
            }
        });
        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = binding.etResult.getText().toString().trim();
                //分享文字
                new Share2.Builder(EditResultActivity.this)
                        //设置分享文本
                        .setContentType("text/plain")
                        .setTextContent(text)
                        .build()
                        .shareBySystem();

            }
        });
    }
    /**
     * Puts content on the system clipboard as a single plain-text clip labelled "Label".
     */
    public void copyContentToClipboard(String content,Context context){
        //获得粘贴板
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建粘贴板data对象
        ClipData clipdata = ClipData.newPlainText("Label",content);

        clipboardManager.setPrimaryClip(clipdata);
    }

    /**
     * Bottom sheet offering the two formats; each option sets fileSuffix before opening the name
     * dialog and then dismisses this one.
     */
    private void showFormatDialog() {
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_word_edit, null);
        TextView tvWord = view.findViewById(R.id.tv_format_doc);
        TextView tvText = view.findViewById(R.id.tv_format_txt);
        tvWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileSuffix = ".docx";
                showFileNameDialog();
                dialog.dismiss();
            }
        });
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileSuffix = ".txt";
                showFileNameDialog();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Full width and anchored to the bottom; touching outside cancels without choosing a
        // format.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Centred dialog that asks for the new file name, pre-filled with the current name minus its
     * extension.
     */
    private void showFileNameDialog() {
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_word_name, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        final EditText etName = view.findViewById(R.id.et_name);

        String fileName = ToolsApplication.sWordDataBean.getFileName();
        // Cuts at the last dot, so "report.v2.docx" gives "report.v2"; the stored name is expected
        // to contain a dot.
        String baseName = fileName.substring(0, fileName.lastIndexOf("."));

        etName.setText(baseName);

        postDelayed(etName, baseName);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                // name is already trimmed, so a name made only of spaces is rejected here too.
                if ("".equals(name) || TextUtils.isEmpty(name) || name == null) {
                    ToastUtil.show("请输入文件名称");
                } else {
                    // Captured only after the name passes the empty check, so saveFile always sees
                    // the latest edit.
                    editedContent = binding.etResult.getText().toString().trim();

                    int length = name.length();
                    // Names of 1 to 10 characters pass; "abcdefghijk" (11) shows the length toast
                    // and keeps the dialog open.
                    if (length > 0 && length <= 10) {

                        // Nothing is written when the trimmed text equals the stored content and
                        // the chosen suffix equals fileType; a changed name alone does not count
                        // as a change here. Stored content with trailing spaces compares unequal
                        // to the trimmed text and is treated as edited.
                        if(ToolsApplication.sWordDataBean.getContent().equals(editedContent) && fileType.equals(fileSuffix)){
                            ToastUtil.show("没有修改文件内容");
                            dialog.dismiss();
                            finish();
                        }else if (saveFile(name)) {
                            //保存成功
                            ItemBean itemBean = new ItemBean();
                            itemBean.setAuthor(name + fileSuffix);
                            itemBean.setCoverUrl(editedContent);
                            itemBean.setPath(StoragePaths.wordDir + "/" + name + fileSuffix);
                            itemBean.setImagePath(ToolsApplication.sWordDataBean.getImagePath());

                            //保存到数据库
                            WordDataRepository.getInstance(EditResultActivity.this).delete(ToolsApplication.sWordDataBean);
                            WordDataRepository.getInstance(EditResultActivity.this).insert(itemBean);

                            SelectionState event=new SelectionState();
                            event.setSelected(true);
                            // Example: original "a.txt" saved as name "a" with ".txt" sends
                            // expanded false; saving as "b.txt" or "a.docx" sends true.
                            if(fileName.equals(name + fileSuffix)){
                                event.setExpanded(false);
                            }else{
                                event.setExpanded(true);
                            }
                            EventBus.getDefault().post(event);
                            ToastUtil.show("保存成功");
                            dialog.dismiss();
                            finish();
                        }
                    } else {
                        ToastUtil.show("文件名长度为1-10");
                    }
                }
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Writes editedContent to wordDir/fileName+fileSuffix and reports success as a boolean. .docx
     * output is delegated to DocxWriter; .txt output is written with the platform default charset,
     * replacing any existing file.
     */
    public boolean saveFile(String fileName) {
        boolean isSucess=true;
        BufferedWriter writer = null;
        String path = StoragePaths.wordDir + "/";
        String fileTrueName = fileName + fileSuffix;
        File dir = new File(path);
        File file = new File(path + fileTrueName);
        // createNewFile is only tried when the directory was missing; otherwise the
        // FileOutputStream below creates the file itself.
        if (!dir.exists()) {
            dir.mkdirs();
            try {
                file.createNewFile();
            } catch (Exception e) {
                ToastUtil.show("创建异常");
                return false;
            }
        }

        if (".docx".equals(fileSuffix)) {
            return DocxWriter.write(file, editedContent);
        }
        try {
            // false opens the file in overwrite mode, so saving under an existing name replaces
            // its contents.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path + fileTrueName, false)));
            writer.write(editedContent);
        } catch (Exception e) {
            e.printStackTrace();
            isSucess = false;
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                isSucess = false;
            }
        }
        return isSucess;
    }

    /**
     * All three ad flags are off for this screen, and the two reward callbacks do nothing.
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
}
