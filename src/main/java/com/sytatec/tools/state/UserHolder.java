/*
 * Two static fields, null until some class assigns them, read directly elsewhere, e.g. by
 * OrderDetailActivity's member check.
 */
package com.sytatec.tools.state;

import com.zalrotia.adcommon.login.UserIntegralModel;
import com.zalrotia.adcommon.login.UserModel;

/**
 * The logged-in user as the server last gave it, and the points config loaded at start.
 */
public class UserHolder {
    public static UserModel.DataBean currentUser;
    public static UserIntegralModel.DataBean currentIntegral;
}
