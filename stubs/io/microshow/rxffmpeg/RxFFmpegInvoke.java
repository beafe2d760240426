// Stand-in for the unserved RxFFmpeg library: runs Debian's ffmpeg with the caller's command array.
package io.microshow.rxffmpeg;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

/**
 * The array goes to the system's ffmpeg unchanged (element 0 is the program name). Progress is
 * read from ffmpeg's own stats on stderr ("Duration:" of the first input against "time="); events
 * arrive on the main thread. exit() stops the running command, which then reports onCancel.
 */
public class RxFFmpegInvoke {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private volatile Process process;
    private volatile boolean exited;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.create(new FlowableOnSubscribe<RxFFmpegProgress>() {
            @Override
            public void subscribe(FlowableEmitter<RxFFmpegProgress> emitter) throws Exception {
                run(command, emitter);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void exit() {
        exited = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) throws Exception {
        exited = false;
        // Starts a separate ffmpeg process found by the name in element 0, unlike RxFFmpeg, which
        // runs its bundled ffmpeg in the app's process through its native library; if that program
        // cannot be started, start throws and the Flowable ends in onError.
        final Process p = new ProcessBuilder(Arrays.asList(command)).start();
        process = p;
        p.getOutputStream().close();
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                p.destroy();
            }
        });
        ArrayDeque<String> tail = new ArrayDeque<>();
        double total = 0;
        long start = System.currentTimeMillis();
        InputStream err = p.getErrorStream();
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = err.read()) != -1) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            if (line.length() == 0) {
                continue;
            }
            String s = line.toString();
            line.setLength(0);
            tail.addLast(s);
            if (tail.size() > 5) {
                tail.removeFirst();
            }
            Matcher m = DURATION.matcher(s);
            if (total == 0 && m.find()) {
                total = seconds(m);
            }
            m = TIME.matcher(s);
            if (total > 0 && m.find()) {
                int progress = (int) Math.min(100, seconds(m) * 100 / total);
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_PROGRESS, progress, System.currentTimeMillis() - start));
            }
        }
        int code = p.waitFor();
        process = null;
        if (exited) {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, 0));
            emitter.onComplete();
        } else if (code != 0) {
            emitter.tryOnError(new Exception(tail.isEmpty() ? "ffmpeg exit " + code : tail.getLast()));
        } else {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, System.currentTimeMillis() - start));
            emitter.onComplete();
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
