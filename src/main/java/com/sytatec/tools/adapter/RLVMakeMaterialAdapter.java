/*
 * Shows a fixed list of drawable resource IDs as images, and tells a MakeMaterialClickListener
 * which position was tapped. The constructor copies the IDs once, and with no setter the contents
 * never change. The listener is read only inside the click handler, so it can be set before or
 * after the rows are bound.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytatec.tools.R;

import java.util.ArrayList;
import java.util.List;

public class RLVMakeMaterialAdapter extends RecyclerView.Adapter<RLVMakeMaterialAdapter.MaterialViewHolder> {
    private Context context;
    /**
     * Holds drawable resource IDs. The entry at a position is passed to setImageResource for that
     * row.
     */
    private List<Integer> materials = new ArrayList<>();
    /**
     * Null until setOnMakeMaterialClickListener is called. Taps before then do nothing.
     */
    private MakeMaterialClickListener clickListener;

    public RLVMakeMaterialAdapter(Context context, List<Integer> materials) {
        this.context = context;
        this.materials.clear();
        this.materials.addAll(materials);
    }

    public void setOnMakeMaterialClickListener(MakeMaterialClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses item_make_material. With a null parent, RecyclerView applies default layout params
        // instead of the layout's own.
        View rootView = View.inflate(context, R.layout.item_make_material, null);
        return new MaterialViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
        holder.materialImage.setImageResource(materials.get(position));
        // Rebinding overwrites the handler left on a recycled row, so a tap always reports that
        // row's latest bound position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not bind time, so replacing the listener takes effect on
                // existing rows.
                if (clickListener != null) {
                    clickListener.onMaterialSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    class MaterialViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView materialImage;

        public MaterialViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            materialImage = rootView.findViewById(R.id.iv_tag_bg);
        }
    }

    /**
     * The position passed in indexes the list given to the constructor, because the adapter keeps
     * that order.
     */
    public interface MakeMaterialClickListener {
        void onMaterialSelected(int position);
    }
}
