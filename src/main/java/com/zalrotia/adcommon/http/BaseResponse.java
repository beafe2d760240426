/*
 * Common envelope of every server answer, filled by Gson; subclasses add their own data field.
 */
package com.zalrotia.adcommon.http;

/**
 * 接口返回的公共部分：code 为 200 表示成功，msg 为服务器的提示
 */
public class BaseResponse {
    public static final int SUCCESS = 200;
    /**
     * 用户未注册
     */
    public static final int NOT_REGISTERED = 1001;

    /**
     * Stays 0 when the JSON has no code, which isSuccess treats as failure.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
