/*
 * Drives the merge screen with two generated clips, handed over as the picker does: a JSON map
 * from path to AudioItem under chosePath, with isRemax added for a mix. process waits for both
 * rows, starts the job and returns the output that auditioned finds, and each test checks its
 * length.
 */
package com.sytatec.tools.ui.audio;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.ActivityMergeBinding;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.util.ARouterNavigator;

import java.io.File;
import java.util.LinkedHashMap;

import org.junit.Test;

public class MergeAudioTest extends AudioJobBase {

    private static AudioItem item(File file) {
        AudioItem item = new AudioItem();
        item.setPath(file.getAbsolutePath());
        item.setName(file.getName());
        return item;
    }

    private File process(boolean mix, String suffix) throws Exception {
        // LinkedHashMap keeps the picks in order in the JSON, first.mp3 before second.wav.
        LinkedHashMap<String, AudioItem> chosen = new LinkedHashMap<>();
        for (AudioItem item : new AudioItem[]{item(Media.tone(new File(music, "first.mp3"), 3, 440, 1)),
                item(Media.tone(new File(music, "second.wav"), 2, 660, 2))}) {
            chosen.put(item.getPath(), item);
        }
        // as LocalAudioActivity hands the picks on
        if (mix) {
            ARouterNavigator.navigateWithStringAndBoolean("/qihe/MergeActivity", "chosePath", new Gson().toJson(chosen), "isRemax", true);
        } else {
            ARouterNavigator.navigateWithString("/qihe/MergeActivity", "chosePath", new Gson().toJson(chosen));
        }
        MergeActivity screen = open(MergeActivity.class);
        ActivityMergeBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Both rows must be bound before the start is tapped.
        Media.await(() -> binding.rlvList.getChildCount() == 2, 5000);
        binding.llContent.performClick();
        return auditioned(suffix);
    }

    @Test
    public void mergedFileIsAsLongAsItsParts() throws Exception {
        login(true);
        File out = process(false, "fir&sec@合并.mp3");
        // Merging plays the parts one after another: 3 s + 2 s = 5 s, within 0.15 s.
        assertEquals(5.0, Media.duration(out), 0.15);
    }

    @Test
    public void mixedFileIsAsLongAsTheLongestPart() throws Exception {
        login(true);
        // A mix lays the parts over each other, so the result is as long as the longer one: max(3
        // s, 2 s) = 3 s.
        assertEquals(3.0, Media.duration(process(true, "fir&sec@混音.mp3")), 0.15);
    }
}
