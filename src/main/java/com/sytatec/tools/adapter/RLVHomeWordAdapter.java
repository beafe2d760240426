/*
 * Lists document entries built from FileItem objects, choosing each row's icon from the item's
 * type and preview path and showing its name and time. Row taps and edit-icon taps go to an
 * optional listener by position. The adapter keeps a private copy of the items, which the
 * constructor fills and updateItems replaces before a full redraw; both getItemCount and binding
 * use that copy.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RLVHomeWordAdapter extends RecyclerView.Adapter<RLVHomeWordAdapter.WordViewHolder> {
    private List<FileItem> items = new ArrayList<>();
    /**
     * Indexed by position: 0 is the pdf icon, 1 word, 2 txt and 3 picture. Binding chooses only
     * among the first three.
     */
    private int[] typeIcons = new int[]{R.drawable.pdf_icon, R.drawable.word_icon, R.drawable.txt_icon, R.drawable.picture_icon};
    private Context context;
    private WordItemListener listener;

    public RLVHomeWordAdapter(Context context, List<FileItem> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    public void updateItems(List<FileItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnHomeWordClickListener(WordItemListener listener) {
        this.listener = listener;
    }


    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_word, null);
        return new WordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, final int position) {
        if (items.size() > 0) {
            FileItem item = items.get(position);
            String type = item.getType();
            // The type match is exact and case-sensitive, so only ".jpg" shows the file itself;
            // ".JPG" or ".png" go on to the preview-path check.
            if (".jpg".equals(type)) {
                holder.iconView.setImageURI(Uri.fromFile(new File(item.getPath())));
            } else {
                // Calling equals on the literal keeps the first test from throwing when imagePath
                // is null. For example, a ".docx" item with an empty preview path gets
                // typeIcons[1], while a ".png" item without one gets typeIcons[0].
                String imagePath = item.getImagePath();
                // A null or empty preview path falls back to a type icon: .txt and .doc or .docx
                // have their own, any other type the pdf one.
                if (("").equals(imagePath) || imagePath == null || TextUtils.isEmpty(imagePath)) {
                    //设置图标
                    if (".txt".equals(type)) {
                        holder.iconView.setImageResource(typeIcons[2]);
                    } else if (".doc".equals(type) || ".docx".equals(type)) {
                        holder.iconView.setImageResource(typeIcons[1]);
                    } else {
                        holder.iconView.setImageResource(typeIcons[0]);
                    }
                } else {
                    //设置图标
                    Uri uri = Uri.fromFile(new File(imagePath));
                    // A non-empty preview path is treated as a local file path and shown instead
                    // of any type icon.
                    holder.iconView.setImageURI(uri);
                }
            }

            holder.nameView.setText(item.getName());
            holder.timeView.setText(item.getTime());
        }


        //设置点击事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is read when the tap happens, so one set after binding still
                    // receives it; with no listener, the tap does nothing.
                    listener.onItemClick(position);
                }
            }
        });

        //编辑
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class WordViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private ImageView editView;

        public WordViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            editView = itemView.findViewById(R.id.iv_edit);
        }
    }

    public interface WordItemListener {
        void onItemClick(int position);

        void onItemEdit(int position);
    }
}
