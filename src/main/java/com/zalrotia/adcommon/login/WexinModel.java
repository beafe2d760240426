/*
 * Models a response that carries one payment order, an OrderData, as its data.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

/**
 * 微信支付订单
 */
public class WexinModel extends BaseResponse {
    private OrderData data;

    public OrderData getData() {
        return data;
    }
}
