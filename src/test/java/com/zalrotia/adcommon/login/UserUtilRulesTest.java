/*
 * Runs UserUtil against the ServerRule server. Before each test the server is reset, the accounts
 * friend and demo_user are registered, and demo_user is logged in. Every callback appends one
 * token to the shared results list. Because the calls answer asynchronously, each test waits on
 * the list's size before it makes the next call or checks the order. UserHolder.currentUser is the
 * static state that login and getUserInfo fill, so it is cleared before each wait on it.
 */
package com.zalrotia.adcommon.login;

import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.testing.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.sytatec.tools.testing.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The server rules the points and account jobs rest on, through UserUtil and the client session.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUtilRulesTest {
    /**
     * One server serves the whole class, so state from earlier tests stays until the reset in
     * loggedIn.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    private final List<String> results = new ArrayList<>();

    @Before
    public void loggedIn() {
        server.post("/test/reset", "{}");
        server.post("/api/user/register/account.json", "{\"account\":\"friend\",\"password\":\"secret99\"}");
        server.post("/api/user/register/account.json", "{\"account\":\"demo_user\",\"password\":\"PASSWORD_PLACEHOLDER\"}");
        // Cleared so that the wait below ends only when this login fills it, and not on a user
        // left over from an earlier test.
        UserHolder.currentUser = null;
        UserUtil.login("demo_user", "PASSWORD_PLACEHOLDER", callBack(), null);
        waitFor(() -> UserHolder.currentUser != null);
        // Drops the login's own entries, so each test's indexes into results start at zero.
        results.clear();
    }

    /**
     * Maps each outcome to a token: onSuccess gives ok, onSuccess2 gives its message, onFail gives
     * fail and loginFial gives refused.
     */
    private UserUtil.CallBack callBack() {
        return new UserUtil.CallBack() {
            public void onSuccess() {
                results.add("ok");
            }

            public void onSuccess2(String msg) {
                results.add(msg);
            }

            public void onFail() {
                results.add("fail");
            }

            public void loginFial() {
                results.add("refused");
            }
        };
    }

    private UserUtil.LoginCallBack loginCallBack() {
        return new UserUtil.LoginCallBack() {
            public void noRegist() {
                results.add("unregistered");
            }

            public void onSuccess() {
                results.add("ok");
            }

            public void onFail() {
                results.add("fail");
            }

            public void loginFial() {
                results.add("refused");
            }
        };
    }

    private UserUtil.IntegralCallBack2 claim() {
        return new UserUtil.IntegralCallBack2() {
            public void onSuccess() {
                results.add("ok");
            }

            // Records the server's message itself, and the repeated claim is compared against that
            // text.
            public void onFail(String msg) {
                results.add(msg);
            }
        };
    }

    /**
     * Clears the held user and waits for getUserInfo to fill it again, so the values come from the
     * server and not from the login.
     */
    private UserModel.DataBean fetchUser() {
        UserHolder.currentUser = null;
        UserUtil.getUserInfo();
        waitFor(() -> UserHolder.currentUser != null);
        return UserHolder.currentUser;
    }

    @Test
    public void signInAndTasksCreditOnce() {
        UserUtil.IntegralCallBack signIn = new UserUtil.IntegralCallBack() {
            public void onSuccess() {
                results.add("signed");
            }

            public void onFail() {
                results.add("again");
            }
        };
        // Each call is awaited before the next, so the entries land in call order. A second
        // sign-in and a second claim of function 22 both end in onFail.
        UserUtil.updateIntegralInfo(null, signIn);
        waitFor(() -> results.size() == 1);
        UserUtil.updateIntegralInfo(null, signIn);
        waitFor(() -> results.size() == 2);
        UserUtil.getUserFunction(22, claim());
        waitFor(() -> results.size() == 3);
        UserUtil.getUserFunction(22, claim());
        waitFor(() -> results.size() == 4);
        assertEquals("[signed, again, ok, 该功能的首次使用积分已领取]", results.toString());
        UserModel.DataBean user = fetchUser();
        // Only the first sign-in and the first claim add to the balance; the repeats add nothing.
        assertEquals(10 + 50, user.getBalance());
        assertEquals(1, user.getSignDays());
        assertEquals(1, user.getSignIn());
    }

    @Test
    public void rechargeNeedsBalanceAndInviteCreditsInviter() {
        String code = UserHolder.currentUser.getInviteCode();
        UserUtil.getRecharge("13800000000", 10, null, loginCallBack());
        UserUtil.getBingCode(code, null, loginCallBack());
        // The two calls are not awaited one by one, so their order in results is not fixed. Both
        // must answer loginFial, so the check holds either way; demo_user cannot bind its own
        // invite code.
        waitFor(() -> results.size() == 2);
        assertEquals("[refused, refused]", results.toString());

        UserUtil.login("friend", "secret99", callBack(), null);
        // The login is expected to add two entries, which puts the two binds at indexes 4 and 5.
        waitFor(() -> results.size() == 4);
        UserUtil.getBingCode(code, null, loginCallBack());
        waitFor(() -> results.size() == 5);
        UserUtil.getBingCode(code, null, loginCallBack());
        waitFor(() -> results.size() == 6);
        // After the friend login, only the first bind of demo_user's code succeeds; the second is
        // refused.
        assertEquals("[ok, refused]", results.subList(4, 6).toString());
        String inviter = server.get("/test/user?account=demo_user");
        // The checks match the record's text, including the space after each colon. The whole
        // record is passed as the message, so a failure shows it.
        assertEquals(inviter, true, inviter.contains("\"balance\": 200") && inviter.contains("\"loginName\": \"friend\""));
    }
}
