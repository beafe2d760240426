/*
 * Shows a bottom sheet where the user picks one of six audio output formats and confirms, handing
 * the chosen format and the audio item to a ConversionListener. Callers get an instance from
 * create, pass the item with setSelectedAudio before confirm is tapped, then show it. onCreate
 * inflates the layout and wires each option row to selectFormat, which stores the format and
 * redraws the six check icons. A show listener expands the sheet fully each time it appears.
 */
package com.sytatec.tools.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.DialogConversionBinding;

/**
 * 选择音频转换格式的底部弹窗
 */
public class AudioConversionBottomSheetDialog extends BottomSheetDialog {

    private Context context;
    private ConversionListener listener;
    private DialogConversionBinding binding;
    /**
     * Format reported on confirm; it stays mp3 when the user confirms without tapping any option
     * row.
     */
    private String format = "mp3";
    private AudioItem selectedAudio;
    /**
     * Looked up on the first show and reused on later shows of the same dialog instance.
     */
    private BottomSheetBehavior<FrameLayout> behavior;

    /**
     * The constructor is private, so create is the only way to obtain an instance.
     */
    private AudioConversionBottomSheetDialog(Context context, ConversionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Must be called before confirm is tapped; while the item is null, confirm only closes the
     * sheet.
     */
    public void setSelectedAudio(AudioItem selectedAudio) {
        this.selectedAudio = selectedAudio;
    }

    public static AudioConversionBottomSheetDialog create(Context context, ConversionListener listener) {
        return new AudioConversionBottomSheetDialog(context, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogConversionBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        // The window fills the screen width and wraps its content height; clearing the
        // design_bottom_sheet container's background leaves only the inflated layout's own
        // background visible.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        // Skipping the collapsed state and setting EXPANDED makes the sheet open at full height,
        // and dragging it down hides it directly instead of stopping at a peek height.
        setOnShowListener(dialogInterface -> {
            if (behavior == null) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            } else {
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // The sheet closes before the listener runs, so the listener sees it already
            // dismissed.
            dismiss();
            if (listener != null && selectedAudio != null) {
                listener.onConvert(format, selectedAudio);
            }
        });
        binding.optionMp3.setOnClickListener(v -> selectFormat("mp3"));
        binding.optionAac.setOnClickListener(v -> selectFormat("aac"));
        binding.optionM4a.setOnClickListener(v -> selectFormat("m4a"));
        binding.optionFlac.setOnClickListener(v -> selectFormat("flac"));
        binding.optionWma.setOnClickListener(v -> selectFormat("wma"));
        binding.optionWav.setOnClickListener(v -> selectFormat("wav"));
    }

    private void selectFormat(String format) {
        this.format = format;
        // Each icon is compared against the stored format, so exactly one of the six known values
        // shows selected_icon; for example, selectFormat("aac") marks only iconAac.
        binding.iconMp3.setImageResource("mp3".equals(this.format) ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        binding.iconAac.setImageResource("aac".equals(this.format) ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        binding.iconM4a.setImageResource("m4a".equals(this.format) ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        binding.iconFlac.setImageResource("flac".equals(this.format) ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        binding.iconWma.setImageResource("wma".equals(this.format) ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        binding.iconWav.setImageResource("wav".equals(this.format) ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
    }


    /**
     * format is one of mp3, aac, m4a, flac, wma or wav; audio is the item given to
     * setSelectedAudio.
     */
    public interface ConversionListener {
        void onConvert(String format, @NonNull AudioItem audio);
    }
}
