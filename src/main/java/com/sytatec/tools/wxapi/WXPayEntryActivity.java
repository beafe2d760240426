/*
 * Receives WeChat payment results and records the outcome in the static isPay flag. The SDK API is
 * created in onCreate, and every incoming intent, first or new, is passed to it so that onResp is
 * called with the result.
 */
package com.sytatec.tools.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    public static final String ACTION = "xyh.net.rrbus.weixin.wxapi.intent.action.WXPayEntryActivity";
    /**
     * Static, so the last result outlives this activity; only the three result codes handled in
     * onResp change it.
     */
    public static boolean isPay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("WXPay", "onCreate");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newer intent as well.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 微信返回状态操作
     */
    @Override
    public void onResp(BaseResp resp) {
        // Any code other than cancel, success or communication error leaves isPay as it was and
        // does not finish the activity.
        int result = resp.errCode;
        Log.e("aaa", "..." + result);
        if (result == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.show("支付取消");
            isPay = false;
            finish();
        } else if (result == BaseResp.ErrCode.ERR_OK) {
            ToastUtil.show("支付成功");
            SpUtil.resetState();
            isPay = true;
            finish();
        } else if (result == BaseResp.ErrCode.ERR_COMM) {
            ToastUtil.show("支付失败");
            isPay = false;
            finish();
        }
    }
}
