/*
 * Starts the QQ app on a chat with a given number through its mqqwpa link scheme, toasting when
 * nothing handles it.
 */
package com.zalrotia.adcommon.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a QQ chat.
 */
public class QqUtil {
    private final Context context;

    public QqUtil(Context context) {
        this.context = context;
    }

    /** Opens a chat with the QQ number in the QQ app; without QQ it says so. */
    public void openQq(String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // NEW_TASK lets a non-Activity context start the chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("请先安装QQ");
        }
    }
}
