/*
 * Invited friends answer: data wraps a list whose entries hold each friend's login name and
 * sign-up time. getInviteRegister hands that list straight to its callback.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

import java.util.List;

/**
 * 我邀请的好友
 */
public class InviteRegisterModel extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null when the answer has no list; Gson does not substitute an empty one.
         */
        private List<DataBean2> list;

        public List<DataBean2> getList() {
            return list;
        }

        public static class DataBean2 {
            private String loginName;
            /** 毫秒时间戳 */
            private long createdAt;

            public String getLoginName() {
                return loginName;
            }

            public long getCreatedAt() {
                return createdAt;
            }
        }
    }
}
