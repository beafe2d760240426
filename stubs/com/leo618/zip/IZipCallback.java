// Stand-in for the unserved leo618 zip library: the progress callback of ZipManager.
package com.leo618.zip;

public interface IZipCallback {
    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}
