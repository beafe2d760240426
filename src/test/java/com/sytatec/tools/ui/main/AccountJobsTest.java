/*
 * Runs the account jobs from MainActivity's third tab against the local test server. Before each
 * test, the server and UserHolder.currentUser are reset and the permissions are granted, so that
 * no login or account carries over between tests. openLogin and confirmDialog are the shared
 * steps. Each test checks the visible result (tab texts, toasts) and then asks the server's /test
 * endpoints what it now holds.
 */
package com.sytatec.tools.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.sytatec.tools.R;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.testing.ServerRule;
import com.zalrotia.adcommon.ui.activity.FeedBackActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sytatec.tools.testing.ServerRule.waitFor;
import static com.sytatec.tools.ui.main.MainJobs.loginDemo;
import static com.sytatec.tools.ui.main.MainJobs.next;
import static com.sytatec.tools.ui.main.MainJobs.tab;
import static com.sytatec.tools.ui.main.MainJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 3 jobs from the start: MainActivity → 我的 → login, register, Xiaomi login, log out,
 * delete the account, feedback — against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    private MainActivity main;
    private View mine;

    @Before
    public void startOnMineTab() {
        server.post("/test/reset", "{}");
        UserHolder.currentUser = null;
        // Permissions are granted before MainActivity is built, so no permission request
        // interrupts the tests.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine = tab(main, MineFragment.class, 2);
    }

    private LoginActivity openLogin() {
        mine.findViewById(R.id.ll_login).performClick();
        return next(main, LoginActivity.class);
    }

    /**
     * Presses the positive button of the latest dialog. If that dialog is not an AlertDialog, the
     * cast throws a ClassCastException.
     */
    private void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void registerFromUnregisteredLogin() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.account_login).performClick();
        // The next screen opens only after the server answers, so the test waits until an activity
        // has been started before taking it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterActivity register = next(login, RegisterActivity.class);

        ((EditText) register.findViewById(R.id.et_phone)).setText("demo_user");
        ((EditText) register.findViewById(R.id.et_code)).setText("abc");
        register.findViewById(R.id.btn_login).performClick();
        // A three-character password is rejected locally: a toast appears and the account never
        // reaches the server.
        assertEquals("密码要求长度为6到12位", ShadowToast.getTextOfLatestToast());
        assertTrue(server.get("/test/user?account=demo_user").contains("用户不存在"));

        ((EditText) register.findViewById(R.id.et_code)).setText("abc12345");
        register.findViewById(R.id.btn_login).performClick();
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.get("/test/user?account=demo_user").contains("\"code\": 200"));
    }

    @Test
    public void accountLoginShowsServerAccountOnMineTab() {
        LoginActivity login = openLogin();
        loginDemo(server, login);
        // Waiting for tv_my_yqm to move off "0" makes sure the account data from the server has
        // reached the tab, not just that login closed.
        waitFor(() -> login.isFinishing() && !"0".equals(text(mine, R.id.tv_my_yqm)));
        assertEquals("demo_user", text(mine, R.id.tv_login));
        // The code shown on the tab must appear in the server's record of the account.
        assertTrue(server.get("/test/user?account=demo_user").contains(text(mine, R.id.tv_my_yqm)));
        assertEquals("0", text(mine, R.id.tv_my_jf));
        assertEquals("点击会员标志，享更多特权", text(mine, R.id.tv_vip_time));
    }

    @Test
    public void xiaomiLoginThenLogOut() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.xiaomi_login).performClick();
        // Waiting for the exit button to appear makes sure the login has been applied to the tab,
        // not merely that the login screen closed.
        waitFor(() -> login.isFinishing() && mine.findViewById(R.id.tv_exit_login).getVisibility() == View.VISIBLE);
        assertEquals("2882303761", text(mine, R.id.tv_login));

        mine.findViewById(R.id.tv_exit_login).performClick();
        confirmDialog();
        waitFor(() -> "登录".equals(text(mine, R.id.tv_login)));
        // Logging out hides the delete-account row as well and resets the points to "0".
        assertEquals(View.GONE, mine.findViewById(R.id.rl_logout).getVisibility());
        assertEquals("0", text(mine, R.id.tv_my_jf));
    }

    @Test
    public void deleteAccountForgetsItOnServer() {
        loginDemo(server, openLogin());
        waitFor(() -> mine.findViewById(R.id.rl_logout).getVisibility() == View.VISIBLE);

        mine.findViewById(R.id.rl_logout).performClick();
        confirmDialog();
        waitFor(() -> "登录".equals(text(mine, R.id.tv_login)));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The server no longer knows the account once it is deleted.
        assertTrue(server.get("/test/user?account=demo_user").contains("用户不存在"));
    }

    @Test
    public void feedbackReachesServer() {
        mine.findViewById(R.id.rl_yijian).performClick();
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加批量转换");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800000000");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(feedback::isFinishing);
        String held = server.get("/test/feedback");
        // Both the message and the contact must reach the server; held is printed if the check
        // fails.
        assertTrue(held, held.contains("希望增加批量转换") && held.contains("13800000000"));
    }
}
