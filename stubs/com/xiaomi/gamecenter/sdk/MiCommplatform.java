// Stand-in for the unserved Xiaomi game SDK: sign-in signs in one local account; payment answers unpaid unless a test sets testPaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

public class MiCommplatform {
    public static final int LOGIN_SUCCESS = -3007;
    public static final int PAY_SUCCESS = -4006;
    public static final int PAY_CANCEL = -18004;
    /** The one local account this device is signed in with. */
    public static final String LOCAL_UID = "2882303761";

    /** Only a test's own call sets this; then payments answer paid. */
    public static volatile boolean testPaid;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** Signs in the local account with a fresh session and answers on the main thread. */
    public void miLogin(Activity activity, final OnLoginProcessListener listener, int mode, String type, String ext) {
        // No Xiaomi account is asked for: the uid is always LOCAL_UID and the session id a random
        // 32-character hex string, whereas the SDK's miLogin authenticates the player against
        // Xiaomi's account service.
        final MiAccountInfo info = new MiAccountInfo(LOCAL_UID, UUID.randomUUID().toString().replace("-", ""));
        main.post(() -> listener.finishLoginProcess(LOGIN_SUCCESS, info));
    }

    public void setToastDisplay(boolean display) {
    }

    /**
     * Unpaid unless testPaid: then, like the payment service, it first tells the app's server
     * (tools.server.url) that the local account paid for the product, and answers paid only
     * when the server's answer says it took the payment (code 200).
     */
    public void miUniPay(Activity activity, final MiBuyInfo info, final OnPayProcessListener listener) {
        // Without testPaid every purchase answers PAY_CANCEL at once and no payment screen opens,
        // whereas the SDK's miUniPay takes the player through Xiaomi's payment flow.
        if (!testPaid) {
            main.post(() -> listener.finishPayProcess(PAY_CANCEL, "支付取消"));
            return;
        }
        new Thread(() -> {
            boolean told = notifyServer(info);
            main.post(() -> listener.finishPayProcess(told ? PAY_SUCCESS : PAY_CANCEL, told ? "" : "支付失败"));
        }).start();
    }

    private static boolean notifyServer(MiBuyInfo info) {
        String server = System.getProperty("tools.server.url");
        if (server == null) {
            return false;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(new URL(server), "/api/xiaomi/payNotify.json").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            String body = "{\"uid\":\"" + LOCAL_UID + "\",\"productCode\":\"" + info.getProductCode()
                    + "\",\"quantity\":" + info.getQuantity() + ",\"cpOrderId\":\"" + info.getCpOrderId() + "\"}";
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != 200) {
                return false;
            }
            try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JSONObject(in.next()).optInt("code") == 200;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
