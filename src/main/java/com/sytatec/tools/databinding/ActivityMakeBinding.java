/*
 * Binds the activity_make layout to a MakePhotoViewModel. It shows viewModel.b in the text view at
 * slot 1 and viewModel.c in verticalText. Two observable fields are watched: when either one
 * changes, its onChange method sets one bit in mDirtyFlags and returns true, and the binding base
 * then runs executeBindings again. That method rereads only the parts whose bits are set, moves
 * the field listeners to the current model's fields and writes the text. setViewModel marks the
 * whole model dirty, so both texts are refreshed.
 */
package com.sytatec.tools.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;

public class ActivityMakeBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.tv_next, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.view_white, 8);
        sViewsWithIds.put(R.id.red_view, 9);
        sViewsWithIds.put(R.id.blue_view, 10);
        sViewsWithIds.put(R.id.pic_iv, 11);
    }
    // views
    @NonNull
    public final android.view.View blueView;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    // variables
    private MakePhotoViewModel mViewModel;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.ImageView picIv;
    @NonNull
    public final android.view.View redView;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.support.v7.widget.Toolbar toolBar;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final com.sytatec.tools.view.VerticalTextView verticalText;
    @NonNull
    public final android.view.View viewWhite;
    // runtime
    private long mDirtyFlags = -1L;
    public ActivityMakeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of watched fields: slot 0 is viewModel.b and slot 1 is viewModel.c.
        // These match the first argument of updateRegistration.
        super(bindingComponent, root, 2);
        // Twelve slots hold the root, the two bound text views and the nine ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.blueView = (android.view.View) bindings[10];
        this.ivBack = (android.widget.ImageView) bindings[6];
        this.llBottom = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.picIv = (android.widget.ImageView) bindings[11];
        this.redView = (android.view.View) bindings[9];
        this.titleTv = (android.widget.TextView) bindings[5];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[3];
        this.tvNext = (android.widget.TextView) bindings[4];
        this.verticalText = (com.sytatec.tools.view.VerticalTextView) bindings[2];
        this.verticalText.setTag(null);
        this.viewWhite = (android.view.View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is part of both 0xd and 0xe, so the next pass
                // sets both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case 1 :
                setViewModel((MakePhotoViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MakePhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model rereads b and c and registers both listeners
            // again.
            mDirtyFlags |= 0x4L;
        }
        // 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot numbers are the ones given to updateRegistration in executeBindings:
                // 0 for b and 1 for c.
                return onChangeViewModelB((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelC((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelB(android.databinding.ObservableField<java.lang.String> ViewModelB, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the value dirty. Other ids are ignored and return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelC(android.databinding.ObservableField<java.lang.String> ViewModelC, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelB = null;
        java.lang.String viewModelC = null;
        android.databinding.ObservableField<java.lang.String> viewModelC1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelB1 = null;
        com.sytatec.tools.viewmodel.MakePhotoViewModel viewModel = mViewModel;

        // 0xf matches any of the four bits, and each branch below tests its own narrower mask.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is b (0x1), viewModel (0x4) and the full refresh (0x8) combined. For
                // example, a change to c alone sets only 0x2, so this branch is skipped and b's
                // text is not touched.
                if((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.b
                        viewModelB1 = viewModel.b;
                    }
                    // This runs even when the field is null, which drops the listener from a
                    // previous model's field.
                    updateRegistration(0, viewModelB1);

                    if (viewModelB1 != null) {
                        // read viewModel.b.get()
                        viewModelB = viewModelB1.get();
                    }
                }
                // 0xe is c (0x2), viewModel and the full refresh combined. A change to b alone
                // (0x1) skips this branch.
                if((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.c
                        viewModelC1 = viewModel.c;
                    }
                    updateRegistration(1, viewModelC1);

                    if (viewModelC1 != null) {
                        // read viewModel.c.get()
                        viewModelC = viewModelC1.get();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model or null field, viewModelB stays null and that null is what setText
            // receives.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelB);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verticalText, viewModelC);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.b
        flag 1 (0x2L): viewModel.c
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ActivityMakeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with `_0`, like `activity_flash_0`
        if (!"layout/activity_make_0".equals(view.getTag())) {
            // A tag from another layout, or no tag at all, throws here instead of binding the
            // wrong views.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMakeBinding(bindingComponent, view);
    }
}
