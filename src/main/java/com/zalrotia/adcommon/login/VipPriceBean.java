/*
 * Models the server's VIP price answer: a BaseResponse whose data block holds three price strings
 * behind getters.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

/**
 * 会员价格（元）：永久、一年、一个月
 */
public class VipPriceBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Prices stay strings, null when absent; nothing here parses them into numbers.
         */
        private String yongjiu;
        private String nian;
        private String yue;

        public String getYongjiu() {
            return yongjiu;
        }

        public String getNian() {
            return nian;
        }

        public String getYue() {
            return yue;
        }
    }
}
