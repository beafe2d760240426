// Stand-in for the unserved Baidu OCR SDK: hands the image to Debian's tesseract (chi_sim+eng) and answers in the service's shapes.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.WordSimple;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Returns the same lines as recognizeGeneralBasic, unlike the Baidu SDK, which sends this call
     * to its separate high-accuracy recognition service.
     */
    public void recognizeAccurateBasic(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognizeGeneralBasic(params, listener);
    }

    /** Lines as words_result [{"words": line}]. */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        run(params, listener, lines -> {
            GeneralResult result = new GeneralResult();
            List<WordSimple> words = new ArrayList<>();
            JSONArray array = new JSONArray();
            for (String line : lines) {
                words.add(new WordSimple(line));
                array.put(new JSONObject().put("words", line));
            }
            result.setWordList(words);
            result.setJsonRes(new JSONObject().put("log_id", System.currentTimeMillis())
                    .put("words_result_num", lines.size()).put("words_result", array).toString());
            return result;
        });
    }

    /** The longest run of 12 or more digits is the number; a line naming a bank is the bank. */
    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        run(params, listener, lines -> {
            BankCardResult result = new BankCardResult();
            String all = String.join("\n", lines);
            Matcher m = Pattern.compile("\\d[\\d ]{10,}\\d").matcher(all);
            String number = "";
            while (m.find()) {
                if (m.group().replace(" ", "").length() > number.replace(" ", "").length()) {
                    number = m.group();
                }
            }
            result.setBankCardNumber(number);
            for (String line : lines) {
                if (line.contains("银行")) {
                    result.setBankName(line);
                }
            }
            result.setBankCardType(all.contains("信用") ? BankCardResult.BankCardType.Credit
                    : all.contains("借记") ? BankCardResult.BankCardType.Debit : BankCardResult.BankCardType.Unknown);
            result.setJsonRes(new JSONObject().put("bank_card_number", number).toString());
            return result;
        });
    }

    /**
     * This method and the three card methods below share one label-splitting parser. In the Baidu
     * SDK, each card type goes to its own service, which returns that card's own named fields.
     */
    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeFields(params, listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeFields(params, listener);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeFields(params, listener);
    }

    public void recognizePassport(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeFields(params, listener);
    }

    /**
     * Cards answer words_result as an object of fields, each {"words": value}. A "label：value"
     * or "label:value" line gives a field named by its label; other lines are named by their number.
     */
    private void recognizeFields(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        run(params, listener, lines -> {
            JSONObject fields = new JSONObject();
            int n = 0;
            for (String line : lines) {
                n++;
                String[] parts = line.split("[:：]", 2);
                if (parts.length == 2 && parts[0].trim().length() > 0 && !fields.has(parts[0].trim())) {
                    fields.put(parts[0].trim(), new JSONObject().put("words", parts[1].trim()));
                } else {
                    fields.put(String.valueOf(n), new JSONObject().put("words", line));
                }
            }
            OcrResponseResult result = new OcrResponseResult();
            result.setJsonRes(new JSONObject().put("log_id", System.currentTimeMillis())
                    .put("words_result_num", fields.length()).put("words_result", fields).toString());
            return result;
        });
    }

    private interface Answer<T> {
        T make(List<String> lines) throws Exception;
    }

    /**
     * Reads the image with the local tesseract program on a new thread and posts the result or the
     * error to the main looper. Unlike the Baidu SDK, nothing is sent to Baidu's service and no
     * access token from initAccessToken is checked.
     */
    private <T> void run(OcrRequestParams params, OnResultListener<T> listener, Answer<T> answer) {
        File image = params.getImageFile();
        new Thread(() -> {
            try {
                List<String> lines = tesseract(image);
                T result = answer.make(lines);
                main.post(() -> listener.onResult(result));
            } catch (Exception e) {
                OCRError error = new OCRError("识别失败: " + e.getMessage());
                main.post(() -> listener.onError(error));
            }
        }).start();
    }

    /** The non-blank lines tesseract reads from the image. */
    static List<String> tesseract(File image) throws Exception {
        if (image == null || !image.isFile()) {
            throw new IllegalArgumentException("no image " + image);
        }
        Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                .redirectError(ProcessBuilder.Redirect.appendTo(new File(System.getProperty("java.io.tmpdir"), "tesseract.log"))).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        if (process.waitFor() != 0) {
            throw new IllegalStateException("tesseract exit " + process.exitValue());
        }
        List<String> lines = new ArrayList<>();
        for (String line : out.toString("UTF-8").split("\n")) {
            if (line.trim().length() > 0) {
                lines.add(line.trim());
            }
        }
        return lines;
    }
}
