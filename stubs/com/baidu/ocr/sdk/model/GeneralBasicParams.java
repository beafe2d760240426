// Stand-in for the unserved Baidu OCR SDK: the image a general text recognition reads.
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends OcrRequestParams {
    /**
     * Empty here, so the flag is dropped; the Baidu SDK sends it with the request.
     */
    public void setDetectDirection(boolean detect) {
    }
}
