/*
 * Holds static sound state for the app. init stores a context and prepares a looping MediaPlayer
 * and a SoundPool that has one short effect registered under key 1. playSound plays a registered
 * key while sound is enabled. init must run first, since soundPool and soundIdMap stay null until
 * then.
 */
package com.sytatec.tools.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.sytatec.tools.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SoundPlayer {
    private static MediaPlayer mediaPlayer;
    private static SoundPool soundPool;
    private static Map<Integer, Integer> soundIdMap;
    private static boolean musicEnabled = true;
    private static boolean soundEnabled = true;
    private static Context appContext;

    // 可供 MediaPlayer 播放的资源
    private static final int[] soundResIds = {
            R.raw.takepictrue
    };

    /**
     * 初始化方法
     */
    public static void init(Context context) {
        appContext = context;
        // 初始化 MediaPlayer（播放背景音乐）
        loadMediaPlayer();
        // 初始化 SoundPool（播放快速音效）
        loadSounds();
    }

    private static void loadSounds() {
        // 初始化 SoundPool (适用于短音效)
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundIdMap = new HashMap<>();
        // 音效 1 对应拍照声
        soundIdMap.put(1, soundPool.load(appContext, R.raw.takepictrue, 1));
    }

    private static void loadMediaPlayer() {
        // 从资源数组中随机选取一个
        int index = new Random().nextInt(soundResIds.length);
        mediaPlayer = MediaPlayer.create(appContext, soundResIds[index]);
        mediaPlayer.setLooping(true); // 循环播放
    }

    /**
     * 播放音效
     * @param soundId 音效ID
     */
    public static void playSound(int soundId) {
        if (soundEnabled) {
            // The map turns the caller's key into the pool's loaded ID; playback uses full volume
            // on both sides, no loop and normal rate.
            Integer loadedId = soundIdMap.get(soundId);
            // 未注册的音效 ID 不播放
            if (loadedId != null) {
                soundPool.play(loadedId, 1, 1, 1, 0, 1);
            }
        }
    }
}
