/*
 * Holds the steps the main-screen tests share. It switches the pager to a tab and finds that
 * fragment's view, reads the last started intent and builds the activity it names, and logs in the
 * demo account. It also finds a grid tile by its label, unwraps server answers, and binds an
 * invite code from a second account over raw HTTP. Callers pass in the ServerRule and the
 * activities, so the class holds no state beyond the DEMO body.
 */
package com.sytatec.tools.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.testing.ServerRule;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;

import static com.sytatec.tools.testing.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the main-screen tests share: start, the tabs' views, the next screen, logging in. */
final class MainJobs {
    /**
     * Both registering and logging in use this body. IntegralFragmentTest.ACCOUNT must name the
     * same account to read its record back.
     */
    static final String DEMO = "{\"account\":\"demo_user\",\"password\":\"PASSWORD_PLACEHOLDER\"}";

    private MainJobs() {
    }

    /** The view of the tab fragment of that type, after switching the pager to it. */
    static View tab(MainActivity main, Class<? extends Fragment> type, int page) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(page);
        // Returns the first fragment of the given type, so this relies on one instance of each tab
        // type. page only moves the pager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Thrown as an AssertionError so that a missing tab fails like any other assertion.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The intent started last (screens and the app share one record of started intents). */
    static Intent started(Activity from) {
        // Robolectric removes the intent as it hands it back, so two calls read two different
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        // Checks the target class before building, so landing on the wrong screen fails here
        // rather than later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** LoginActivity's account login with the account its code names (registered on the server first). */
    static void loginDemo(ServerRule server, LoginActivity login) {
        // Registers right before the click so the login has an account even just after a server
        // reset.
        server.post("/api/user/register/account.json", DEMO);
        login.findViewById(R.id.account_login).performClick();
        // Waits for both the login screen finishing and the user being set, since either may
        // happen first.
        waitFor(() -> login.isFinishing() && UserHolder.currentUser != null);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The grid item of a home RecyclerView that shows this label. */
    static View gridItem(View home, int recyclerId, String label) {
        // Only children already laid out are searched, so a tile that has not been laid out is not
        // found.
        RecyclerView grid = home.findViewById(recyclerId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (label.equals(text(item, R.id.tv_tag_name))) {
                return item;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** The data object of a server answer. */
    static JSONObject data(String answer) throws Exception {
        // Throws a JSONException when the answer has no data object.
        return new JSONObject(answer).getJSONObject("data");
    }

    /** A friend on another phone registers, logs in and binds this invite code. */
    static void friendBinds(ServerRule server, String account, String inviteCode) throws Exception {
        // Registers and logs in straight over HTTP, without the app, and takes the token from the
        // login reply's X-Token header.
        server.post("/api/user/register/account.json", "{\"account\":\"" + account + "\",\"password\":\"abc12345\"}");
        HttpURLConnection login = server.call("POST", "/api/user/login/login.json", null,
                "{\"account\":\"" + account + "\",\"password\":\"abc12345\"}");
        String token = login.getHeaderField("X-Token");
        // The bind carries the friend's token, so the friend binds the code, not the app's user.
        // Only a 200 status is checked.
        assertEquals(200, server.call("POST", "/api/integral/bindInviteCode.json?inviteCode=" + inviteCode, token, "").getResponseCode());
    }
}
