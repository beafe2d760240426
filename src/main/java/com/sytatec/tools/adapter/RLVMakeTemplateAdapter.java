/*
 * Shows a fixed set of drawable resource IDs as image rows, and reports a tapped row's position to
 * a MakeTemplateClickListener. The IDs are copied in the constructor and cannot be replaced later.
 * The listener is looked up when each click happens, so attaching it late still works for rows
 * already on screen.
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

public class RLVMakeTemplateAdapter extends RecyclerView.Adapter<RLVMakeTemplateAdapter.TemplateViewHolder> {
    private Context context;
    /**
     * Each element is a drawable resource ID. Row n shows element n through setImageResource.
     */
    private List<Integer> templates = new ArrayList<>();
    /**
     * May be null. A click with no listener set is ignored.
     */
    private MakeTemplateClickListener clickListener;

    public RLVMakeTemplateAdapter(Context context, List<Integer> templates) {
        this.context = context;
        this.templates.clear();
        this.templates.addAll(templates);
    }

    public void setOnMakeTemplateClickListener(MakeTemplateClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_make_material2 without a parent view. It looks up the same iv_tag_bg id as
        // the other picker adapters.
        View rootView = View.inflate(context, R.layout.item_make_material2, null);
        return new TemplateViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        holder.templateImage.setImageResource(templates.get(position));
        // A fresh click handler per bind replaces whatever a reused holder had, so it carries the
        // position bound here.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check happens on each click, not at bind time.
                if (clickListener != null) {
                    clickListener.onTemplateSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView templateImage;

        public TemplateViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            templateImage = rootView.findViewById(R.id.iv_tag_bg);
        }
    }

    /**
     * Callers get the row index. Because the list is copied in order, that index matches the
     * caller's original list.
     */
    public interface MakeTemplateClickListener {
        void onTemplateSelected(int position);
    }
}
