/*
 * Answer of the home info call. UserUtil stores its data in UserHolder.currentUser and posts it on
 * the userData channel after each successful fetch.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

import java.io.Serializable;

/**
 * The user info answer (home.json): the account the server holds for the session.
 */
public class UserModel extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so the account can be passed between screens in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private String uname;
        private String mobile;
        /** Epoch milliseconds as text; empty when the account never was VIP. */
        private String expireDate;
        /** 4 is a lifetime member. */
        private int userLevel;
        /**
         * Points balance as of the last fetch. Recharge and sign-in change it on the server, so it
         * is only current after a fresh getUserInfo.
         */
        private int balance;
        private String inviteCode;
        private int signDays;
        /** 0 until the user signed in today. */
        private int signIn;

        public String getUname() {
            return uname;
        }

        /**
         * Setters change only this object. The copy in UserHolder and on the userData channel
         * reflects the edit only if it is the same instance.
         */
        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getSignDays() {
            return signDays;
        }

        public void setSignDays(int signDays) {
            this.signDays = signDays;
        }

        public int getSignIn() {
            return signIn;
        }

        public void setSignIn(int signIn) {
            this.signIn = signIn;
        }
    }
}
