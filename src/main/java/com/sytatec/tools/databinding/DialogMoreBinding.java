/*
 * Gives typed access to the views of the audio more-actions sheet, which binds no data. Calling
 * inflate or bind builds an instance, and its constructor has the data binding library walk the
 * view tree once. That walk stores the name label and the six option views in public fields. The
 * id table fixes where each view lands in the lookup array, and the overrides report that there is
 * never anything to bind or rebind.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytatec.tools.R;

/**
 * Binding of the audio "more" sheet: file name and six actions.
 */
public class DialogMoreBinding extends ViewDataBinding {

    public final TextView tvName;
    public final View option0;
    public final View option1;
    public final View option2;
    public final View option3;
    public final View option4;
    public final View option5;
    /**
     * Maps each view id to its slot in the array filled by mapBindings. Slot 0 is the root, so the
     * slots run from 1 to 7, and the array size passed in the constructor must be one more than
     * the highest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.option0, 2);
        sViewsWithIds.put(R.id.option1, 3);
        sViewsWithIds.put(R.id.option2, 4);
        sViewsWithIds.put(R.id.option3, 5);
        sViewsWithIds.put(R.id.option4, 6);
        sViewsWithIds.put(R.id.option5, 7);
    }

    public DialogMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8 covers the root plus the seven ids. The root's plain tag is then cleared, so a
        // second bind on this same view fails the tag check in bind.
        Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvName = (TextView) bindings[1];
        this.option0 = (View) bindings[2];
        this.option1 = (View) bindings[3];
        this.option2 = (View) bindings[4];
        this.option3 = (View) bindings[5];
        this.option4 = (View) bindings[6];
        this.option5 = (View) bindings[7];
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

    public static DialogMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_audio_more_bottom_sheet_dialog, root, attachToRoot);
    }

    public static DialogMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_audio_more_bottom_sheet_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMoreBinding(bindingComponent, view);
    }
}
