/*
 * Saved ID photo answer: data holds the file URL and the image size.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

/**
 * 证件照保存结果
 */
public class SavaPicModel extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        /**
         * Width and height stay 0 when the server omits them, as Gson leaves the int defaults.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
