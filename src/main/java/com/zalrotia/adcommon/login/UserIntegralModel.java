/*
 * Points configuration answer; UserUtil.getIntegralConfig keeps its data in
 * UserHolder.currentIntegral on success.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

/**
 * 积分配置：连续签到第1到7天的积分、邀请注册、首次使用功能、每元话费所需积分
 */
public class UserIntegralModel extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Seven separate fields are used rather than a list: day1 is the first day of a streak and
         * day7 the seventh. The model gives no value for later days.
         */
        private int day1;
        private int day2;
        private int day3;
        private int day4;
        private int day5;
        private int day6;
        private int day7;
        private int inviteRegister;
        private int firstUse;
        /**
         * Points needed per yuan of phone credit. For example, a value of 100 with a 10 yuan
         * recharge means 1000 points.
         */
        private int phoneBill;

        public int getDay1() {
            return day1;
        }

        public int getDay2() {
            return day2;
        }

        public int getDay3() {
            return day3;
        }

        public int getDay4() {
            return day4;
        }

        public int getDay5() {
            return day5;
        }

        public int getDay6() {
            return day6;
        }

        public int getDay7() {
            return day7;
        }

        public int getInviteRegister() {
            return inviteRegister;
        }

        public int getFirstUse() {
            return firstUse;
        }

        public int getPhoneBill() {
            return phoneBill;
        }
    }
}
