/*
 * Body for xiaomiLogin, carrying the Xiaomi uid and session.
 */
package com.zalrotia.adcommon.login;

/**
 * 小米账号登录
 */
public class LoginXiaomi {
    private String uid;
    private String session;

    public LoginXiaomi(String uid, String session) {
        this.uid = uid;
        this.session = session;
    }
}
