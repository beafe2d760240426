/*
 * Shared steps for the photo tests, built on FilesJobBase. The @Before method clears static
 * holders so no database, bus observer or view-model factory survives from an earlier test.
 * portrait draws a picture file, and pick hands it to whichever screen opened the system picker.
 * make then walks the edit screen, the make screen and the order screen. make stores the make
 * screen in current before it runs the choose callback, so tapItem works inside that callback and
 * not before make has been called.
 */
package com.sytatec.tools.ui.image;

import static com.sytatec.tools.testing.Views.layout;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.sytatec.tools.R;
import com.sytatec.tools.testing.ServerRule;
import com.sytatec.tools.ui.zip.FilesJobBase;

import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The photo jobs' steps: a portrait made here, the picker's answer, and the make screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PhotoJobBase extends FilesJobBase {

    /**
     * Each test is a fresh device with its storage mounted: besides what FreshStart resets, the
     * app's database holders, the view-model factory (it keeps the first Application) and
     * LiveDataBus (whose earlier screens are never destroyed) start again.
     */
    @Before
    public void reopenDatabases() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(com.sytatec.tools.db.DatabaseManager.class, "daoMaster", null);
        ReflectionHelpers.setStaticField(com.sytatec.tools.db.DatabaseManager.class, "daoSession", null);
        ReflectionHelpers.setStaticField(com.sytatec.tools.db.DaoSessionProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(com.sytatec.tools.db.WordDataRepository.class, "instance", null);
        // Clearing the channels map drops observers registered by screens of earlier tests, which
        // would otherwise still receive events.
        ReflectionHelpers.<java.util.Map<?, ?>>getField(com.zalrotia.adcommon.bus.LiveDataBus.get(), "channels").clear();
        ReflectionHelpers.setStaticField(android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** A 600x800 portrait: a face and shoulders on a plain blue wall. */
    protected File portrait() throws Exception {
        // Layout: a 600x800 blue fill, a dark rectangle from y=560 to the bottom edge as
        // shoulders, and a 220x300 skin-toned oval centred at x=300 as the face.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 90, 200));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(60, 60, 70));
        canvas.drawRect(100, 560, 500, 800, paint);
        paint.setColor(Color.rgb(224, 172, 140));
        canvas.drawOval(190, 220, 410, 520, paint);
        // Always the same file name, so each call overwrites the previous portrait.
        File file = new File(app.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the system picker that the screen (or its fragment) opened with the picture. */
    protected static void pick(Activity screen, File picture) {
        // Takes the next activity that was started for a result. If none was started, .intent
        // throws a NullPointerException.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ServerRule.waitFor(() -> true);
    }

    /** Edit (retouch, cut out) and make (the background chosen by choose), up to the order screen. */
    protected SavePhoto2Activity make(Runnable choose) {
        EditePhotoActivity edit = next(EditePhotoActivity.class);
        // Chooses the mopi_rb option before going on, so the edit step actually does some work
        // rather than passing the picture through unchanged.
        edit.findViewById(R.id.mopi_rb).performClick();
        edit.findViewById(R.id.tv_next).performClick();
        Make2Activity make = next(Make2Activity.class);
        // Must be assigned before choose.run(), because the callbacks read current and call
        // tapItem.
        current = make;
        choose.run();
        make.findViewById(R.id.tv_next).performClick();
        // A one-element array lets the lambda hand out the intent it found. Every intent that
        // getNextStartedActivity returns is consumed, so intents without a component are skipped
        // and dropped until one naming a screen arrives.
        Intent[] order = new Intent[1];
        ServerRule.waitFor(() -> (order[0] = shadowOf(app).getNextStartedActivity()) != null
                && order[0].getComponent() != null);
        // Robolectric does not launch started activities itself, so the order screen is built from
        // the captured intent.
        return org.robolectric.Robolectric.buildActivity(SavePhoto2Activity.class, order[0]).setup().get();
    }

    /**
     * Null until make reaches the make screen; calling tapItem earlier throws a
     * NullPointerException.
     */
    protected Make2Activity current;

    /** Taps the item at position of one of the make screen's lists. */
    protected void tapItem(int listId, int position) {
        RecyclerView list = current.findViewById(listId);
        // The list is laid out first so it has children. position is a child index, so it matches
        // the adapter position only while the list is unscrolled and the item is on screen.
        layout(list);
        list.getChildAt(position).performClick();
    }
}
