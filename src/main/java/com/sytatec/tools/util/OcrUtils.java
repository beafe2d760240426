/*
 * Wraps the OCR SDK's recognition calls. Each method puts an image file path into a params object,
 * calls the matching recognizer on the SDK instance for the given context, and forwards the
 * outcome to an OcrCallback. On success the callback gets the raw JSON response text, except for
 * bank cards, where it gets a formatted three-line summary. On failure it gets the error message.
 * Results arrive through the listener, not as a return value.
 */
package com.sytatec.tools.util;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

public class OcrUtils {

    /**
     * 精准文字识别
     */
    public static void recognizeAccurateText(Context context, String outputFilePath,final OcrCallback callback) {
        // Accurate recognition with extra options: text direction detection, vertex locations, and
        // the granularity string passed as the SDK expects it.
        GeneralParams generalParams = new GeneralParams();
        generalParams.setDetectDirection(true);
        generalParams.setVertexesLocation(true);
        generalParams.setRecognizeGranularity("small");
        // Only the path is wrapped here; whether the file exists or can be read is not checked
        // before the request.
        generalParams.setImageFile(new File(outputFilePath));

        OCR.getInstance(context).recognizeAccurateBasic(generalParams, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                for (WordSimple word : result.getWordList()) {
                    sb.append(word.getWords());
                    sb.append("\n");
                }
                // The callback receives the full JSON response, not a joined string of the words.
                callback.onSuccess(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Errors pass on only the message text, so any error code is lost to the caller.
                callback.onFailure(error.getMessage());
            }
        });
    }

    /**
     * 通用文字识别
     */
    public static void recognizeGeneralText(Context context, String outputFilePath,final OcrCallback callback) {
        // General recognition sets only direction detection and the image, fewer options than the
        // accurate variant above.
        GeneralBasicParams generalBasicParams = new GeneralBasicParams();
        generalBasicParams.setDetectDirection(true);
        generalBasicParams.setImageFile(new File(outputFilePath));

        OCR.getInstance(context).recognizeGeneralBasic(generalBasicParams, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                for (WordSimple word : result.getWordList()) {
                    sb.append(word.getWords());
                    sb.append("\n");
                }
                // As with accurate recognition, the caller gets the raw JSON and must parse it.
                callback.onSuccess(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onFailure(error.getMessage());
            }
        });
    }

    /**
     * 银行卡识别
     */
    public static void recognizeBankCard(Context context, String cameraOutputFile, final OcrCallback callback) {
        // Bank cards use their own params and result types, so fields can be read directly instead
        // of parsed from JSON.
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(cameraOutputFile));

        OCR.getInstance(context).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                StringBuilder sb = new StringBuilder();
                // The summary takes the form "卡号：<number>\n类型：<TYPE>\n发卡行：<bank>", with no newline
                // after the last line. The type is written as the enum constant's name.
                sb.append(String.format("卡号：%s\n", result.getBankCardNumber()));
                sb.append(String.format("类型：%s\n", result.getBankCardType().name()));
                sb.append(String.format("发卡行：%s", result.getBankName()));

                callback.onSuccess(sb.toString());
            }

            @Override
            public void onError(OCRError error) {
                callback.onFailure(error.getMessage());
            }

        });

    }

    /**
     * 行驶证识别
     */
    public static void recognizeVehicleLicense(Context context, String cameraOutputFile, final OcrCallback callback) {
        // Vehicle license, driving license, business license and passport recognition all share
        // this shape: an OcrRequestParams holding only the image, with the raw JSON passed on.
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(cameraOutputFile));

        OCR.getInstance(context).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                callback.onSuccess(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onFailure(error.getMessage());
            }
        });
    }

    /**
     * 驾驶证识别
     */
    public static void recognizeDrivingLicense(Context context, String cameraOutputFile, final OcrCallback callback) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(cameraOutputFile));

        OCR.getInstance(context).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                callback.onSuccess(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onFailure(error.getMessage());
            }
        });
    }

    /**
     * 营业执照识别
     */
    public static void recognizeBusinessLicense(Context context, String cameraOutputFile, final OcrCallback callback) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(cameraOutputFile));

        OCR.getInstance(context).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                callback.onSuccess(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onFailure(error.getMessage());
            }
        });
    }

    /**
     * 护照识别
     */
    public static void recognizePassport(Context context, String cameraOutputFile, final OcrCallback callback) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(cameraOutputFile));

        OCR.getInstance(context).recognizePassport(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                callback.onSuccess(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onFailure(error.getMessage());
            }
        });
    }

    /**
     * The only channel for results. Exactly one of its two methods is called per request, from the
     * SDK listener.
     */
    public interface OcrCallback {
        void onSuccess(String result);
        void onFailure(String error);
    }
}
