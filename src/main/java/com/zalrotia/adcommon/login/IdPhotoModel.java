/*
 * Holds only a Serializable DataBean with one URL, so that bean can travel in an Intent or Bundle;
 * the outer class adds no fields.
 */
package com.zalrotia.adcommon.login;

import java.io.Serializable;

/**
 * 证件照制作结果：人像图片（已去除背景）的地址
 */
public class IdPhotoModel {

    public static class DataBean implements Serializable {
        private String redUrl;

        public String getRedUrl() {
            return redUrl;
        }

        public void setRedUrl(String redUrl) {
            this.redUrl = redUrl;
        }
    }
}
