/*
 * Order data shared by the Alipay and WeChat answers; UserUtil.onOrder reads only paid.
 */
package com.zalrotia.adcommon.login;

/**
 * 服务器上的支付订单：paid 为 true 才算已支付
 */
public class OrderData {
    private String orderNo;
    /**
     * Price is text, kept exactly as the server sends it.
     */
    private String price;
    private boolean paid;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public boolean isPaid() {
        return paid;
    }
}
