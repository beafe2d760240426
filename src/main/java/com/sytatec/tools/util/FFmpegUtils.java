/*
 * Builds ffmpeg argument arrays for audio jobs (pulling audio out of video, changing speed and
 * pitch, converting format, splitting and merging stereo channels) and runs each through
 * RxFFmpegInvoke with the caller's subscriber. Each method first gets its output path or paths
 * from AudioMediaUtils.buildOutputPath and stores them on the subscriber, in an outputPath field
 * or appended to an outputPaths or savedPaths list, before the command is subscribed. The
 * subscriber's callbacks are then the only place to learn how the job ended. Every command passes
 * -y, so a file already at the output path is overwritten.
 */
package com.sytatec.tools.util;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sytatec.tools.ui.audio.AllVideoActivity;
import com.sytatec.tools.ui.audio.LocalAudioActivity;
import com.sytatec.tools.ui.audio.LocalAudioSearchActivity;
import com.sytatec.tools.ui.audio.StereoSynthesisActivity;
import com.sytatec.tools.ui.audio.VariableSpeedActivity;
import com.zalrotia.adcommon.util.LogUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.Locale;

public class FFmpegUtils {

    /**
     * 从视频中提取音频
     * 输出路径由 buildOutputPath 生成，扩展名取决于传入的 format 字符串
     *
     * @param videoPath  视频文件路径
     * @param format     输出音频格式 (如 mp3、aac，不带点)
     * @param subscriber RxFFmpeg 订阅者，用于监听任务结果和获取输出路径
     */
    public static void extractAudio(String videoPath, String format, @NonNull AllVideoActivity.VideoAudioTask subscriber) {

        // buildOutputPath returns a path without an extension. The format is appended after a dot,
        // so "aac" gives "<path>.aac". An empty format is written as mp3, as the branch below
        // treats it.
        String filePath = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.AUDIO_EXTRACTION_V2, false, videoPath);

        filePath += "." + (TextUtils.isEmpty(format) ? "mp3" : format);
        // The path is set on the subscriber before the command runs, so its callbacks can report
        // or open the produced file.
        subscriber.outputPath = filePath;

        String[] commands;
        // The match ignores case, so "MP3" also takes the re-encode branch while "aac" takes the
        // copy branch. With stream copy the output keeps the source's audio codec, and the
        // extension only picks the container.
        if (TextUtils.isEmpty(format) || "mp3".equalsIgnoreCase(format)) {
            // mp3 或未指定格式时，由 ffmpeg 按输出扩展名重新编码
            commands = new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    videoPath,
                    filePath};
        } else {
            // 其它格式直接复制音频流，并去掉视频
            commands = new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    videoPath,
                    "-acodec",
                    "copy",
                    "-vn",
                    filePath};
        }

        // Nothing is returned; success, failure and progress reach the caller only through the
        // subscriber.
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(subscriber);
    }

    /**
     * 音频变速/变调
     *
     * @param audioPath  原始音频路径
     * @param speedRatio 速度变化比例
     * @param pitchRatio 音频变调比例
     * @param subscriber 转换结果订阅者
     */
    @SuppressLint("DefaultLocale")
    public static void changeSpeed(String audioPath, String speedRatio, String pitchRatio, @NonNull VariableSpeedActivity.ConvertSubscriber subscriber) {

        // Holds the atempo value that undoes the length change caused by asetrate, so a pitch
        // shift keeps the original duration.
        String pitchSpeed;
        try {
            // Worked values: pitch "2" gives 1/2 = 0.5, formatted "0.50"; pitch "0.8" gives 1.25,
            // formatted "1.25". Locale.US keeps a dot as the decimal mark, since under a locale
            // such as German "%.2f" would give "0,50", which the filter string would not read as
            // one number.
            float pitch = Float.parseFloat(pitchRatio);
            //计算atempo的配置值
            float tempoRatio = 1f / pitch;
            //格式化的字符串
            pitchSpeed = String.format(Locale.US, "%.2f", tempoRatio);
        } catch (Exception e) {
            // When pitchRatio does not parse, such as null or "abc", the speed ratio is used as
            // the atempo value instead.
            pitchSpeed = speedRatio;
        }

        // A path already set on the subscriber is kept, so the caller can choose the target;
        // otherwise one is built from the source path.
        if (TextUtils.isEmpty(subscriber.outputPath)) {
            subscriber.outputPath = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.VARIABLE_SPEED, false, audioPath);
        }

        String outPath = subscriber.outputPath;

        LogUtil.log("sir--->", speedRatio + "--->" + pitchRatio);

        String[] commands;
        // The branch is chosen by exact float comparison with 1, so "1", "1.0" and "1.00" all
        // count as unchanged. A speedRatio that is not a number throws NumberFormatException here,
        // outside the try block above.
        if (Float.parseFloat(speedRatio) == 1f && Float.parseFloat(pitchRatio) == 1f) {
            commands = new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    audioPath,
                    "-af",
                    "atempo=" + speedRatio,
                    outPath};
        } else if (Float.parseFloat(speedRatio) == 1f) {
            // The filter assumes 44100 Hz. Pitch "1.5" gives asetrate=44100*1.5, which is then
            // resampled back to 44100, and atempo=1/pitch keeps the length.
            commands = new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    audioPath,
                    "-af",
                    "asetrate=44100*" + pitchRatio + ", aresample=44100, " + "atempo=" + pitchSpeed,
                    outPath};
        } else if (Float.parseFloat(pitchRatio) == 1f) {
            // Only speed changes: atempo alone alters duration without moving the pitch, e.g.
            // "1.5" plays half again as fast.
            commands = new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    audioPath,
                    "-af",
                    "atempo=" + speedRatio,
                    outPath};
        } else {
            // Both change: the pitch chain runs first, then a second atempo applies the speed.
            // Pitch "2" and speed "1.5" give "asetrate=44100*2, aresample=44100, atempo=0.50,
            // atempo=1.5".
            commands = new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    audioPath,
                    "-af",
                    "asetrate=44100*" + pitchRatio + ", aresample=44100, " + "atempo=" + pitchSpeed + ", atempo=" + speedRatio,
                    outPath};
        }

        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(subscriber);
    }

    /**
     * 格式转换（生成新格式副本）
     */
    public static void convertFormat(String filePath, String format, @NonNull LocalAudioActivity.ConversionSubscriber subscriber) {

        // format is added after a dot, so it must be given without one, e.g. "wav" gives
        // "<path>.wav". ffmpeg chooses the encoder from that extension, because the command sets
        // no codec.
        String dstFile = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.FORMAT_CONVERSION, false, filePath) + "." + format;
        // The path is appended, not replacing earlier ones, so one subscriber can collect the
        // outputs of several calls.
        subscriber.outputPaths.add(dstFile);

        String[] commands = new String[]{
                "ffmpeg",
                "-y",
                "-i",
                filePath,
                dstFile
        };

        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(subscriber);
    }

    /**
     * 格式转换（生成新格式副本）
     */
    public static void convertFormat(String filePath, String format, @NonNull LocalAudioSearchActivity.ConversionSubscriber subscriber) {

        // Same command as the overload above; only the subscriber type differs, and it collects
        // paths in savedPaths.
        String dstFile = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.FORMAT_CONVERSION, false, filePath) + "." + format;
        subscriber.savedPaths.add(dstFile);

        String[] commands = new String[]{
                "ffmpeg",
                "-y",
                "-i",
                filePath,
                dstFile
        };

        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(subscriber);
    }

    /**
     * 双声道拆分（立体声会生成左右两个单声道文件）
     */
    public static void separateStereo(String srcFile, @NonNull LocalAudioActivity.ConversionSubscriber subscriber) {

        // The boolean flag is what makes the left and right file names differ for the same source.
        String leftFile = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.STEREO_SEPARATE, false, srcFile);
        String rightFile = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.STEREO_SEPARATE, true, srcFile);

        // Paths are added left first, then right, matching the order of the outputs in the
        // command.
        subscriber.outputPaths.add(leftFile);
        subscriber.outputPaths.add(rightFile);

        // Each -map_channel applies to the output file that follows it. 0.0.0 means input 0,
        // stream 0, channel 0, and 0.0.1 is channel 1 of the same stream. The trailing ? tells
        // ffmpeg to ignore the mapping when that channel is missing, as with a mono source.
        String[] commands = new String[]{
                "ffmpeg",
                "-y",
                "-i",
                srcFile,
                "-map_channel",
                "0.0.0?",
                leftFile,
                "-map_channel",
                "0.0.1?",
                rightFile
        };

        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(subscriber);
    }

    /**
     * 双声道拆分（立体声会生成左右两个单声道文件）
     */
    public static void separateStereo(String srcFile, @NonNull LocalAudioSearchActivity.ConversionSubscriber subscriber) {

        // Same split as the overload above, recording the two paths in savedPaths.
        String leftFile = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.STEREO_SEPARATE, false, srcFile);
        String rightFile = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.STEREO_SEPARATE, true, srcFile);

        subscriber.savedPaths.add(leftFile);
        subscriber.savedPaths.add(rightFile);

        String[] commands = new String[]{
                "ffmpeg",
                "-y",
                "-i",
                srcFile,
                "-map_channel",
                "0.0.0?",
                leftFile,
                "-map_channel",
                "0.0.1?",
                rightFile
        };

        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(subscriber);
    }

    /**
     * 立体声合成
     */
    public static void synthesizeStereo(String leftChannelPath, String rightChannelPath, @NonNull StereoSynthesisActivity.SynthesisSubscriber subscriber) {

        // The output name is derived from both input paths.
        subscriber.outputPath = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.STEREO_SYNTHESIS, false, leftChannelPath, rightChannelPath);
        String outPath = subscriber.outputPath;

        // The filter graph takes both files as inputs 0 and 1, so no path is written into it.
        // amerge puts [0:a] first and [1:a] second as the channels of one output.
        String[] commands = new String[]{
                "ffmpeg",
                "-y",
                "-i",
                leftChannelPath,
                "-i",
                rightChannelPath,
                "-filter_complex",
                "[0:a] [1:a] amerge",
                outPath
        };

        // The merged file is reported through the subscriber, whose outputPath was set above.
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(subscriber);
    }

}
