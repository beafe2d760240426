/*
 * Shows a bottom sheet listing six actions for one audio item, titled with the item's name, and
 * reports the tapped action index to a MoreListener. There is no confirm step: each option row
 * calls notifyOption, which closes the sheet and then fires the listener. The name can be supplied
 * before or after the layout exists, because setSelectedAudio writes it to tvName once the binding
 * is set and onCreate writes any item stored earlier. A show listener keeps the sheet fully
 * expanded on every show.
 */
package com.sytatec.tools.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.DialogMoreBinding;

public class AudioMoreBottomSheetDialog extends BottomSheetDialog {

    private Context context;
    private MoreListener listener;
    private AudioItem selectedAudio;
    private DialogMoreBinding binding;
    private BottomSheetBehavior<FrameLayout> behavior;

    private AudioMoreBottomSheetDialog(Context context, MoreListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Before onCreate the binding is still null, so only the field is stored and onCreate sets the
     * title later.
     */
    public void setSelectedAudio(AudioItem selectedAudio) {
        this.selectedAudio = selectedAudio;
        if (binding != null) {
            binding.tvName.setText(selectedAudio.getName());
        }
    }

    public static AudioMoreBottomSheetDialog create(Context context, MoreListener listener) {
        return new AudioMoreBottomSheetDialog(context, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogMoreBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        // The first show finds the design_bottom_sheet container and keeps its behavior; later
        // shows reuse that behavior and expand the sheet again.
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

        // An item with a null or empty name leaves tvName showing the layout's own text.
        if (selectedAudio != null && !TextUtils.isEmpty(selectedAudio.getName())) {
            binding.tvName.setText(selectedAudio.getName());
        }
        binding.option0.setOnClickListener(v -> notifyOption(0));
        binding.option1.setOnClickListener(v -> notifyOption(1));
        binding.option2.setOnClickListener(v -> notifyOption(2));
        binding.option3.setOnClickListener(v -> notifyOption(3));
        binding.option4.setOnClickListener(v -> notifyOption(4));
        binding.option5.setOnClickListener(v -> notifyOption(5));
    }

    /**
     * Dismisses in every case; the listener runs only when both an item and a listener are set.
     * Indexes 0 to 5 match option0 to option5.
     */
    private void notifyOption(int index) {
        dismiss();
        if (selectedAudio != null && listener != null) {
            listener.onSelect(index, selectedAudio);
        }
    }

    public interface MoreListener {
        void onSelect(int index, @NonNull AudioItem audio);
    }
}
