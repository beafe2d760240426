/*
 * Points history answer: data is a list of entries, each holding a creation time, a change amount
 * and a type code as sent by the server.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

import java.util.List;

/**
 * 积分明细
 */
public class IntegralDesModel extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 毫秒时间戳 */
        private long createdAt;
        /**
         * Points gained or spent by this entry, stored exactly as the server sends it.
         */
        private int changeAmount;
        private int type;

        public long getCreatedAt() {
            return createdAt;
        }

        public int getChangeAmount() {
            return changeAmount;
        }

        public int getType() {
            return type;
        }
    }
}
