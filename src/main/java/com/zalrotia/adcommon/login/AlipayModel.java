/*
 * Order-creation answer from the Alipay endpoint; its data goes to UserUtil.onOrder.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

/**
 * 支付宝订单
 */
public class AlipayModel extends BaseResponse {
    private OrderData data;

    public OrderData getData() {
        return data;
    }
}
