/*
 * Request body sent by UserUtil.getMessageCode, carrying the phone number in its only field.
 */
package com.zalrotia.adcommon.login;

/**
 * 获取/校验短信验证码
 */
public class GetMessageRequestBody {
    private String mobilePhoneNumber;

    public GetMessageRequestBody(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }
}
