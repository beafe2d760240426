// Stand-in for the unserved BRVAH 2.x library: a view holder that finds its child views.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Searches on every call, unlike BRVAH, which caches found views.
        return (V) itemView.findViewById(viewId);
    }
}
