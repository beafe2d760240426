package com.zalrotia.adcommon.login;

/**
 * 添加免费次数
 */
public class AddVipNumBody {
}
