/*
 * Binds the photo-taking screen's layout to typed view references, including a SurfaceView and an
 * image view from the Fresco drawee library, without variables or expressions. bind verifies the
 * root tag, and the constructor maps the tree into 14 slots and copies each into a final field.
 * invalidateAll then schedules a pass, and that pass only clears mDirtyFlags. Callers use the
 * public fields directly.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.R;

public class ActivityTakePhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so null is passed as the include table.
        sIncludes = null;
        // Gives each id its slot index; slot 0 is the root RelativeLayout, which is why the ids
        // run from 1 to 13 and the array size is 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.camera_album_image, 3);
        sViewsWithIds.put(R.id.iv_camera, 4);
        sViewsWithIds.put(R.id.iv_xuanzhuan, 5);
        sViewsWithIds.put(R.id.camera_top_layout, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.ll_delay, 8);
        sViewsWithIds.put(R.id.iv_delay, 9);
        sViewsWithIds.put(R.id.tv_delay, 10);
        sViewsWithIds.put(R.id.tv_gonglue, 11);
        sViewsWithIds.put(R.id.camera_tips, 12);
        sViewsWithIds.put(R.id.camera_delayed_num, 13);
    }
    public final android.widget.LinearLayout bottomLayout;
    public final com.facebook.drawee.view.SimpleDraweeView cameraAlbumImage;
    public final android.widget.TextView cameraDelayedNum;
    public final android.widget.TextView cameraTips;
    public final android.widget.RelativeLayout cameraTopLayout;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivCamera;
    public final android.widget.ImageView ivDelay;
    /**
     * Field types follow the layout's widgets, not the names: ivXuanzhuan is a LinearLayout here.
     */
    public final android.widget.LinearLayout ivXuanzhuan;
    public final android.widget.LinearLayout llDelay;
    public final android.view.SurfaceView surfaceView;
    public final android.widget.TextView tvDelay;
    public final android.widget.TextView tvGonglue;
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityTakePhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are registered, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[2];
        this.cameraAlbumImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.cameraDelayedNum = (android.widget.TextView) bindings[13];
        this.cameraTips = (android.widget.TextView) bindings[12];
        this.cameraTopLayout = (android.widget.RelativeLayout) bindings[6];
        this.ivBack = (android.widget.ImageView) bindings[7];
        this.ivCamera = (android.widget.ImageView) bindings[4];
        this.ivDelay = (android.widget.ImageView) bindings[9];
        this.ivXuanzhuan = (android.widget.LinearLayout) bindings[5];
        this.llDelay = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        this.surfaceView = (android.view.SurfaceView) bindings[1];
        this.tvDelay = (android.widget.TextView) bindings[10];
        this.tvGonglue = (android.widget.TextView) bindings[11];
        // Attaches this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag in this class's mapping, so it alone marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a pass is still queued; the -1 initial value also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observables were registered; every call returns false and so triggers
        // no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping under the lock keeps a concurrent invalidateAll from being dropped; the
            // copied flags drive nothing in this class.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityTakePhotoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws on a null or foreign tag before the constructor can cast views of the wrong type.
        if (!"layout/activity_take_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTakePhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
