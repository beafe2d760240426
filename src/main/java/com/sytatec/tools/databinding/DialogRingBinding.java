/*
 * Exposes the views of the ringtone sheet as public fields: cancel and confirm, three option rows
 * and three check icons. The constructor resolves them all in one pass over the view tree. The
 * layout binds no variables, so the remaining overrides keep no dirty state and never rebind.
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

import com.sytatec.tools.R;

/**
 * Binding of the ringtone sheet: three ringtone kinds with their check icons.
 */
public class DialogRingBinding extends ViewDataBinding {

    public final View tvCancel;
    public final View tvConfirm;
    public final View option0;
    public final View option1;
    public final View option2;
    public final ImageView icon0;
    public final ImageView icon1;
    public final ImageView icon2;
    /**
     * The slot numbers are array positions for mapBindings: tv_cancel lands in bindings[1] and
     * icon2 in bindings[8]. The nine-entry array therefore holds the root at 0 plus eight views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.option0, 3);
        sViewsWithIds.put(R.id.option1, 4);
        sViewsWithIds.put(R.id.option2, 5);
        sViewsWithIds.put(R.id.icon0, 6);
        sViewsWithIds.put(R.id.icon1, 7);
        sViewsWithIds.put(R.id.icon2, 8);
    }

    public DialogRingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // After mapBindings, the root's plain tag is set to null, so bind rejects this same root
        // on a second attempt.
        Object[] bindings = mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvCancel = (View) bindings[1];
        this.tvConfirm = (View) bindings[2];
        this.option0 = (View) bindings[3];
        this.option1 = (View) bindings[4];
        this.option2 = (View) bindings[5];
        this.icon0 = (ImageView) bindings[6];
        this.icon1 = (ImageView) bindings[7];
        this.icon2 = (ImageView) bindings[8];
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

    /**
     * DataBindingUtil.inflate returns a generic binding whose type comes from this method's return
     * type. If the layout maps to a different binding class, the cast fails with
     * ClassCastException here.
     */
    public static DialogRingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_audio_ring_bottom_sheet_dialog, root, attachToRoot);
    }

    public static DialogRingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_audio_ring_bottom_sheet_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRingBinding(bindingComponent, view);
    }
}
