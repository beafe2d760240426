/*
 * Builds a stereo file from two 3 s clips picked for the left and right channel slots. pick taps a
 * slot, checks that the picker was started for a result, and answers with an AudioItem under data.
 * synthesize then starts the job and checks that the output has 2 channels and lasts 3 s.
 */
package com.sytatec.tools.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.testing.Media;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class StereoSynthesisTest extends AudioJobBase {

    private void pick(StereoSynthesisActivity screen, int view, File file) {
        screen.findViewById(view).performClick();
        // The request is kept so the result goes back to the same request.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LocalAudioActivity.class.getName(), nextStarted().getComponent().getClassName());
        AudioItem item = new AudioItem();
        item.setPath(file.getAbsolutePath());
        item.setName(file.getName());
        // what LocalAudioActivity returns for FROM_STEREO_SYNTHESIS
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", item));
    }

    private void synthesize(String left, String right, String suffix) throws Exception {
        login(true);
        StereoSynthesisActivity screen = open(ARouter.getInstance().build("/qihe/StereoSynthesisActivity"), StereoSynthesisActivity.class);
        pick(screen, R.id.layout_left_channel, Media.tone(new File(music, left), 3, 440, 1));
        pick(screen, R.id.layout_right_channel, Media.tone(new File(music, right), 3, 880, 1));
        screen.findViewById(R.id.tv_top_next_step).performClick();

        File out = auditioned(suffix);
        // channels comes back as a string, so "2" is compared, not a number.
        assertEquals("2", Media.audio(out, "channels"));
        assertEquals(3.0, Media.duration(out), 0.15);
    }

    @Test
    public void twoMonoFilesBecomeOneStereoFile() throws Exception {
        // The expected name joins the first three letters of each input with & before the tool's
        // tag: lef&rig.
        synthesize("left.mp3", "right.mp3", "lef&rig@立体声合成.mp3");
    }

    @Test
    public void namesWithCommasBracketsAndQuotesWorkToo() throws Exception {
        // Spaces, commas, brackets, a quote and a semicolon in the input names must not break the
        // job; only the shared ending is given to auditioned here.
        synthesize("take 1, left [a].mp3", "it's; right.mp3", "@立体声合成.mp3");
    }
}
