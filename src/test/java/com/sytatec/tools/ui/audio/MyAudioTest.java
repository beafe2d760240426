/*
 * Tests the saved-audio screen, reached by its ARouter path, with one 2 s memo.mp3 written into
 * the output folder just before the screen opens. One test reads the count text for the month
 * shown first and for a month set in the dialog. The other goes from the file's edit sheet through
 * the picker and the format sheet to a WAV output.
 */
package com.sytatec.tools.ui.audio;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatec.tools.R;
import com.sytatec.tools.state.StoragePaths;
import com.sytatec.tools.testing.Media;
import com.sytatec.tools.testing.Views;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyAudioTest extends AudioJobBase {

    private MyAudioActivity openWithOneFile() {
        new File(StoragePaths.audioDir).mkdirs();
        Media.tone(new File(StoragePaths.audioDir, "memo.mp3"), 2, 440, 1);
        return open(ARouter.getInstance().build("/qihe/MyAudioActivity"), MyAudioActivity.class);
    }

    @Test
    public void listsThisMonthsAudioAndAnotherMonthOnRequest() throws Exception {
        login(true);
        MyAudioActivity screen = openWithOneFile();
        TextView count = screen.findViewById(R.id.tv_work_num);
        // The file was written just now, so it falls in the period shown first and is counted
        // once.
        Media.await(() -> count.getText().toString().equals("剪辑了1首音频"), 5000);

        screen.findViewById(R.id.tv_cur_month).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = Views.find(picker.getWindow().getDecorView(), NumberPicker.class);
        // The first NumberPicker in the dialog is moved back by one; the file's date no longer
        // matches, so the count drops to 0.
        year.setValue(year.getValue() - 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Media.await(() -> count.getText().toString().equals("剪辑了0首音频"), 5000);
    }

    @Test
    public void convertsASavedAudioFromItsEditSheet() throws Exception {
        login(true);
        MyAudioActivity screen = openWithOneFile();
        RecyclerView list = screen.findViewById(R.id.recycler_view_audio);
        Media.await(() -> list.getChildAt(0), 5000).findViewById(R.id.layout_item_edit).performClick();
        // option_3 on the edit sheet opens LocalAudioActivity, where confirm is tapped without
        // touching any row.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_3).performClick();

        LocalAudioActivity pickScreen = open(LocalAudioActivity.class);
        pickScreen.findViewById(R.id.confirm_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.option_wav).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();

        // The wait ends once the picker is finishing, which the job reaches only after the
        // conversion; up to 30 s is allowed.
        Media.await(pickScreen::isFinishing, 30000);
        File out = output("memo@格式转换.wav");
        assertEquals("wav", Media.format(out));
        // Conversion keeps the length: 2 s in, 2.0 s out within 0.1 s.
        assertEquals(2.0, Media.duration(out), 0.1);
    }
}
