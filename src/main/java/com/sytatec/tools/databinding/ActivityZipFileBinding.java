/*
 * Holds typed references to the views of the activity_zip_file layout so callers reach them
 * without lookups. bind checks the root's layout tag and then runs the constructor, which uses the
 * static id table to collect views through mapBindings, copies them into the public fields and
 * marks the binding dirty. The layout has no variables or observables, so setVariable and
 * onFieldChange always decline and executeBindings only clears the dirty flag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.R;

public class ActivityZipFileBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each layout view id to its slot in the array mapBindings returns; slot 0 is the root,
     * so ids take slots 1 to 14.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView addTv;
    public final LinearLayout bannerViewContainer;
    public final EditText editZipName;
    public final ImageView ivBack;
    public final ImageView ivZipPasswordLeft;
    public final ImageView ivZipTypeLeft;
    public final LinearLayout llZipName;
    public final RelativeLayout topLayout;
    public final RelativeLayout zipPasswordLayout;
    public final RelativeLayout zipTypeLayout;
    public final TextView passwordTv;
    public final TextView titleTv;
    public final TextView typeTv;
    public final TextView zipTv;
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1 before any
     * rebind.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.rll_top, 1);
        viewIds.put(R.id.iv_back, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.add_tv, 4);
        viewIds.put(R.id.ll_zip_name, 5);
        viewIds.put(R.id.edit_zip_name, 6);
        viewIds.put(R.id.rll_zip_password, 7);
        viewIds.put(R.id.iv_zip_passwor_left, 8);
        viewIds.put(R.id.tv_password, 9);
        viewIds.put(R.id.rll_zip_type, 10);
        viewIds.put(R.id.iv_zip_type_left, 11);
        viewIds.put(R.id.tv_type, 12);
        viewIds.put(R.id.tv_zip, 13);
        viewIds.put(R.id.banner_view_container, 14);
    }

    public ActivityZipFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 slots, the root plus the 14 ids in viewIds; each cast below throws ClassCastException
        // if the view found at that slot has another type than its field.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIds);
        this.addTv = (TextView) bindings[4];
        this.bannerViewContainer = (LinearLayout) bindings[14];
        this.editZipName = (EditText) bindings[6];
        this.ivBack = (ImageView) bindings[2];
        this.ivZipPasswordLeft = (ImageView) bindings[8];
        this.ivZipTypeLeft = (ImageView) bindings[11];
        this.llZipName = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag from the root element once mapping is done; setRootTag then
        // attaches this binding to the view passed in.
        this.rootLayout.setTag(null);
        this.topLayout = (RelativeLayout) bindings[1];
        this.zipPasswordLayout = (RelativeLayout) bindings[7];
        this.zipTypeLayout = (RelativeLayout) bindings[10];
        this.passwordTv = (TextView) bindings[9];
        this.titleTv = (TextView) bindings[3];
        this.typeTv = (TextView) bindings[12];
        this.zipTv = (TextView) bindings[13];
        setRootTag(root);
        // Runs only after every field is assigned, because it schedules executeBindings through
        // requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags out under the lock makes hasPendingBindings report false once a
            // pass has begun.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityZipFileBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a view carrying this layout's tag, as set when the layout is inflated through data
        // binding, is accepted; a null or different tag throws with that tag in the message.
        if (!"layout/activity_zip_file_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityZipFileBinding(bindingComponent, view);
    }
}
