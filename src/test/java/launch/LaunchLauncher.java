/*
 * Boots the app under Robolectric from its manifest alone. It takes the package's launch intent,
 * builds and resumes that activity, and runs pending main-looper tasks. It then prints the visible
 * text found by a depth-first walk of the decor view. If the launch.png property names a file, it
 * draws the decor view into a PNG there.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts whatever the manifest names as application and launcher activity, prints the text the
 * screen shows and, with -Dlaunch.png=FILE, writes a screenshot. Names nothing of the app.
 * Not matched by surefire's default includes: run it with -Dtest=LaunchLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchLauncher {
    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        System.out.println("application " + ctx.getClass().getName());
        // This is null when the manifest declares no launcher activity, which makes the next line
        // throw.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, and makes it visible.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the work the activity posted while starting, so the text read below reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("launched " + cls.getName() + " resumed=" + !a.isFinishing() + " size=" + root.getWidth() + "x" + root.getHeight());
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("screen shows: " + text);
        String out = System.getProperty("launch.png");
        // Bitmap.createBitmap rejects a zero width, so a view that was never laid out skips the
        // screenshot.
        if (out != null && root.getWidth() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The drawing gives real pixels only because of the NATIVE graphics mode set on the
            // class.
            root.draw(new Canvas(bmp));
            try (FileOutputStream fos = new FileOutputStream(new File(out))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot " + out);
        }
    }

    private static void collect(View v, StringBuilder out) {
        // An invisible or gone view ends the walk for its whole subtree, so its children are never
        // read.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append('[').append(((TextView) v).getText()).append("] ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
