// Stand-in for the unserved Baidu OCR SDK: the image a bank-card recognition reads.
package com.baidu.ocr.sdk.model;

public class BankCardParams extends OcrRequestParams {
}
