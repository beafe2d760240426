/*
 * Puts a process's worth of static state back to its first values so that each Robolectric test
 * sees the app as freshly started. reset() clears EventBus's default bus and FileProvider's cached
 * roots by reflection, then sets the app's own flags, the cached user and every storage path field
 * again. The paths are built from the sandbox's current external storage folder, so they follow
 * the running test.
 */
package com.sytatec.tools.testing;

import android.os.Environment;
import android.support.v4.content.FileProvider;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric runs every test of the JVM in one sandbox, so static state of earlier tests stays:
 * screens never destroyed stay registered on EventBus's default bus, FileProvider keeps the roots
 * of an earlier test's storage, the storage paths point at an earlier test's folder, and the
 * app's flags and cached user keep earlier values. reset()
 * puts them back as a freshly started process has them (call it before starting MainActivity).
 */
public final class FreshStart {
    private FreshStart() {
    }

    public static void reset() {
        try {
            // Setting the static default instance to null leaves no bus behind, so the next
            // EventBus.getDefault() builds a new one and drops subscribers that earlier tests
            // never unregistered.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Clearing this static cache makes FileProvider read its roots again, this time
            // against the current test's storage folder.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.sytatec.tools.app.ToolsApplication.isFinish = false;
        com.sytatec.tools.state.UserHolder.currentUser = null;
        // Both StoragePaths classes are filled from this one root. audioDir and wordDir have no
        // trailing slash, while the *Path fields do.
        String root = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/";
        com.sytatec.tools.util.StoragePaths.takePhotoDir = root + "takePhoto/";
        com.sytatec.tools.util.StoragePaths.updatePhotoDir = root + "updatePhoto/";
        com.sytatec.tools.util.StoragePaths.screenDir = root + "screen/";
        com.sytatec.tools.state.StoragePaths.audioDir = root + "audio";
        com.sytatec.tools.state.StoragePaths.wordDir = root + "word";
        com.sytatec.tools.state.StoragePaths.audioPath = root + "audio/";
        com.sytatec.tools.state.StoragePaths.imagePath = root + "image/";
        com.sytatec.tools.state.StoragePaths.wordPath = root + "word/";
    }
}
