/*
 * The base class for the audio job screen tests. Before each test it resets the app's static
 * state, installs the fake media store, grants storage permissions and makes a Music folder for
 * generated files. The class rule keeps one replacement server for the whole class. The open()
 * helpers take the next start intent recorded by the shadow application and build that screen, so
 * a screen can be opened only after the app has asked to start it. auditioned() waits for a job's
 * final start of AuditionActivity and checks the file it passes.
 */
package com.sytatec.tools.ui.audio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.android.arouter.facade.Postcard;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.testing.FakeMediaStore;
import com.sytatec.tools.testing.FreshStart;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.testing.ServerRule;

import java.io.File;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared set-up of the audio job tests: the replacement server, the device's media provider and
 * scanner, storage permissions, a logged-in member, and screens opened the way ARouter opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeMediaStore.Scanner.class)
public abstract class AudioJobBase {
    /**
     * Static as JUnit requires of a class rule, so one server process serves every test in a
     * subclass.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    protected Application app;
    protected File music;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        // Must run before any screen starts, since it resets the storage paths and the cached user
        // that the app reads.
        FreshStart.reset();
        // Removes a player-creation listener that an earlier test may have set.
        ShadowMediaPlayer.setCreateListener(null);
        FakeMediaStore.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tests write their generated media here, in the sandbox's external storage.
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
    }

    /** Registers and logs in through UserUtil; a member (level 4) when the server was told so first. */
    protected void login(boolean member) {
        server.login("139", member);
    }

    /** The screen the last startActivity asked for, created from that intent. */
    protected <T extends Activity> T open(Class<T> cls) {
        // Consumes the next recorded start intent and fails when it names another screen.
        Intent intent = nextStarted();
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // setup() takes the screen through create, start and resume, built from the same intent so
        // its extras arrive as the app sent them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Navigates like the app does and opens the screen the route starts. */
    protected <T extends Activity> T open(Postcard postcard, Class<T> cls) {
        // navigation() makes the app record a start intent, which open(cls) then takes and checks.
        postcard.navigation();
        return open(cls);
    }

    protected Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return intent;
    }

    /** Waits for the job to hand its result to the audition screen and answers that file. */
    protected File auditioned(String suffix) throws Exception {
        // Waits up to 30 s, since the job runs ffmpeg in the background. Any screen started before
        // the audition screen is consumed here and fails the check.
        Intent intent = Media.await(() -> shadowOf(app).getNextStartedActivity(), 30000);
        if (!AuditionActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        File out = new File(intent.getStringExtra("chosePath"));
        // The file must end with the suffix and lie directly in audioDir. Comparing File.getPath
        // forms keeps both sides in the same normalised spelling.
        if (!out.getName().endsWith(suffix) || !out.getParent().equals(new File(StoragePaths.audioDir).getPath())) {
            throw new AssertionError("result " + out);
        }
        return out;
    }

    /**
     * Answers the first file in audioDir whose name ends with the suffix, in listFiles order, or
     * null when there is none or the folder is missing.
     */
    protected static File output(String suffix) {
        File[] files = new File(StoragePaths.audioDir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(suffix)) {
                    return f;
                }
            }
        }
        return null;
    }
}
