/*
 * Body of the register call; it has the same two fields as the login body but goes to its own
 * endpoint.
 */
package com.zalrotia.adcommon.login;

/**
 * 账号注册
 */
public class RegistRequestBody {
    private String account;
    private String password;

    public RegistRequestBody(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
