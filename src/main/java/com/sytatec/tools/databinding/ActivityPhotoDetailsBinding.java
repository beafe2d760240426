/*
 * Gives typed access to the photo-details layout's views, including a Banner and two groups of
 * size text views, and binds no variables or expressions. The constructor takes 22 slots from
 * mapBindings and casts each one, so each id must hold a view compatible with its cast or a
 * ClassCastException is thrown. The single dirty bit set by invalidateAll is cleared by
 * executeBindings without any view update, and bind only accepts a root tagged with this layout's
 * string.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.R;

public class ActivityPhotoDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.tv_photo_album, 5);
        sViewsWithIds.put(R.id.tv_take_picture, 6);
        // view_line is held as a plain View, not a widget subclass.
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.rll_1, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        // The view with id ll_1 in slot 10 is exposed as the field secondLayout, not under a name
        // built from its id.
        sViewsWithIds.put(R.id.ll_1, 10);
        sViewsWithIds.put(R.id.tv_x_mm, 11);
        sViewsWithIds.put(R.id.tv_y_mm, 12);
        sViewsWithIds.put(R.id.tv_x_px, 13);
        sViewsWithIds.put(R.id.tv_y_px, 14);
        sViewsWithIds.put(R.id.rll_2, 15);
        sViewsWithIds.put(R.id.tv_bg_color, 16);
        sViewsWithIds.put(R.id.tv_bg_size, 17);
        sViewsWithIds.put(R.id.tv_miaoshu, 18);
        sViewsWithIds.put(R.id.tv_miaoshu_top, 19);
        sViewsWithIds.put(R.id.tv_1, 20);
        // The banner takes the last slot, 21, which sets the array size of 22 below.
        sViewsWithIds.put(R.id.banner, 21);
    }
    // views
    public final com.youth.banner.Banner banner;
    public final android.widget.ImageView ivBack;
    public final android.widget.LinearLayout llBottom;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rll1;
    public final android.widget.RelativeLayout rll2;
    public final android.widget.LinearLayout secondLayout;
    public final android.widget.TextView titleTv;
    public final android.support.v7.widget.Toolbar toolBar;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tvBgColor;
    public final android.widget.TextView tvBgSize;
    public final android.widget.TextView tvMiaoshu;
    public final android.widget.TextView tvMiaoshuTop;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPhotoAlbum;
    public final android.widget.TextView tvTakePicture;
    public final android.widget.TextView tvXMm;
    public final android.widget.TextView tvXPx;
    public final android.widget.TextView tvYMm;
    public final android.widget.TextView tvYPx;
    public final android.view.View viewLine;

    public ActivityPhotoDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 slots: slot 0 is the root, found without an id entry, and slots 1 to 21 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[21];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.llBottom = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views are reached through the id table.
        this.mboundView0.setTag(null);
        this.rll1 = (android.widget.RelativeLayout) bindings[8];
        this.rll2 = (android.widget.RelativeLayout) bindings[15];
        // Slot 10 is the ll_1 view listed in the id table.
        this.secondLayout = (android.widget.LinearLayout) bindings[10];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tv1 = (android.widget.TextView) bindings[20];
        this.tvBgColor = (android.widget.TextView) bindings[16];
        this.tvBgSize = (android.widget.TextView) bindings[17];
        this.tvMiaoshu = (android.widget.TextView) bindings[18];
        this.tvMiaoshuTop = (android.widget.TextView) bindings[19];
        this.tvName = (android.widget.TextView) bindings[9];
        this.tvPhotoAlbum = (android.widget.TextView) bindings[5];
        this.tvTakePicture = (android.widget.TextView) bindings[6];
        this.tvXMm = (android.widget.TextView) bindings[11];
        this.tvXPx = (android.widget.TextView) bindings[13];
        this.tvYMm = (android.widget.TextView) bindings[12];
        this.tvYPx = (android.widget.TextView) bindings[14];
        this.viewLine = (android.view.View) bindings[7];
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected; onFieldChange likewise always returns
        // false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }

    public static ActivityPhotoDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, a null tag included, throws
        // RuntimeException naming the tag.
        if (!"layout/activity_photo_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoDetailsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
