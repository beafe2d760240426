/*
 * Walks the 我的 tab from a fresh start against the test server. Each test resets the app and the
 * server, then builds a MainActivity turned to page 2. It drives the tab's entries and reads
 * results from toasts, views, SpUtil and the server's /test/user record. Logging in goes through
 * openLogin, by account, by MiCommplatform, or by a WeChat answer built by fromWeChat. mine always
 * refers to the tab view of the activity built in the setup step.
 */
package com.sytatec.tools.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.testing.FreshStart;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.util.StoragePaths;
import com.sytatec.tools.wxapi.WXEntryActivity;
import com.sytatec.tools.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zalrotia.adcommon.util.SpUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.sytatec.tools.testing.ServerRule.waitFor;
import static com.sytatec.tools.ui.main.MainJobs.data;
import static com.sytatec.tools.ui.main.MainJobs.friendBinds;
import static com.sytatec.tools.ui.main.MainJobs.next;
import static com.sytatec.tools.ui.main.MainJobs.started;
import static com.sytatec.tools.ui.main.MainJobs.tab;
import static com.sytatec.tools.ui.main.MainJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 我的 tab (issue 4) from the start: VIP, invite codes, points history, the other entries and
 * the WeChat callbacks, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Shared by every test in the class. Each test starts by clearing its data.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    private MainActivity main;
    private View mine;

    @Before
    public void startOnMineTab() {
        FreshStart.reset();
        server.post("/test/reset", "{}");
        // A new MainActivity for each test. tab moves it to page 2 and returns the MineFragment
        // view that all later lookups use.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine = tab(main, MineFragment.class, 2);
    }

    private LoginActivity openLogin() {
        // The login row starts LoginActivity, and next builds it from the started intent.
        mine.findViewById(R.id.ll_login).performClick();
        return next(main, LoginActivity.class);
    }

    private String myInviteCode() {
        MainJobs.loginDemo(server, openLogin());
        // The code field shows "0" until the user info arrives, so the wait lasts until a real
        // code replaces it.
        waitFor(() -> UserHolder.currentUser != null && !"0".equals(text(mine, R.id.tv_my_yqm)));
        return text(mine, R.id.tv_my_yqm);
    }

    @Test
    public void vipPricesFromServerAndPaidOnlyWhenTestSaysSo() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.xiaomi_login).performClick();
        // Besides the login, waits for ToolsApplication.mYongjiu, so the VIP screen opens with
        // prices already loaded.
        waitFor(() -> login.isFinishing() && UserHolder.currentUser != null && ToolsApplication.mYongjiu != null);
        mine.findViewById(R.id.rl_vip).performClick();
        VipActivity vip = next(main, VipActivity.class);
        View screen = vip.getWindow().getDecorView();
        // The expected prices come from the server's mock price endpoint, so the test follows
        // whatever the server serves.
        JSONObject prices = data(server.get("/mock/x/toolprice"));
        assertEquals(prices.getString("yongjiu"), text(screen, R.id.tv_vip9_real_price));
        assertEquals(prices.getString("nian"), text(screen, R.id.tv_vip1_real_price));
        assertEquals(prices.getString("yue"), text(screen, R.id.tv_vip3_real_price));
        assertEquals("支付" + prices.getString("yongjiu") + "元", text(screen, R.id.tv_subscribe2));

        // With testPaid false the payment ends in the cancel toast. Neither SpUtil nor the
        // server's userLevel may change.
        screen.findViewById(R.id.tv_subscribe).performClick();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SpUtil.isVip());
        assertEquals(0, data(server.get("/test/user?account=mi:" + MiCommplatform.LOCAL_UID)).getInt("userLevel"));

        // testPaid is static, so finally turns it off again. A failure inside would otherwise
        // leave later tests paying.
        MiCommplatform.testPaid = true;
        try {
            // the three-month plan has no product code, so the server refuses it
            screen.findViewById(R.id.layout_vip2).performClick();
            // The cancel text is already the latest toast from the step above. Without the reset,
            // the next wait would pass at once.
            ShadowToast.reset();
            screen.findViewById(R.id.tv_subscribe).performClick();
            waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(SpUtil.isVip() || data(server.get("/test/user?account=mi:" + MiCommplatform.LOCAL_UID)).getInt("userLevel") > 0);
            // Paying for the permanent plan shows 永久会员 on the tab, and the server then stores
            // userLevel 4.
            screen.findViewById(R.id.layout_vip9).performClick();
            screen.findViewById(R.id.tv_subscribe).performClick();
            waitFor(() -> "永久会员".equals(text(mine, R.id.tv_vip_time)));
        } finally {
            MiCommplatform.testPaid = false;
        }
        assertTrue(SpUtil.isVip());
        assertEquals(4, data(server.get("/test/user?account=mi:" + MiCommplatform.LOCAL_UID)).getInt("userLevel"));
    }

    @Test
    public void bindInviteCode() throws Exception {
        // The inviter is registered straight on the server and its code read back, so it is a code
        // other than the demo user's own.
        server.post("/api/user/register/account.json", "{\"account\":\"inviter1\",\"password\":\"abc12345\"}");
        String code = data(server.get("/test/user?account=inviter1")).getString("inviteCode");
        myInviteCode();
        // Each try pairs with the toast at the same index: empty, unknown, then the real code.
        String[] tries = {"", "NOPE00", code};
        String[] answers = {"邀请码不能为空", "邀请码不存在", "邀请码绑定成功"};
        for (int i = 0; i < tries.length; i++) {
            mine.findViewById(R.id.rl_bing).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_yqm)).setText(tries[i]);
            dialog.findViewById(R.id.tv_sure).performClick();
            String answer = answers[i];
            // answer is a fresh local on each pass so the lambda can capture it.
            waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        JSONObject inviter = data(server.get("/test/user?account=inviter1"));
        // Binding is checked from the inviter's side: it lists demo_user as invited and holds
        // exactly the inviteRegister reward as its balance.
        assertEquals("demo_user", inviter.getJSONArray("invited").getJSONObject(0).getString("loginName"));
        assertEquals(UserHolder.currentIntegral.getInviteRegister(), inviter.getInt("balance"));
    }

    @Test
    public void myInviteCodeScreenListsFriendsAndSharesPoster() throws Exception {
        String code = myInviteCode();
        // friendBinds uses its own account and token, so this adds one invited friend without
        // touching the app's login.
        friendBinds(server, "friend1", code);
        waitFor(() -> UserHolder.currentIntegral != null);
        mine.findViewById(R.id.ll_my_yqm).performClick();
        InviteRegisterActivity invite = next(main, InviteRegisterActivity.class);
        View screen = invite.getWindow().getDecorView();
        assertEquals(code, text(screen, R.id.invite_code_text));
        // The friend count loads after the screen opens, hence the wait for "1".
        waitFor(() -> "1".equals(text(screen, R.id.invite_count_text)));
        assertEquals("" + UserHolder.currentIntegral.getInviteRegister(), text(screen, R.id.total_integral_text));
        RecyclerView list = screen.findViewById(R.id.invite_recycler);
        assertEquals("friend1", text(list.getChildAt(0), R.id.tv_invitation_name));

        screen.findViewById(R.id.invite_text).performClick();
        // Runs the main looper 100 ms ahead so posted work finishes before the poster layout is
        // checked.
        shadowOf(invite.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.poster_layout).getVisibility());
        // Sharing must write poster.png under StoragePaths.screenDir and start a chooser around an
        // ACTION_SEND intent.
        screen.findViewById(R.id.share_poster).performClick();
        File poster = new File(StoragePaths.screenDir + "poster.png");
        assertTrue(poster.length() > 0);
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void pointsHistoryShowsServerRecords() throws Exception {
        String code = myInviteCode();
        friendBinds(server, "friend2", code);
        mine.findViewById(R.id.ll_my_jf).performClick();
        IntegralDesActivity history = next(main, IntegralDesActivity.class);
        RecyclerView list = history.findViewById(R.id.rlv_integral_des);
        // Exactly one row is expected, because the invite credit is the demo user's only points
        // record.
        waitFor(() -> list.getChildCount() == 1);
        JSONObject record = data(server.get("/test/user?account=demo_user")).getJSONArray("records").getJSONObject(0);
        assertEquals("邀请好友", text(list.getChildAt(0), R.id.tv_invitation_name));
        // The row's amount is built from the server record's changeAmount, as a plus sign, the
        // number and 积分.
        assertEquals("+" + record.getInt("changeAmount") + "积分", text(list.getChildAt(0), R.id.tv_invitation_num));
    }

    @Test
    public void moreAppsAboutContactRateAndShare() {
        // Each entry's intent is read with started or next right after its click, since each read
        // removes it from the record.
        mine.findViewById(R.id.rl_more_app).performClick();
        MineWorksActivity works = next(main, MineWorksActivity.class);
        ((RecyclerView) works.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals("market://details?id=com.sytatec.tools", started(works).getDataString());

        mine.findViewById(R.id.rl_about).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("V1.0.0", text(about.getWindow().getDecorView(), R.id.tv_version));

        // CALL_PHONE is granted before the contact dialog opens, ahead of the dial and QQ rows
        // being tapped.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mine.findViewById(R.id.rl_kefu).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        contact.findViewById(R.id.tv_phone).performClick();
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
        contact.findViewById(R.id.tv_qq).performClick();
        assertTrue(started(main).getDataString().contains("uin=800000000"));

        mine.findViewById(R.id.rl_rate_us).performClick();
        assertEquals("market://details?id=com.sytatec.tools", started(main).getDataString());
        mine.findViewById(R.id.rl_share_app).performClick();
        // Sharing the app goes through a chooser, and its EXTRA_INTENT carries text with the
        // download-link prefix.
        Intent send = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("APP下载链接："));
    }

    /** Delivers an answer to the app as the WeChat app does: an intent to pkg.wxapi.<entry>. */
    private Intent fromWeChat(BaseResp resp, String entry) {
        // The response is flattened into a Bundle. MMessageActV2.send then starts an intent for
        // the named entry class inside this package.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = main.getPackageName();
        args.targetClassName = main.getPackageName() + ".wxapi." + entry;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(main, args);
        // The intent just started is read back and given the token extra before the entry activity
        // is built from it.
        return started(main).putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    @Test
    public void weChatAuthLogsInAndPayShowsResult() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.wechat_login).performClick();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        // The auth code is issued by the server's /test/wxcode endpoint for the openid oW1234, so
        // the server can match it when the app logs in with it.
        auth.code = data(server.post("/test/wxcode", "{\"openid\":\"oW1234\"}")).getString("code");
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(auth, "WXEntryActivity")).setup();
        // Handling the auth answer finishes the waiting LoginActivity. The expected name ends in
        // 1234, the tail of the openid oW1234.
        waitFor(() -> login.isFinishing());
        assertTrue(SpUtil.isLogin());
        assertEquals("微信用户1234", SpUtil.get("Phone", ""));
        assertEquals("微信用户1234", UserHolder.currentUser.getUname());
        assertEquals("weixin", SpUtil.get("account", ""));

        PayResp pay = new PayResp();
        // A cancel code must give the cancel toast. The same PayResp is then reused with ERR_OK
        // for a second delivery.
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(pay, "WXPayEntryActivity")).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        pay.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(pay, "WXPayEntryActivity")).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Success sets the static WXPayEntryActivity.isPay, and the entry screen finishes itself.
        assertTrue(WXPayEntryActivity.isPay && paid.isFinishing());
    }
}
