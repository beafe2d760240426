/*
 * Builds an e_2 for the given Gson only when the raw type is exactly Object; every other type gets
 * null.
 */
package com.xiaomi.gson.internal.bind;

import com.xiaomi.gson.Gson;
import com.xiaomi.gson.TypeAdapter;

final class f_2 implements com.xiaomi.gson.t {
    @Override
    public final <T> TypeAdapter<T> a(Gson gson, com.xiaomi.gamecenter.sdk.l<T> type) {
        return type.getRawType() == Object.class ? (TypeAdapter<T>) new e_2(gson) : null;
    }
}
