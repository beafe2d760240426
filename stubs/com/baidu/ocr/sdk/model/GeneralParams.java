// Stand-in for the unserved Baidu OCR SDK: the image an accurate text recognition reads.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
    /**
     * Empty here, as is setRecognizeGranularity; the Baidu SDK sends both with the request.
     */
    public void setVertexesLocation(boolean vertexes) {
    }

    public void setRecognizeGranularity(String granularity) {
    }
}
