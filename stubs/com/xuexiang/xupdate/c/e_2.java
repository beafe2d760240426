// Stand-in for the unserved XUpdate library: its HTTP service interface, under the obfuscated names the app implements.
package com.xuexiang.xupdate.c;

import java.io.File;
import java.util.Map;

public interface e_2 {
    /** GET */
    void a(String url, Map<String, Object> params, a_2 callBack);

    /** POST */
    void b(String url, Map<String, Object> params, a_2 callBack);

    /** Download to path/fileName */
    void a(String url, String path, String fileName, b_2 callback);

    /** Cancel a download */
    void a(String url);

    interface a_2 {
        void a(String result);

        void a(Throwable error);
    }

    interface b_2 {
        void a();

        void a(float progress, long total);

        void a(File file);

        void a(Throwable error);
    }
}
