/*
 * Wraps one search-result row so that callers reach its icon, name, info text and check mark
 * without repeated view lookups. The constructor resolves all four views in a single mapBindings
 * pass, clears the root's layout tag and stores the binding on the root. With no variables, every
 * binding method is a no-op.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;

/**
 * One audio row of the search results.
 */
public class ItemLayoutLocalAudioSearchBinding extends ViewDataBinding {

    public final ImageView ivSearchAudioIcon;
    public final TextView tvSearchAudioName;
    public final TextView tvSearchAudioInfo;
    public final ImageView ivSearchAudioCheck;
    /**
     * Maps the search row's ids to array slots 1 to 4, matching the casts in the constructor. A
     * mismatched slot would put the wrong view in a field or throw ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_search_audio_icon, 1);
        sViewsWithIds.put(R.id.tv_search_audio_name, 2);
        sViewsWithIds.put(R.id.tv_search_audio_info, 3);
        sViewsWithIds.put(R.id.iv_search_audio_check, 4);
    }

    public ItemLayoutLocalAudioSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.ivSearchAudioIcon = (ImageView) bindings[1];
        this.tvSearchAudioName = (TextView) bindings[2];
        this.tvSearchAudioInfo = (TextView) bindings[3];
        this.ivSearchAudioCheck = (ImageView) bindings[4];
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ItemLayoutLocalAudioSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_layout_local_audio_search, root, attachToRoot);
    }

    /**
     * Rejects any view whose tag isn't this layout's tag string. That includes a root already
     * bound by this class, since the constructor set its tag to null.
     */
    public static ItemLayoutLocalAudioSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_layout_local_audio_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLayoutLocalAudioSearchBinding(bindingComponent, view);
    }
}
