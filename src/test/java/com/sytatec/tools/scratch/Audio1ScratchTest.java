package com.sytatec.tools.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Audio1ScratchTest {
    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("SRC " + app.getApplicationInfo().sourceDir);
        Class<?> w = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        java.lang.reflect.Field f = w.getDeclaredField("groupsIndex"); f.setAccessible(true);
        System.out.println("GROUPS " + f.get(null));
        java.lang.reflect.Field p = w.getDeclaredField("providersIndex"); p.setAccessible(true);
        System.out.println("PROV " + p.get(null));
        ARouter.getInstance().build("/qihe/AuditionActivity").withString("chosePath", "x").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        System.out.println("INTENT " + i);
    }
}
