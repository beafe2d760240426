/*
 * Request body for both Alipay and WeChat order creation; Gson serializes the three private fields
 * as given.
 */
package com.zalrotia.adcommon.login;

/**
 * 创建支付订单
 */
public class AllipayRequestBody {
    private String subject;
    private String price;
    private int type;

    public AllipayRequestBody(String subject, String price, int type) {
        this.subject = subject;
        this.price = price;
        this.type = type;
    }
}
