/*
 * Wraps one private SharedPreferences file: typed get and put by key, login and VIP flags, and
 * logout. Login and logout also post to the LiveDataBus key "loginState" so screens can react.
 * Writes use apply, so they reach disk in the background while reads right after already see them.
 */
package com.zalrotia.adcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.state.UserHolder;
import com.zalrotia.adcommon.bus.LiveDataBus;

/**
 * The app's preferences: login and VIP state and the values the screens keep.
 */
public class SpUtil {
    private static final String NAME = "adcommon_sp";
    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_VIP = "isVip";
    private static final String KEY_FREE_MODE = "freeMode";

    /**
     * Looked up on every call; ToolsApplication.getContext must already be set.
     */
    private static SharedPreferences sp() {
        return ToolsApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Reads a value of the default's type; the default when absent. */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        // The default's runtime type chooses the getter: get("Phone", "") reads a String, get("n",
        // 0) an int. A key stored under another type makes SharedPreferences throw
        // ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default, such as a Double, is read as its string form; a null default returns
        // null when the key is absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // SharedPreferences treats a null string as removal of the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static boolean isLogin() {
        return sp().getBoolean(KEY_LOGIN, false);
    }

    /** Marks the user logged in and tells the screens. */
    public static void onLoginSuccess() {
        // postValue hands the true to the main thread later, so observers hear it after this
        // returns.
        sp().edit().putBoolean(KEY_LOGIN, true).apply();
        LiveDataBus.get().with("loginState", Boolean.class).postValue(true);
    }

    public static boolean isVip() {
        return sp().getBoolean(KEY_VIP, false);
    }

    public static void setVip(boolean vip) {
        sp().edit().putBoolean(KEY_VIP, vip).apply();
    }

    /** Free mode lifts the VIP gates; nothing turns it on unless it is stored. */
    public static boolean isFreeMode() {
        return sp().getBoolean(KEY_FREE_MODE, false);
    }

    /** Logs out: forgets every stored value and the cached user, and tells the screens. */
    public static void clear() {
        // Removes every key in this file, including free mode and stored account values, not just
        // login.
        sp().edit().clear().apply();
        UserHolder.currentUser = null;
        LiveDataBus.get().with("loginState", Boolean.class).postValue(false);
    }

    /** Forgets the stored account before another account is stored. */
    public static void clearUser() {
        // Leaves the login flag set; only the account keys and VIP are dropped.
        sp().edit().remove("Phone").remove("PWD").remove("account").remove("login_date")
                .remove(KEY_VIP).apply();
    }

    /** After a payment succeeded: the order screens re-read their pay state. */
    public static void resetState() {
        // Touches no preference; it only sets the in-memory flag.
        PayState.isPay = true;
    }

    public static void showLoadingDialog() {
        // Shows a toast, not a dialog.
        ToastUtil.show("加载中...");
    }
}
