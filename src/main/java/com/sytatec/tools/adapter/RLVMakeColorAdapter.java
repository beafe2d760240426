/*
 * Shows a list of drawable resource IDs as images, and reports the position of a tapped image to a
 * MakeColorClickListener. The constructor copies the IDs, and there is no setter, so the items
 * stay fixed for the adapter's life. A listener can be attached at any time, because it is read
 * only when a click happens.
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

public class RLVMakeColorAdapter extends RecyclerView.Adapter<RLVMakeColorAdapter.ColorViewHolder> {
    private Context context;
    /**
     * Each entry is a drawable resource ID that goes straight to setImageResource.
     */
    private List<Integer> colors = new ArrayList<>();
    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    private MakeColorClickListener clickListener;

    public RLVMakeColorAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setOnMakeColorClickListener(MakeColorClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_ attributes do not take effect.
        View rootView = View.inflate(context, R.layout.item_make_color, null);
        return new ColorViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        holder.colorImage.setImageResource(colors.get(position));
        // Each bind installs a new listener, replacing the one a recycled holder carried from its
        // earlier row. The listener reports the position it was bound with.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the rows were bound still
                // receives clicks.
                if (clickListener != null) {
                    clickListener.onColorSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView colorImage;

        public ColorViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            colorImage = rootView.findViewById(R.id.iv_tag_bg);
        }
    }

    /**
     * Receives an index into the copied ID list, which the caller maps back to its own list.
     */
    public interface MakeColorClickListener {
        void onColorSelected(int position);
    }
}
