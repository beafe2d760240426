// Stand-in for the unserved OkGo-like HTTP client (obfuscated names, as util/UpdateHttpClient calls it): runs requests with OkHttp.
package com.c.a.c;

import android.os.Handler;
import android.os.Looper;

import com.c.a.i.d_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Callback that saves the body as destDir/destName and reports the download progress.
 */
public abstract class c_2 extends b_2<File> {
    private final String destDir;
    private final String destName;

    public c_2(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File a(Response response) throws Exception {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + dir);
        }
        // Unlike OkGo, which falls back to a default folder and a name from the response when
        // these are empty, destName is used exactly as given.
        File file = new File(dir, destName);
        final d_2 progress = new d_2();
        progress.totalSize = response.body().contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final float fraction = progress.totalSize > 0 ? done / (float) progress.totalSize : 0f;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.fraction = fraction;
                        b(progress);
                    }
                });
            }
        }
        return file;
    }
}
