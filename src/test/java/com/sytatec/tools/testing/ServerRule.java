/*
 * A JUnit class rule that runs the Python replacement server as a child process for one test
 * class. It gives tests HTTP helpers and an account login against that server. before() starts the
 * process, reads its READY line and publishes the base URL in a system property. It then makes a
 * first GET, which throws if the request cannot be sent or answered. after() removes the property
 * and ends the process. login(), post(), get() and call() all resolve paths against that property
 * and need before() to have run.
 */
package com.sytatec.tools.testing;

import android.os.Looper;

import com.sytatec.tools.state.UserHolder;
import com.zalrotia.adcommon.login.UserUtil;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server (stubs/server/server.py) on a free loopback port for a test class,
 * points the app at it through the system property tools.server.url, and stops it afterwards.
 * Works as a @ClassRule: Robolectric runs the test methods on a sandboxed copy of the class, so
 * url(), post() and get() read the address from the system property, which both copies share.
 */
public class ServerRule extends ExternalResource {
    /**
     * The Python child process; null until before() has started it.
     */
    private Process process;

    @Override
    protected void before() throws Throwable {
        File script = new File("stubs/server/server.py");
        // Port 0 leaves the choice of a free port to the server, which reports it on its first
        // stdout line. stderr goes to the test's own console.
        process = new ProcessBuilder("python3", script.getAbsolutePath(), "--port", "0", "--exit-with-stdin")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // Blocks until the server prints its first line. A server that exits first gives null and
        // fails the rule.
        String line = out.readLine();
        if (line == null || !line.startsWith("READY ")) {
            throw new IllegalStateException("server did not start: " + line);
        }
        System.setProperty("tools.server.url", "http://127.0.0.1:" + line.substring(6).trim() + "/");
        get("/mock/server/toolprice");
    }

    @Override
    protected void after() {
        // The property is removed before the process stops, so later readers get null rather than
        // the address of a dead server.
        System.clearProperty("tools.server.url");
        if (process != null) {
            process.destroy();
        }
    }

    public String url() {
        return System.getProperty("tools.server.url");
    }

    /**
     * Registers a fresh account (prefix + 8 digits) and logs it in through UserUtil, a member
     * (level 4) when asked, and waits until the app holds that user; answers the account.
     */
    public String login(String prefix, boolean member) {
        // The suffix lies between 10000000 and 99999998, always eight digits, so prefix "139"
        // gives an eleven-character account.
        final String account = prefix + (10000000 + (int) (Math.random() * 89999999));
        final boolean[] done = new boolean[1];
        // Only onSuccess sets the flag, so a failed registration shows up as waitFor's 10 s
        // timeout.
        UserUtil.register(account, "pass1234", callBack(done), null);
        waitFor(() -> done[0]);
        if (member) {
            // The level is raised before login, so the user that login loads already carries level
            // 4.
            post("/test/setVip", "{\"account\":\"" + account + "\",\"level\":4}");
        }
        // Clearing the cached user stops the wait below from passing on a user left over from
        // before this login.
        UserHolder.currentUser = null;
        UserUtil.login(account, "pass1234", callBack(new boolean[1]), null);
        // (level == 4) == member means a non-member waits for a user whose level is anything but
        // 4.
        waitFor(() -> UserHolder.currentUser != null && (UserHolder.currentUser.getUserLevel() == 4) == member);
        return account;
    }

    /**
     * Sets done[0] only on onSuccess. The other callbacks do nothing, so failures surface only as
     * timeouts in the caller.
     */
    private static UserUtil.CallBack callBack(final boolean[] done) {
        return new UserUtil.CallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onSuccess2(String msg) {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void loginFial() {
            }
        };
    }

    /** A test's own POST with a JSON body; answers the response body. */
    public String post(String path, String json) {
        return body(call("POST", path, null, json));
    }

    /** A test's own GET; answers the response body. */
    public String get(String path) {
        return body(call("GET", path, null, null));
    }

    /**
     * A test's own request, with a JSON body when json is not null and the session token in the
     * X-Token header when token is not null; answers the connection once the response has come.
     */
    public HttpURLConnection call(String method, String path, String token, String json) {
        try {
            // A path with a leading slash resolves against the server root, so "/test/setVip"
            // gives base + "test/setVip".
            HttpURLConnection conn = (HttpURLConnection) new URL(new URL(url()), path).openConnection();
            conn.setRequestMethod(method);
            if (token != null) {
                conn.setRequestProperty("X-Token", token);
            }
            if (json != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the response code sends the request and waits for the answer. Callers then
            // read headers or the body.
            conn.getResponseCode();
            return conn;
        } catch (Exception e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }

    private static String body(HttpURLConnection conn) {
        // Codes below 400 are read from the input stream, and others from the error stream, so the
        // error body of a 4xx or 5xx still comes back as text.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(conn.getRequestMethod() + " " + conn.getURL(), e);
        }
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on background threads
     * and come back through the main looper); fails after 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is 10000 ms from the first check. The condition is checked after every
        // idle, then every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Timeouts are rethrown unchanged so their message reaches the test report. Exceptions
            // from the condition itself are wrapped.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
