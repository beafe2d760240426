/*
 * Carries the auth code that WXEntryActivity posts on EventBus to subscribers.
 */
package com.sytatec.tools.viewmodel;

//用于接收微信认证后获取的code值
public class AuthCodeEvent {
    private String code;
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
}
