package com.zalrotia.adcommon.login;

/**
 * 创建支付订单（开放平台）
 */
public class AllipayRequestBody2 {
}
