/*
 * Base for the Robolectric file-tool tests. setUpDevice() runs before each test: it resets app
 * state, installs the fake media store and grants the storage, calendar and camera permissions. A
 * test then calls startLoggedIn() to log in on the class-wide ServerRule and build MainActivity.
 * fragment(), tapHomeTile(), next() and fileTabShown() read main, so they work only after that
 * call. The other helpers drive rows, dialogs and the main looper, and write the PNG and text
 * files that the tools find.
 */
package com.sytatec.tools.ui.zip;

import static com.sytatec.tools.testing.Views.find;
import static com.sytatec.tools.testing.Views.row;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sytatec.tools.R;
import com.sytatec.tools.testing.FakeMediaStore;
import com.sytatec.tools.testing.FreshStart;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.ui.main.Home2Fragment;
import com.sytatec.tools.ui.main.Home3Fragment;
import com.sytatec.tools.ui.main.MainActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared set-up of the file-tool jobs: the replacement server, the device's media provider, the
 * permissions the home tiles ask for, a logged-in member, and the app started at MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeMediaStore.Scanner.class)
public abstract class FilesJobBase {
    @ClassRule
    public static ServerRule server = new ServerRule();

    protected Application app;
    protected MainActivity main;
    /**
     * The account returned by the server login, used by calls such as the level change in
     * FileTabTest.
     */
    protected String account;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        FreshStart.reset();
        FakeMediaStore.install();
        // The permissions are granted before any screen starts, so the home tiles find them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA);
    }

    protected void startLoggedIn() {
        // Without an argument, the user logs in as a member.
        startLoggedIn(true);
    }

    /** Registers and logs in through UserUtil, as a member (level 4) or not, then starts the app. */
    protected void startLoggedIn(boolean member) {
        // The login comes before MainActivity is built, so the app starts with the user already
        // logged in.
        this.account = server.login("137", member);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the type that MainActivity's support manager holds; if
        // none matches, the AssertionError names the type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a tile of the 首页 grid (R.id.rlv_image or R.id.rlv_zip) by its title. */
    protected void tapHomeTile(int gridId, String title) {
        // Home2Fragment holds the 首页 grids; its view must exist when this runs.
        RecyclerView grid = fragment(Home2Fragment.class).getView().findViewById(gridId);
        tapRow(grid, title);
    }

    /** Lays the list out and taps the row that shows the text. */
    protected static void tapRow(RecyclerView list, String text) {
        // row() gives null when no row shows the text, and that becomes a failure naming the text.
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        row.performClick();
        ServerRule.waitFor(() -> true);
    }

    /** The screen the last startActivity asked for, created from that intent. */
    protected <T extends Activity> T next(Class<T> type) {
        // This consumes the next recorded start, so each started screen can be taken only once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types into the input of the dialog shown last and confirms it. */
    protected static void answerDialog(String text) {
        // Only AlertDialogs are supported; the cast fails on any other dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            // The first EditText in the dialog's view tree gets the text; with null, the dialog is
            // confirmed without typing, as delete prompts need.
            find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> true);
    }

    protected static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        ServerRule.waitFor(() -> true);
    }

    /** Runs the main looper, its clock moving on, until the condition holds; fails after 15 s. */
    protected static void waitUntil(java.util.concurrent.Callable<Boolean> condition) {
        // The 15 s deadline uses wall-clock time, while each turn moves the looper's clock 50 ms,
        // so delayed work comes due quickly.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 15 s");
                }
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                // The short sleep gives background threads time between checks.
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The 文件 tab is the one MainActivity shows. */
    protected Home3Fragment fileTabShown() {
        // Waits until the pager shows page 1, the 文件 tab, then returns its fragment.
        ServerRule.waitFor(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        return fragment(Home3Fragment.class);
    }

    /** A real PNG of the given size in the device's Pictures folder, known to the media provider. */
    protected static File photo(String name, int width, int height) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        // The colour depends on position, giving a gradient: at 80 x 60, pixel (40, 30) has red
        // 127 and green 127.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, new Color(x * 255 / width, y * 255 / height, 120).getRGB());
            }
        }
        ImageIO.write(image, "png", file);
        // Registering the file lets the tool screens that query the media provider list it.
        FakeMediaStore.add(file);
        return file;
    }

    protected static File textFile(File dir, String name, String text) throws Exception {
        // The folder is made first; an existing file of that name is overwritten.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
