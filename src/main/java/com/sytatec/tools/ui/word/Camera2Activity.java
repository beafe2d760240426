/*
 * Has no layout of its own, only a status TextView. onCreate starts either ACTION_GET_CONTENT or
 * the camera once, and onActivityResult checks the outcome. A picked image is copied into
 * outputFilePath, so both routes leave the photo at that one path. recognize then picks an
 * OcrUtils call from the static ToolsApplication.REQUEST_CODE_GENERAL_BASIC. The success callback
 * turns the answer into text with toText and opens DiscernResultActivity. Every failure shows a
 * toast and finishes, so the screen never stays open after a result.
 */
package com.sytatec.tools.ui.word;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.util.FileUtils;
import com.sytatec.tools.util.OcrUtils;
import com.zalrotia.adcommon.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

/**
 * Takes the photo (the system camera, or the system picker for "type"="image") into
 * "outputFilePath", recognises it the way ToolsApplication.REQUEST_CODE_GENERAL_BASIC names, and
 * opens the result screen with the text.
 */
public class Camera2Activity extends AppCompatActivity {
    /**
     * Both request codes are private to this activity. onActivityResult checks only REQUEST_PICK;
     * any other successful result goes straight to the file check.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;
    private String outputFilePath;
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvState = new TextView(this);
        tvState.setGravity(Gravity.CENTER);
        setContentView(tvState);
        // Read before the saved-state check, so a recreated activity still knows where the photo
        // goes.
        outputFilePath = getIntent().getStringExtra("outputFilePath");
        if (savedInstanceState != null) {
            // When the activity is recreated, the request it already started is not repeated; that
            // request's result is still delivered to onActivityResult.
            return;
        }
        if ("image".equals(getIntent().getStringExtra("type"))) {
            tvState.setText("请选择图片");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        } else {
            tvState.setText("请拍摄" + title());
            File file = new File(outputFilePath);
            // From Android N, a file Uri handed to the camera app is rejected, so a FileProvider
            // content Uri is used there.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, "com.sytatec.tools.fileprovider", file) : Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Grants the camera app write access to the content Uri so it can save into
            // outputFilePath.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Prompt label for the camera. Any code not listed here reads "文字".
     */
    private String title() {
        switch (ToolsApplication.REQUEST_CODE_GENERAL_BASIC) {
            case 200:
                return "身份证正面";
            case 300:
                return "身份证反面";
            case 400:
                return "护照";
            case 500:
                return "银行卡";
            case 600:
                return "驾驶证";
            case 700:
                return "行驶证";
            case 800:
                return "营业执照";
            default:
                return "文字";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling either route closes this screen without recognising anything.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_PICK) {
            // A missing Uri or a failed copy counts as a bad choice and closes the screen.
            if (data == null || data.getData() == null || !copy(data.getData(), new File(outputFilePath))) {
                ToastUtil.show("请重新选择图片");
                finish();
                return;
            }
        }
        // Both routes must leave a regular file at outputFilePath; otherwise the capture counts as
        // failed.
        if (!new File(outputFilePath).isFile()) {
            ToastUtil.show("拍照失败");
            finish();
            return;
        }
        tvState.setText("正在识别...");
        recognize();
    }

    /**
     * Any exception from opening the stream or copying gives false instead of propagating.
     */
    private boolean copy(Uri uri, File out) {
        try {
            FileUtils.copy(getContentResolver().openInputStream(uri), out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void recognize() {
        OcrUtils.OcrCallback callback = new OcrUtils.OcrCallback() {
            @Override
            public void onSuccess(String result) {
                // The result screen gets the parsed text under "content" and the photo path under
                // "path"; this screen then finishes behind it.
                Intent intent = new Intent(Camera2Activity.this, DiscernResultActivity.class);
                intent.putExtra("content", toText(result));
                intent.putExtra("path", outputFilePath);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show("识别失败");
                finish();
            }
        };
        // Codes 400 to 800 have their own recognisers. Every other value, including 200 and 300,
        // uses general text recognition.
        switch (ToolsApplication.REQUEST_CODE_GENERAL_BASIC) {
            case 400:
                OcrUtils.recognizePassport(this, outputFilePath, callback);
                break;
            case 500:
                OcrUtils.recognizeBankCard(this, outputFilePath, callback);
                break;
            case 600:
                OcrUtils.recognizeDrivingLicense(this, outputFilePath, callback);
                break;
            case 700:
                OcrUtils.recognizeVehicleLicense(this, outputFilePath, callback);
                break;
            case 800:
                OcrUtils.recognizeBusinessLicense(this, outputFilePath, callback);
                break;
            default:
                OcrUtils.recognizeGeneralText(this, outputFilePath, callback);
                break;
        }
    }

    /**
     * The text of an answer: the lines of a "words_result" array, or "field：value" lines of a
     * "words_result" object; an answer that is no JSON (the bank card's) is already text.
     */
    static String toText(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // opt returns null for a missing key. An answer without "words_result" then matches
            // neither branch and gives an empty string.
            Object words = json.opt("words_result");
            StringBuilder sb = new StringBuilder();
            if (words instanceof JSONArray) {
                JSONArray array = (JSONArray) words;
                for (int i = 0; i < array.length(); i++) {
                    // Array form: {"words_result":[{"words":"A"},{"words":"B"}]} gives "A\nB"
                    // after trimming.
                    sb.append(array.getJSONObject(i).optString("words")).append("\n");
                }
            } else if (words instanceof JSONObject) {
                JSONObject fields = (JSONObject) words;
                Iterator<String> keys = fields.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = fields.getJSONObject(key).optString("words");
                    // Numeric keys drop their label: {"1":{"words":"x"},"姓名":{"words":"y"}} gives
                    // the lines "x" and "姓名：y", in the order keys() returns.
                    sb.append(key.matches("\\d+") ? value : key + "：" + value).append("\n");
                }
            }
            // trim removes the newline added after the last line.
            return sb.toString().trim();
        } catch (Exception e) {
            // Anything that fails to parse in this shape is returned unchanged as the raw answer.
            return result;
        }
    }
}
