/*
 * Shows a bottom sheet with three choices for one audio item and reports the confirmed choice to a
 * RingListener. Option rows only mark a choice through selectOption, and nothing is sent until
 * confirm, which closes the sheet and passes the last marked index, or 0 if no row was tapped.
 * setSelectedAudio must run before confirm, because a null item makes confirm just close the
 * sheet.
 */
package com.sytatec.tools.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.DialogRingBinding;

public class AudioRingBottomSheetDialog extends BottomSheetDialog {

    private Context context;
    private RingListener listener;
    private DialogRingBinding binding;
    /**
     * Starts at 0, so confirming with no option tapped reports choice 0.
     */
    private int selectedIndex = 0;
    private AudioItem selectedAudio;

    private AudioRingBottomSheetDialog(Context context, RingListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedAudio(AudioItem selectedAudio) {
        this.selectedAudio = selectedAudio;
    }

    public static AudioRingBottomSheetDialog create(Context context, RingListener listener) {
        return new AudioRingBottomSheetDialog(context, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRingBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }//这里主要是为了让整个dialog显示完全

        binding.tvCancel.setOnClickListener(v -> dismiss());
        // The sheet is dismissed before the callback runs; cancel only dismisses and never
        // notifies.
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null && selectedAudio != null) {
                listener.onSelect(selectedIndex, selectedAudio);
            }
        });
        binding.option0.setOnClickListener(v -> selectOption(0));
        binding.option1.setOnClickListener(v -> selectOption(1));
        binding.option2.setOnClickListener(v -> selectOption(2));
    }

    /**
     * Clears all three icons, then marks the one for option; for example, selectOption(2) leaves
     * icon0 and icon1 unselected, marks icon2 and stores 2.
     */
    private void selectOption(int option) {
        binding.icon0.setImageResource(R.drawable.xuanzhong3_icon);
        binding.icon1.setImageResource(R.drawable.xuanzhong3_icon);
        binding.icon2.setImageResource(R.drawable.xuanzhong3_icon);
        switch (option) {
            case 0:
                binding.icon0.setImageResource(R.drawable.selected_icon);
                break;
            case 1:
                binding.icon1.setImageResource(R.drawable.selected_icon);
                break;
            case 2:
                binding.icon2.setImageResource(R.drawable.selected_icon);
                break;
        }
        selectedIndex = option;
    }

    public interface RingListener {
        void onSelect(int index, @NonNull AudioItem audio);
    }
}
