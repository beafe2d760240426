/*
 * Binds each AudioPlayerViewModel item into an ItemMergeBinding row on top of the
 * binding-collection adapter's own binding step. It also relays a from/to selection pair to one
 * optional SelectionListener.
 */
package com.sytatec.tools.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;

import com.sytatec.tools.databinding.ItemMergeBinding;
import com.sytatec.tools.viewmodel.AudioPlayerViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class MergeAdapter extends BindingRecyclerViewAdapter {
    public SelectionListener listener;
    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, Object item) {
        // Every item is cast to AudioPlayerViewModel, so any other item type in the list throws
        // ClassCastException here.
        bindItem(binding, bindingVariable, layoutRes, position, (AudioPlayerViewModel) item);

    }
    public void bindItem(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int position, final AudioPlayerViewModel viewModel) {
        // The library's binding runs first; then the row's own viewModel variable is set and
        // flushed at once, so the row shows the new item before it is drawn.
        super.onBindBinding(binding, bindingVariable, layoutRes, position, viewModel);
        // The cast holds only for rows inflated from the item_merge layout.
        ItemMergeBinding itemBinding = (ItemMergeBinding) binding;
        itemBinding.setViewModel(viewModel);
        itemBinding.executePendingBindings();
    }

    public void setListener(SelectionListener listener){
        this.listener=listener;
    }
    public interface SelectionListener {
        void onSelected(int from, int to);
    }
    /**
     * When no listener has been set, a dispatched selection is dropped.
     */
    public void dispatchSelected(int from, int to){
        if(listener!=null){
            listener.onSelected(from, to);
        }
    }
}
