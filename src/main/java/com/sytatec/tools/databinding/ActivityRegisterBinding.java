/*
 * Wraps the inflated activity_register view tree and keeps two EditTexts in step with a
 * LoginViewModel's phone and code fields in both directions. From model to view, setViewModel
 * marks bit 0x1 and schedules a rebind, and executeBindings then copies the two field values into
 * the EditTexts. From view to model, a TextWatcher on each field writes every edit back into the
 * matching field. The binding does not observe those fields. A value changed in the model reaches
 * the views only on the next pass caused by setViewModel or invalidateAll.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LoginViewModel;

/**
 * Typed views of activity_register. The account and password fields are two-way bound: what the
 * user types lands in the view model's phone and code, which the register request sends.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The six ids take slots 1 to 6 in this order, and the constructor casts each slot to its
        // view type.
        sViewsWithIds.put(R.id.btn_login_back, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.iv_code_close, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
        sViewsWithIds.put(R.id.tv_to_login, 6);
    }
    // views
    public final android.widget.ImageView btnLoginBack;
    public final android.widget.EditText etPhone;
    public final android.widget.EditText etCode;
    public final android.widget.ImageView ivCodeClose;
    public final android.widget.TextView btnLogin;
    public final android.widget.TextView tvToLogin;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private LoginViewModel mViewModel;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the six ids plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLoginBack = (android.widget.ImageView) bindings[1];
        this.etPhone = (android.widget.EditText) bindings[2];
        this.etCode = (android.widget.EditText) bindings[3];
        this.ivCodeClose = (android.widget.ImageView) bindings[4];
        this.btnLogin = (android.widget.TextView) bindings[5];
        this.tvToLogin = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // @={viewModel.phone} and @={viewModel.code}: the view's text flows back into the model.
        this.etPhone.addTextChangedListener(new InverseText(true));
        // Passing false selects the code field. The watchers read mViewModel on each edit, so text
        // typed before any model is set is not stored in a model.
        this.etCode.addTextChangedListener(new InverseText(false));
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inverse half of the two-way binding. Only afterTextChanged acts, once per edit with the
     * finished text, and the flag picks the phone or the code field.
     */
    private class InverseText implements TextWatcher {
        private final boolean phone;

        InverseText(boolean phone) {
            this.phone = phone;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The field is read once so that the null check and the write use the same model. With
            // no model, the text stays only in the view.
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                (phone ? viewModel.phone : viewModel.code).set(s.toString());
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks everything invalid and bit 0x1 is the view-model bit. Either one keeps
            // hasPendingBindings true.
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
        if (BR.viewModel == variableId) {
            // For BR.viewModel, a value that is not a LoginViewModel throws ClassCastException.
            // Any other id returns false.
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The bit is set under the lock and requestRebind runs outside it, so executeBindings,
            // which takes the same lock, cannot miss this change.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the model is read. A setViewModel that arrives during this
            // pass sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // setText fires the watcher, which writes the same text back into the model.
            // setIfChanged keeps this round trip from happening when nothing changed.
            setIfChanged(etPhone, viewModel.phone.get());
            setIfChanged(etCode, viewModel.code.get());
        }
    }

    private static void setIfChanged(android.widget.EditText view, String text) {
        // A null model value leaves the view alone. Equal text is skipped, so with model "138" and
        // view "138" setText is never called and the cursor stays put.
        if (text != null && !text.equals(view.getText().toString())) {
            view.setText(text);
        }
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_register is accepted. Anything else, a null tag
        // included, throws RuntimeException.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
