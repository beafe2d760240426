/*
 * Drives the points screen end to end under Robolectric against the test server. Each test clears
 * app statics and the server, registers the demo account again, and logs in through
 * LoginActivity's account-login button. It then attaches MainActivity's points fragment by hand
 * and taps its views. Assertions check both the fragment's text and the server's own record of the
 * user, read through /test/user, so every credit or debit must reach the server as well as the
 * screen. The view, text and click helpers read from the fragment attached last, so showPoints
 * must run before them, and again after a new MainActivity is built.
 */
package com.sytatec.tools.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.db.DaoSessionProvider;
import com.sytatec.tools.db.VideoAdRepository;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.testing.FreshStart;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.util.StoragePaths;
import com.sytatec.tools.viewmodel.BooleanHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points screens, with IntegralFragment shown the way MainActivity holds it, logged in through
 * LoginActivity against the replacement server.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class IntegralFragmentTest {
    /**
     * One server serves every test in the class. The setup step clears it with /test/reset, so no
     * account or balance carries over between tests.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Must equal the account in MainJobs.DEMO, because serverUser looks the record up under this
     * name.
     */
    private static final String ACCOUNT = "demo_user";
    /**
     * The event title the reminder toggle is expected to write, compared as-is with the provider's
     * title column.
     */
    private static final String REMINDER = "【示例免费工具箱】每日签到都可获得积分激励，看来签到吧";

    /**
     * Both fields are replaced on each login and on the restart in the reminder test. fragment
     * always comes from whichever MainActivity is current.
     */
    private MainActivity main;
    private IntegralFragment fragment;

    @Before
    public void freshProcessAndAccount() throws Exception {
        // Statics outlive a test in the shared sandbox; a new process starts without them.
        ReflectionHelpers.setStaticField(VideoAdRepository.class, "instance", null);
        // The DAO session holder is cleared the same way as the ad repository, so the next
        // MainActivity opens its own session.
        ReflectionHelpers.setStaticField(DaoSessionProvider.class, "instance", null);
        FreshStart.reset();
        // The server reset comes after the app-side reset and before registration, so the account
        // below is the only one present when a test starts.
        server.post("/test/reset", "{}");
        // The reset removed every account, so the demo account is registered again before any test
        // logs in.
        server.post("/api/user/register/account.json", MainJobs.DEMO);
        // Grants storage, calendar and camera permissions up front, so the screens under test
        // never stop at a permission prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.CAMERA);
    }

    /** Starts the app, logs in with LoginActivity's account login and shows MainActivity's IntegralFragment. */
    private void logInAndShowPoints() throws Exception {
        // MainActivity is built first so that its integralFragment field exists. LoginActivity is
        // a separate activity whose button logs in and fills UserHolder.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.account_login).performClick();
        // Both the user and the points record must be present before the fragment is shown. The
        // no-op sign-in test later clears currentUser on purpose to set up its case.
        ServerRule.waitFor(() -> UserHolder.currentUser != null && UserHolder.currentIntegral != null);
        showPoints();
    }

    private void showPoints() throws Exception {
        // Read from MainActivity's private field by reflection and added straight to
        // android.R.id.content with commitNow, not through the pager, so the test decides exactly
        // when it is attached.
        fragment = ReflectionHelpers.getField(main, "integralFragment");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits until resumed so that fragment.getView() is ready for the view and click helpers.
        ServerRule.waitFor(() -> fragment.isResumed());
    }

    @Test
    public void signInCreditsTheDayOnceAndLightsTheStreak() throws Exception {
        logInAndShowPoints();
        // click idles the looper, but the server's answer comes later, so the wait polls until
        // signIn turns 1.
        click(R.id.tv_jf_qiandao);
        ServerRule.waitFor(() -> UserHolder.currentUser.getSignIn() == 1);

        // One day's sign-in takes signDays from 0 to 1 and the balance from 0 to 10. The same 10
        // appears in the dialog text and in the fragment's counter.
        JSONObject user = serverUser();
        assertEquals(1, user.getInt("signDays"));
        assertEquals(10, user.getInt("balance"));
        assertEquals("签到成功，获得10积分", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_des)).getText().toString());
        assertEquals("今日已签到", text(R.id.tv_jf_qiandao));
        assertEquals("1", text(R.id.tv_qd_num).trim());
        assertEquals("10", text(R.id.tv_jifen_num).trim());
        // The first streak cell takes color_qd1 once the day is signed. The second must still
        // differ, so only as many cells light up as days signed.
        int lit = ContextCompat.getColor(main, R.color.color_qd1);
        assertEquals(lit, ((TextView) view(R.id.tv_qd1)).getCurrentTextColor());
        assertTrue(lit != ((TextView) view(R.id.tv_qd2)).getCurrentTextColor());

        // A second tap on the same day may only toast. Checking the server balance too makes a
        // double credit show up as more than 10.
        click(R.id.tv_jf_qiandao);
        ServerRule.waitFor(() -> true);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(10, serverUser().getInt("balance"));
    }

    @Test
    public void signInBeforeTheUserInfoHasLoadedDoesNothing() throws Exception {
        logInAndShowPoints();
        // Logged in, but the user info of this start has not come back yet.
        UserHolder.currentUser = null;
        // With currentUser null the tap must change nothing: the button keeps its unsigned label
        // and the server records no day.
        click(R.id.tv_jf_qiandao);
        assertEquals("签到领奖励", text(R.id.tv_jf_qiandao));
        assertEquals(0, serverUser().getInt("signDays"));
    }

    @Test
    public void reminderToggleWritesAndRemovesTheCalendarEvent() throws Exception {
        // Registers FakeCalendarProvider under the calendar authority before any activity starts,
        // so the reminder's inserts and deletes land where the query helper reads.
        Robolectric.setupContentProvider(FakeCalendarProvider.class, "com.android.calendar");
        logInAndShowPoints();

        // Turning the reminder on must write exactly one daily repeating event, with one reminder
        // row 30 minutes ahead.
        click(R.id.ll_qiandao);
        try (Cursor events = query("events"); Cursor reminders = query("reminders")) {
            assertEquals(1, events.getCount());
            events.moveToFirst();
            assertEquals(REMINDER, events.getString(events.getColumnIndex("title")));
            assertEquals("FREQ=DAILY", events.getString(events.getColumnIndex("rrule")));
            reminders.moveToFirst();
            assertEquals(30, reminders.getInt(reminders.getColumnIndex("minutes")));
        }
        assertEquals(View.VISIBLE, view(R.id.rl_date_open).getVisibility());

        // Started again, the screen shows the reminder as on.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Needed again because fragment, view and click would otherwise still point at the first
        // activity's fragment.
        showPoints();
        assertEquals(View.VISIBLE, view(R.id.rl_date_open).getVisibility());
        // This tap turns the reminder off: the event row is deleted and the closed view becomes
        // visible.
        click(R.id.ll_qiandao);
        try (Cursor events = query("events")) {
            assertEquals(0, events.getCount());
        }
        assertEquals(View.VISIBLE, view(R.id.rl_date_close).getVisibility());
    }

    @Test
    public void rewardedVideosAreCreditedOncePerSlotUpToTheDailyCount() throws Exception {
        logInAndShowPoints();
        // After the i-th video the balance is i*100 and the count left is 10 - i. For example, i =
        // 3 gives 300 points and 7 left.
        for (int i = 1; i <= 10; i++) {
            click(R.id.rl_jf_video);
            int balance = i * 100;
            // balance is a new local on each pass, so the lambda can capture it.
            ServerRule.waitFor(() -> (balance + "").equals(text(R.id.tv_jifen_num).trim()));
            assertEquals(10 - i + "", text(R.id.tv_video_num).trim());
        }
        assertEquals("已完成", text(R.id.tv_jf_video));

        // An eleventh tap is refused with a toast, and the server stays at 1000.
        click(R.id.rl_jf_video);
        ServerRule.waitFor(() -> true);
        assertEquals("观看视频获得积分已经完成，请明日再来", ShadowToast.getTextOfLatestToast());
        JSONObject user = serverUser();
        assertEquals(1000, user.getInt("balance"));
        // Each video slot has its own record type: the first record is 51 and the tenth is 60.
        JSONArray records = user.getJSONArray("records");
        assertEquals(10, records.length());
        assertEquals(51, records.getJSONObject(0).getInt("type"));
        assertEquals(60, records.getJSONObject(9).getInt("type"));
    }

    @Test
    public void firstUseOfAToolIsCreditedOnce() throws Exception {
        logInAndShowPoints();
        // The tool task switches MainActivity's pager to the first page, where the tool tiles
        // live.
        click(R.id.rl_jf_gongneng);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());

        // The home tab's 音频剪辑 tile marks the tool; the tool posts its finish when it has written a file.
        RecyclerView audio = main.findViewById(R.id.rlv_audio);
        // Waits for at least two children, because the tile at index 1 is the one tapped.
        ServerRule.waitFor(() -> audio.getChildCount() > 1);
        audio.getChildAt(1).performClick();
        // firstType records which tool was opened. 22 is also the record type the server must
        // store for this first use.
        assertEquals(22, com.sytatec.tools.app.ToolsApplication.firstType);
        // A BooleanHolder with its flag set, posted on EventBus, is the finish signal that leads
        // to the 50-point credit.
        BooleanHolder finished = new BooleanHolder();
        finished.setFlag(true);
        EventBus.getDefault().post(finished);
        ServerRule.waitFor(() -> "50".equals(text(R.id.tv_jifen_num).trim()));

        // The same finish is posted again and must not be credited twice. The loop gives any such
        // request ten short sleeps and waits before the server balance is checked at 50.
        EventBus.getDefault().post(finished);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ServerRule.waitFor(() -> true);
        }
        JSONObject user = serverUser();
        assertEquals(50, user.getInt("balance"));
        assertEquals(22, user.getJSONArray("records").getJSONObject(0).getInt("type"));
    }

    @Test
    public void rankingShowsThePlaceAndSharesThePosterForPoints() throws Exception {
        // A second account holding 500 points outranks the demo account. That is why the list
        // shows second place and two rows.
        server.post("/api/user/register/account.json", "{\"account\":\"rich_user\",\"password\":\"PASSWORD_PLACEHOLDER\"}");
        server.post("/test/credit", "{\"account\":\"rich_user\",\"amount\":500}");
        logInAndShowPoints();
        click(R.id.rl_jf_list);
        // The ranking screen is started for a result, so its intent comes from the for-result
        // record and is built into a real activity.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<IntegralListActivity> controller = Robolectric.buildActivity(IntegralListActivity.class, started).setup();
        IntegralListActivity list = controller.get();
        ServerRule.waitFor(() -> "第2名".equals(((TextView) list.findViewById(R.id.tv_ranking)).getText().toString()));
        RecyclerView rows = list.findViewById(R.id.rlv_integral_list);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Share opens a poster dialog. Idling the looper lets it show before it is read as the
        // latest dialog.
        list.findViewById(R.id.ll_share).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog poster = ShadowDialog.getLatestDialog();
        // Picking the second share target must write screen.png and start a chooser whose inner
        // intent carries an EXTRA_STREAM.
        poster.findViewById(R.id.ll_share_img2).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(StoragePaths.screenDir + "screen.png").length() > 0);
        // The first share earns 100 points once, confirmed by both the toast and the server
        // balance.
        ServerRule.waitFor(() -> "首次分享+100积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, serverUser().getInt("balance"));

        // Going back sets PayStatus 2000 in the result intent, the same value the exchange screen
        // sets on success.
        list.onBackPressed();
        assertEquals("2000", shadowOf(list).getResultIntent().getStringExtra("PayStatus"));
    }

    @Test
    public void rulesOpenFromTheIconAndClose() throws Exception {
        logInAndShowPoints();
        click(R.id.iv_guize);
        Intent started = shadowOf(main).getNextStartedActivity();
        IntegralRuleActivity rules = Robolectric.buildActivity(IntegralRuleActivity.class, started).setup().get();
        // The back arrow must finish the rules screen.
        rules.findViewById(R.id.back_iv).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void exchangeNeedsEnoughPointsAndDebitsThemOnTheServer() throws Exception {
        // 990 points plus the day's 10 sign-in points make exactly 1000, the price shown for this
        // item. The first try is therefore 10 short and the second exactly enough.
        server.post("/test/credit", "{\"account\":\"" + ACCOUNT + "\",\"amount\":990}");
        logInAndShowPoints();
        // The exchange entry is started for a result, and openExchange checks that its jifen extra
        // is "2".
        click(R.id.rl_jf_duihuang2);
        IntegralExchangeActivity exchange = openExchange();
        assertEquals("1000积分", ((TextView) exchange.findViewById(R.id.tv_jf_num)).getText().toString());
        exchange.findViewById(R.id.tv_exchange).performClick();
        assertEquals("您的积分不足", ShadowToast.getTextOfLatestToast());
        exchange.finish();

        // The day's sign-in brings the balance to the 1000 points 10元 cost.
        click(R.id.tv_jf_qiandao);
        // Waits for the sign-in credit to arrive in UserHolder before the second exchange, so the
        // balance check sees 1000.
        ServerRule.waitFor(() -> UserHolder.currentUser.getBalance() == 1000);
        click(R.id.rl_jf_duihuang2);
        IntegralExchangeActivity exchange2 = openExchange();
        exchange2.findViewById(R.id.tv_exchange).performClick();
        // Success finishes the exchange screen, and the wait covers the server round trip.
        ServerRule.waitFor(exchange2::isFinishing);
        assertEquals("话费充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2000", shadowOf(exchange2).getResultIntent().getStringExtra("PayStatus"));
        // The 1000 points are debited on the server down to 0, and the fragment's counter follows.
        assertEquals(0, serverUser().getInt("balance"));
        ServerRule.waitFor(() -> "0".equals(text(R.id.tv_jifen_num).trim()));
    }

    private IntegralExchangeActivity openExchange() {
        // Takes the newest for-result start, so every exchange click must be followed by exactly
        // one openExchange.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("2", started.getStringExtra("jifen"));
        IntegralExchangeActivity exchange = Robolectric.buildActivity(IntegralExchangeActivity.class, started).setup().get();
        ((EditText) exchange.findViewById(R.id.et_phone)).setText("13800138000");
        return exchange;
    }

    private JSONObject serverUser() throws Exception {
        // Reads the demo account's record from the test endpoint and unwraps its data object.
        return MainJobs.data(server.get("/test/user?account=" + ACCOUNT));
    }

    private Cursor query(String table) {
        // Queries a whole table under the calendar authority with no projection or filter. Callers
        // must close the cursor.
        return main.getContentResolver().query(Uri.parse("content://com.android.calendar/" + table), null, null, null, null);
    }

    private View view(int id) {
        // Always reads from the current fragment's view, which is only there after showPoints.
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // Fails with an assertion rather than a NullPointerException when the id is not in the
        // fragment's view.
        assertFalse(view(id) == null);
        view(id).performClick();
        // Idling the main looper runs work the tap posted, such as dialogs and toasts, before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
