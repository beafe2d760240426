/*
 * Starts MainActivity against the local test server and checks the three tabs, the permission and
 * login gates in front of the home tools, the constellation card, and the update prompt. A @Before
 * method resets app and server state before each test. loggedInHome grants the permissions and
 * logs in from the third tab. pickBirthday fills the date dialog. settle drives the main looper
 * for a while when the test expects nothing to appear.
 */
package com.sytatec.tools.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.testing.FreshStart;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.time.TimeSelectDialog;
import com.sytatec.tools.ui.image.PhotoAllActivity;
import com.sytatec.tools.ui.image.SelectImageActivity;
import com.sytatec.tools.ui.word.Camera2Activity;
import com.sytatec.tools.ui.zip.FileListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.sytatec.tools.testing.ServerRule.waitFor;
import static com.sytatec.tools.ui.main.MainJobs.data;
import static com.sytatec.tools.ui.main.MainJobs.gridItem;
import static com.sytatec.tools.ui.main.MainJobs.next;
import static com.sytatec.tools.ui.main.MainJobs.started;
import static com.sytatec.tools.ui.main.MainJobs.tab;
import static com.sytatec.tools.ui.main.MainJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the 首页 tab (issues 2, 6): three tabs, the tool gates, the constellation card
 * and the update check, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * The same permission set that AccountJobsTest grants.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR, Manifest.permission.CAMERA};

    @Before
    public void reset() {
        FreshStart.reset();
        server.post("/test/reset", "{}");
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Grants the permissions and logs in through the 我的 tab, then comes back to 首页. */
    private View loggedInHome(MainActivity main) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        tab(main, MineFragment.class, 2).findViewById(R.id.ll_login).performClick();
        MainJobs.loginDemo(server, next(main, LoginActivity.class));
        // Returns the home tab view only after logging in, so the home tools no longer stop at the
        // permission or login step.
        return tab(main, Home2Fragment.class, 0);
    }

    @Test
    public void startShowsThreeTabs() {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"首页", "文件", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(tabs.getTabAt(i).getCustomView(), R.id.tv_tab_text));
        }
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(tab(main, Home2Fragment.class, 0).isShown());
    }

    @Test
    public void toolsAskPermissionThenLoginThenOpenWithExtras() {
        MainActivity main = start();
        View home = tab(main, Home2Fragment.class, 0);
        // Drains any activity started during startup, so the null check after the first tap sees
        // only what that tap started.
        shadowOf(main).getNextStartedActivity();
        home.findViewById(R.id.rl_zjz).performClick();
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        // Without permissions, the tap asks for them and opens nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // With permissions granted but no login, the tap opens LoginActivity instead of the tool.
        home.findViewById(R.id.rl_zjz).performClick();
        MainJobs.loginDemo(server, next(main, LoginActivity.class));

        // Once logged in, the same tile opens PhotoAllActivity and sets ToolsApplication's static
        // toMake and firstType.
        home.findViewById(R.id.rl_zjz).performClick();
        assertEquals(PhotoAllActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals("1", ToolsApplication.toMake);
        assertEquals(11, ToolsApplication.firstType);

        home.findViewById(R.id.rl_pzqz).performClick();
        Intent camera = started(main);
        assertEquals(Camera2Activity.class.getName(), camera.getComponent().getClassName());
        assertEquals("general", camera.getStringExtra("contentType"));
        assertEquals(ToolsApplication.getSaveFile(main).getAbsolutePath(), camera.getStringExtra("outputFilePath"));

        gridItem(home, R.id.rlv_image, "尺寸调整").performClick();
        Intent select = started(main);
        assertEquals(SelectImageActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("尺寸", select.getStringExtra("content"));

        gridItem(home, R.id.rlv_zip, "图片压缩").performClick();
        Intent files = started(main);
        assertEquals(FileListActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("image", files.getStringExtra("type"));
        assertTrue(files.getBooleanExtra("showSer", false));
        // The compress tile overwrites firstType, which the 证件照 tile had set to 11.
        assertEquals(42, ToolsApplication.firstType);
    }

    private void pickBirthday(int year, int month, int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TimeSelectDialog);
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void constellationCardShowsSignAndServerFortune() throws Exception {
        MainActivity main = start();
        View home = loggedInHome(main);
        home.findViewById(R.id.rl_xingzuo).performClick();
        pickBirthday(2000, 3, 5);
        Intent open = started(main);
        // The date 2000-03-05 must produce type 12; the card is then expected to show 双鱼座.
        assertEquals(12, open.getIntExtra("type", 0));
        // Advancing the looper clock by 600 ms lets the card's delayed update run before its texts
        // are read.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("双鱼座", text(home, R.id.tv_xingzuo));
        assertEquals(R.drawable.shuangyu_icon,
                shadowOf(((ImageView) home.findViewById(R.id.iv_xingzuo_icon)).getDrawable()).getCreatedFromResId());

        ConstellationActivity detail = Robolectric.buildActivity(ConstellationActivity.class, open).setup().get();
        // The expected texts come from the server's own answer for the same type, so they are not
        // written into the test.
        JSONObject fortune = data(server.get("/api/user/register/constellation.json?conType=12"));
        waitFor(() -> "双鱼座".equals(text(detail.getWindow().getDecorView(), R.id.tv_xz_title)));
        View screen = detail.getWindow().getDecorView();
        assertEquals("运势概述：" + fortune.getJSONObject("today").getString("summary"), text(screen, R.id.tv_xz_zh));
        screen.findViewById(R.id.ll_xz_week).performClick();
        assertEquals(fortune.getJSONObject("week").getString("loveText"), text(screen, R.id.tv_xz_love2));

        // With a birthday already stored, tapping the card opens ConstellationActivity directly
        // with the stored type, and no dialog appears.
        home.findViewById(R.id.rl_xingzuo).performClick();
        Intent again = started(main);
        assertEquals(ConstellationActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(12, again.getIntExtra("type", 0));

        home.findViewById(R.id.ll_xz_change).performClick();
        pickBirthday(1999, 8, 1);
        // Changing the birthday to 1999-08-01 must produce type 5, and the card must then show
        // 狮子座.
        assertEquals(5, started(main).getIntExtra("type", 0));
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("狮子座", text(home, R.id.tv_xingzuo));
    }

    /**
     * About 1.5 s in all: 30 rounds of idling the main looper with a 50 ms sleep in between, so
     * that late server responses get handled. It is used where the check is that nothing appears,
     * so there is no condition to wait for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void updatePromptOnlyForNewerVersion() throws Exception {
        server.post("/test/setUpdate", "{\"versionCode\":1,\"versionName\":\"1.0.0\"}");
        // The dialog before start may be null or left over from earlier; later checks only compare
        // against it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        start();
        settle();
        // When the server announces versionCode 1, no prompt is shown.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        String url = server.url();
        // Points the app at port 9 on loopback, where nothing is expected to answer. Startup must
        // still show three tabs and no prompt. The finally block restores the URL so the last part
        // of this test uses the server again.
        System.setProperty("tools.server.url", "http://127.0.0.1:9/");
        try {
            MainActivity offline = start();
            assertFalse(offline.isFinishing());
            assertEquals(3, ((TabLayout) offline.findViewById(R.id.tab_layout)).getTabCount());
            settle();
            assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            System.setProperty("tools.server.url", url);
        }

        server.post("/test/setUpdate", "{\"versionCode\":2,\"versionName\":\"1.1.0\",\"modifyContent\":\"修复已知问题\"}");
        start();
        // The prompt is shown once the update response arrives, so the test waits for the latest
        // dialog to change.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, prompt);
        // The title is built from versionName and the message from modifyContent.
        assertEquals("是否升级到1.1.0版本？", shadowOf(prompt).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(prompt).getMessage().toString());
    }
}
