/*
 * Ranking answer that UserUtil.getIntegralList unpacks into two callbacks: the list of top entries
 * first, then the caller's own rank.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

import java.util.List;

/**
 * 积分排行榜：前几名和自己的名次
 */
public class IntegralListModel extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean2> list;
        /** 自己的名次，从1开始 */
        private int ranking;

        public List<DataBean2> getList() {
            return list;
        }

        public int getRanking() {
            return ranking;
        }

        public static class DataBean2 {
            /**
             * Entries are identified only by mobile number, with the points balance beside it.
             */
            private String mobile;
            private int balance;

            public String getMobile() {
                return mobile;
            }

            public int getBalance() {
                return balance;
            }
        }
    }
}
