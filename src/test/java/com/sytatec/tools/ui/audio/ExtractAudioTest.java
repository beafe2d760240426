package com.sytatec.tools.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatec.tools.R;
import com.sytatec.tools.testing.FakeMediaStore;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.ui.main.VipActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExtractAudioTest extends AudioJobBase {

    private AllVideoActivity openWithVideo() throws Exception {
        FakeMediaStore.add(Media.video(new File(music, "clip.mp4"), 3));
        AllVideoActivity screen = open(ARouter.getInstance().build("/qihe/AllVideoActivity"), AllVideoActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Media.await(() -> list.getChildAt(0), 5000).performClick();
        View extract = screen.findViewById(R.id.extract_button);
        assertTrue(extract.isEnabled());
        extract.performClick();
        return screen;
    }

    @Test
    public void extractsTheSoundTrackAsMp3IntoTheAudioFolder() throws Exception {
        login(true);
        openWithVideo();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.option_mp3).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();

        File out = auditioned("clip@提取.mp3");
        assertEquals("mp3", Media.audio(out, "codec_name"));
        assertEquals(3.0, Media.duration(out), 0.2);
    }

    @Test
    public void nonMemberIsSentToVip() throws Exception {
        login(false);
        openWithVideo();
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.design.widget.BottomSheetDialog);
    }
}
