/*
 * Wraps the inflated activity_login view tree and exposes the back image and the three sign-in
 * text views as typed fields. The static table gives each view id a fixed slot. mapBindings fills
 * the slots and the constructor casts them in that order. A LoginViewModel can be set under
 * BR.viewModel, but it is only stored: executeBindings reads nothing and just clears the dirty
 * flags. As a result, the layout never changes from model data.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LoginViewModel;

/**
 * Typed views of activity_login: back and the three sign-in buttons.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root, so the ids take slots 1 to 4. The constructor reads
        // each field from the same index.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.account_login, 2);
        sViewsWithIds.put(R.id.wechat_login, 3);
        sViewsWithIds.put(R.id.xiaomi_login, 4);
    }
    // views
    public final android.widget.ImageView back;
    public final android.widget.TextView accountLogin;
    public final android.widget.TextView wechatLogin;
    public final android.widget.TextView xiaomiLogin;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private LoginViewModel mViewModel;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 is the four ids plus the root. Adding an id to the table means raising this
        // count and reading the new slot, or the array is too short.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[1];
        this.accountLogin = (android.widget.TextView) bindings[2];
        this.wechatLogin = (android.widget.TextView) bindings[3];
        this.xiaomiLogin = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the all-ones starting value of mDirtyFlags
        // is replaced here by 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and a value that is not a LoginViewModel throws
        // ClassCastException at the cast. Every other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets no dirty bit and requests no rebind, so a new model leaves the views exactly as they
     * were.
     */
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
