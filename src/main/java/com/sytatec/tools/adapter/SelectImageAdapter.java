/*
 * Shows images from a list of path strings, each loaded by Glide with a shared placeholder and
 * error image. Two optional listeners report positions: one for taps on the image and one for taps
 * on the delete icon. Unlike the other adapters, this one keeps the caller's list itself, so edits
 * the caller makes show up once the adapter is notified. The listeners are checked at bind time,
 * so they should be set before the rows are bound.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sytatec.tools.R;

import java.util.List;

public  class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ViewHolder>{


    private DeleteClickListener clickListener;
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * This is the list passed to the constructor, not a copy, so getItemCount and binding always
     * read the caller's current contents.
     */
    private List<String> imagePaths;

    // 构造函数
    public SelectImageAdapter(Context context, List<String> imagePaths) {
        this.context=context;
        // A null list here would fail later, in getItemCount.
        this.imagePaths = imagePaths;
    }
    public void setClickListener(DeleteClickListener listener){
        this.clickListener=listener;
    }
    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener=listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with false applies the item root's layout_ attributes but leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_select_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Each entry is handed to Glide as is. If a load fails, loadpicture_icon stays in place of
        // the image.
        Glide.with(context).load(imagePaths.get(position)).placeholder(R.drawable.loadpicture_icon)
                .error(R.drawable.loadpicture_icon).into(viewHolder.imageView);
        // The delete handler is attached only if a listener exists at bind time. Rows bound before
        // setClickListener get no handler.
        // Without a delete listener the row has no delete button.
        viewHolder.deleteButton.setVisibility(clickListener!=null ? View.VISIBLE : View.GONE);
        // The image click is wired only when an item listener existed when this row was bound. The
        // lambda reports that bind's position.
        if (itemClickListener!=null){
            viewHolder.imageView.setOnClickListener(v -> itemClickListener.onItemClick(position));
        }
        if (clickListener!=null){
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onDeleteClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * Finds both views once, when the row is inflated. image_delect is the delete icon whose
     * visibility follows the delete listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ImageView deleteButton;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            deleteButton = view.findViewById(R.id.image_delect);

        }
    }

    public interface DeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
