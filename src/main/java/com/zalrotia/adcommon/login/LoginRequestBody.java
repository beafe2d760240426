/*
 * Body of the password login call built by UserUtil.login; Gson sends account and password as
 * given.
 */
package com.zalrotia.adcommon.login;

/**
 * 账号登录
 */
public class LoginRequestBody {
    private String account;
    private String password;

    public LoginRequestBody(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
