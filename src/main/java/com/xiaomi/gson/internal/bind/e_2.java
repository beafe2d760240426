/*
 * Converts JSON to and from plain Java values when the target type is just Object. Reading
 * switches on the current token and recurses: arrays become ArrayList, objects become
 * LinkedTreeMap keyed by member name, and strings, numbers, booleans and null become single
 * values. Writing asks the Gson instance for the adapter of the value's runtime class and hands
 * the value to it, unless that adapter is another e_2. Field a holds the f_2 factory that builds
 * this adapter.
 */
package com.xiaomi.gson.internal.bind;

import com.xiaomi.gson.Gson;
import com.xiaomi.gson.TypeAdapter;
import com.xiaomi.gson.internal.LinkedTreeMap;
import com.xiaomi.gson.stream.JsonReader;
import com.xiaomi.gson.stream.JsonToken;
import com.xiaomi.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class e_2 extends TypeAdapter<Object> {
    public static final com.xiaomi.gson.t a = new f_2();
    private final Gson b;

    e_2(Gson b) {
        this.b = b;
    }

    @Override
    public final Object a(JsonReader reader) throws IOException {
        JsonToken token = reader.f();
        Object o;
        switch (token) {
            case BEGIN_ARRAY:
                {
                    ArrayList list = new ArrayList<>();
                    o = list;
                    reader.a();
                    while (reader.e()) {
                        // Each element is read by a recursive call, so nested arrays and objects
                        // come back as nested lists and maps.
                        list.add(a(reader));
                    }
                    reader.b();
                    break;
                }
            case BEGIN_OBJECT:
                {
                    LinkedTreeMap map = new LinkedTreeMap<>();
                    o = map;
                    reader.c();
                    while (reader.e()) {
                        // The member name is read first and the value after it, so keys keep the
                        // order they had in the input.
                        map.put(reader.g(), a(reader));
                    }
                    reader.d();
                    break;
                }
            case STRING:
                o = reader.h();
                break;
            case NUMBER:
                o = reader.k();
                break;
            case BOOLEAN:
                o = reader.i();
                break;
            case NULL:
                reader.j();
                o = null;
                break;
            default:
                // Any token that does not start a value ends the read with an
                // IllegalStateException.
                throw new IllegalStateException();
        }
        return o;
    }

    @Override
    public final void a(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.f();
        } else {
            // The runtime class, not the declared Object type, picks the adapter, so a String or a
            // list is written by its own adapter.
            TypeAdapter adapter = b.a(o.getClass());
            // A plain Object has no fields: write it as an empty JSON object
            if (adapter instanceof e_2) {
                writer.d();
                writer.e();
            } else {
                adapter.a(writer, o);
            }
        }
    }
}
