/*
 * Shows a bottom sheet offering four numbered edit actions for one audio item and reports the
 * chosen index to an EditListener. Tapping an option row marks it, closes the sheet and fires the
 * listener at once. The confirm button fires with the last marked index, which is 0 if no row was
 * tapped. Callers get the dialog from create and must set the item with setSelectedAudio before
 * any tap, because no callback fires while it is null.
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
import com.sytatec.tools.databinding.DialogEditBinding;

public class AudioEditBottomSheetDialog extends BottomSheetDialog {

    private Context context;
    private EditListener listener;
    private DialogEditBinding binding;
    /**
     * Index sent on confirm; it starts at 0 and is overwritten by selectOption.
     */
    private int selectedIndex = 0;
    private AudioItem selectedAudio;

    private AudioEditBottomSheetDialog(Context context, EditListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedAudio(AudioItem selectedAudio) {
        this.selectedAudio = selectedAudio;
    }

    public static AudioEditBottomSheetDialog create(Context context, EditListener listener) {
        return new AudioEditBottomSheetDialog(context, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEditBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        // The window fills the width and wraps content, and clearing design_bottom_sheet's
        // background leaves only the inflated layout's background visible.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }//这里主要是为了让整个dialog显示完全

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null && selectedAudio != null) {
                listener.onEdit(selectedIndex, selectedAudio);
            }
        });
        // Each option row runs the same sequence of marking its icon, dismissing and then
        // notifying with the index just stored, so no confirm tap is needed.
        binding.option0.setOnClickListener(v -> {
            selectOption(0);
            dismiss();
            if (listener != null && selectedAudio != null) {
                listener.onEdit(selectedIndex, selectedAudio);
            }
        });
        binding.option1.setOnClickListener(v -> {
            selectOption(1);
            dismiss();
            if (listener != null && selectedAudio != null) {
                listener.onEdit(selectedIndex, selectedAudio);
            }
        });
        binding.option2.setOnClickListener(v -> {
            selectOption(2);
            dismiss();
            if (listener != null && selectedAudio != null) {
                listener.onEdit(selectedIndex, selectedAudio);
            }
        });
        binding.option3.setOnClickListener(v -> {
            selectOption(3);
            dismiss();
            if (listener != null && selectedAudio != null) {
                listener.onEdit(selectedIndex, selectedAudio);
            }
        });
    }

    /**
     * Resets all four icons to the unselected drawable before marking one, so a previous mark
     * never lingers. A value outside 0 to 3 leaves no icon marked but is still stored as
     * selectedIndex.
     */
    private void selectOption(int option) {
        binding.icon0.setImageResource(R.drawable.xuanzhong3_icon);
        binding.icon1.setImageResource(R.drawable.xuanzhong3_icon);
        binding.icon2.setImageResource(R.drawable.xuanzhong3_icon);
        binding.icon3.setImageResource(R.drawable.xuanzhong3_icon);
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
            case 3:
                binding.icon3.setImageResource(R.drawable.selected_icon);
                break;
        }
        selectedIndex = option;
    }

    /**
     * index is 0 to 3, as set by an option row or by confirm; audio is the item given to
     * setSelectedAudio.
     */
    public interface EditListener {
        void onEdit(int index, @NonNull AudioItem audio);
    }
}
