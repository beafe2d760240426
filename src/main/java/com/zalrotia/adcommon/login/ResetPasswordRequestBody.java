package com.zalrotia.adcommon.login;

/**
 * 重设密码
 */
public class ResetPasswordRequestBody {
}
