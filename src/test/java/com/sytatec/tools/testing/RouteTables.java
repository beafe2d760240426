/*
 * Lets ARouter.init find its route tables in a JVM test. A Robolectric shadow of DexFile replaces
 * the dex scan with a listing of the route package on the class path. The listing takes class
 * files from directories and jars but skips subpackages. The nested Reset plugin runs before each
 * application is set up. It clears the launchers' hasInit flags and the Warehouse's tables through
 * the thread's context class loader, so each test's init starts again from nothing.
 */
package com.sytatec.tools.testing;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * ARouter in the Robolectric host. On a device ARouter.init lists the route tables
 * (com.alibaba.android.arouter.routes.*) by reading the APK's dex files with DexFile; this shadow
 * answers DexFile.entries() with the route-table classes on the test class path, so ARouter's own
 * scan (debug / new-install path) finds the tables arouter-compiler generated. {@link Reset} clears
 * ARouter's static state before each test's application starts, so every test's
 * ToolsApplication.onCreate runs ARouter.init on its own Application.
 */
@Implements(DexFile.class)
public class RouteTables {

    /**
     * ARouter's generated route classes all sit directly in this package.
     */
    private static final String PACKAGE = "com.alibaba.android.arouter.routes";

    /**
     * A no-op constructor, so building a DexFile never opens the path it is given.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    /**
     * Answers fully qualified class names, the form a real DexFile lists, gathered from every
     * class path root that holds the package.
     */
    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        String dir = PACKAGE.replace('.', '/');
        try {
            // getResources answers one URL for each root holding the directory, so tables split
            // across build output folders and jars are all found.
            Enumeration<URL> urls = RouteTables.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // Only direct members are listed, not the contents of subfolders. A null
                    // listing, from an unreadable folder, counts as empty.
                    File[] files = new File(url.toURI()).listFiles();
                    for (File file : files == null ? new File[0] : files) {
                        if (file.getName().endsWith(".class")) {
                            names.add(PACKAGE + "." + file.getName().replace(".class", ""));
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        String name = entry.getName();
                        // The indexOf test rejects entries below a subfolder. For example, dir +
                        // "/sub/X.class" has a '/' after the prefix and is skipped.
                        if (name.startsWith(dir + "/") && name.endsWith(".class") && name.indexOf('/', dir.length() + 1) < 0) {
                            names.add(name.replace(".class", "").replace('/', '.'));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Collections.enumeration(names);
    }

    /**
     * Nothing is opened, so closing has nothing to release.
     */
    @Implementation
    protected void close() throws IOException {
    }

    /** Registered in META-INF/services: runs before each test's application is created. */
    public static class Reset implements TestEnvironmentLifecyclePlugin {
        /**
         * Runs for every test before its application is created. That is early enough that
         * ToolsApplication.onCreate finds ARouter uninitialised.
         */
        @Override
        public void onSetupApplicationState() {
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                // Both launcher classes have their own hasInit flag. Both are set to false so
                // neither skips its set-up on the next init.
                for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                        "com.alibaba.android.arouter.launcher._ARouter"}) {
                    Field hasInit = Class.forName(name, true, loader).getDeclaredField("hasInit");
                    hasInit.setAccessible(true);
                    hasInit.setBoolean(null, false);
                }
                // Warehouse.clear empties the route maps that an earlier test's init filled.
                Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse", true, loader).getDeclaredMethod("clear");
                clear.setAccessible(true);
                clear.invoke(null);
            } catch (ClassNotFoundException e) {
                // no ARouter on this class path
            } catch (ReflectiveOperationException e) {
                // Any other reflective failure, such as a renamed field, stops the set-up.
                throw new IllegalStateException(e);
            }
        }
    }
}
