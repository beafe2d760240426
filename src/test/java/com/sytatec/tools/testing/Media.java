/*
 * Makes real audio and video files by running ffmpeg as a child process, and reads their facts
 * back by running ffprobe. Both go through run(), which gathers the tool's output as UTF-8 text.
 * await() and filesWith() help tests wait for the background jobs that consume these files and
 * then find what those jobs wrote.
 */
package com.sytatec.tools.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Real media files for tests, made with Debian's ffmpeg, and their facts read back with ffprobe.
 */
public class Media {

    /** A sine tone of the given length; the extension picks the format. */
    public static File tone(File file, double seconds, int hz, int channels) {
        // The lavfi sine source makes a tone of exactly the given length. -y overwrites any file
        // already at the path, and -ac sets the channel count.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=" + seconds,
                "-ac", String.valueOf(channels), file.getAbsolutePath());
        return file;
    }

    /** A test-pattern video with an AAC sine sound track. */
    public static File video(File file, double seconds) {
        // Two lavfi inputs are mixed into one file. -shortest ends the file with the shorter
        // stream, so both tracks last the given seconds.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:v", "mpeg4", "-c:a", "aac",
                "-shortest", file.getAbsolutePath());
        return file;
    }

    /**
     * Answers 0 when ffprobe prints nothing numeric, for example for a missing or unreadable file.
     * ffprobe's exit status is never checked.
     */
    public static double duration(File file) {
        try {
            return Double.parseDouble(probe(file, "format=duration"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One audio stream fact, e.g. "codec_name", "channels", "sample_rate". */
    public static String audio(File file, String entry) {
        // a:0 picks the first audio stream, and csv=p=0 prints the bare value without section or
        // key names, so a call with "channels" on a mono tone answers "1".
        return run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=" + entry,
                "-of", "csv=p=0", file.getAbsolutePath()).trim();
    }

    public static String format(File file) {
        return probe(file, "format=format_name");
    }

    private static String probe(File file, String entries) {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getAbsolutePath()).trim();
    }

    private static String run(String... cmd) {
        try {
            // Only ffmpeg has stderr merged into the read output, so its error text ends up in the
            // thrown exception. ffprobe's stderr is not read here.
            Process p = new ProcessBuilder(Arrays.asList(cmd)).redirectErrorStream(cmd[0].equals("ffmpeg")).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            // Only ffmpeg's non-zero exit fails. A failing ffprobe returns whatever it printed,
            // often an empty string.
            if (p.waitFor() != 0 && cmd[0].equals("ffmpeg")) {
                throw new IllegalStateException(out.toString("UTF-8"));
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (background work such as ffmpeg posts back). */
    public static <T> T await(Callable<T> condition, long timeoutMs) throws Exception {
        // The condition is checked after every idle and then every 50 ms. It fails only once the
        // deadline has passed after a check.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Runs the tasks that background threads have posted to the main looper, so the
            // condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            // Any non-null value other than Boolean.FALSE ends the wait, so a condition can answer
            // either a found object or a boolean.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** Files in the folder whose name contains the text. */
    public static List<File> filesWith(String dir, String text) {
        List<File> found = new ArrayList<>();
        // listFiles answers null for a missing folder, which gives an empty list here.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().contains(text)) {
                    found.add(f);
                }
            }
        }
        return found;
    }
}
