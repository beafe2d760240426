/*
 * Data-binding class for the activity_feedback layout, exposing four views as public fields. The
 * constructor collects them into slots by id, clears the root's layout tag and schedules a pass
 * that, with no variables, only clears the dirty flag. Get it from inflate, or from bind on a view
 * that still has the layout tag.
 */
package com.zalrotia.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sytatec.tools.R;

/**
 * Binding of activity_feedback: the feedback screen: back, the text, the contact and the send button. It has no variables.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each exposed view's resource id to its slot in the array mapBindings returns; slot 0 is
     * kept for the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView ivBack;
    public final EditText etFeedback;
    public final EditText etContact;
    public final TextView tvSubmit;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.et_feedback, 2);
        viewIds.put(R.id.et_contact, 3);
        viewIds.put(R.id.tv_submit, 4);
    }

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus the four ids; adding an id to viewIds needs a larger size.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Casts follow the layout's view types; a view of another type there throws
        // ClassCastException.
        this.ivBack = (TextView) bindings[1];
        this.etFeedback = (EditText) bindings[2];
        this.etContact = (EditText) bindings[3];
        this.tvSubmit = (TextView) bindings[4];
        // Stores this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil using the activity_feedback layout id from the
        // com.sytatec.tools R class.
        return DataBindingUtil.inflate(inflater, com.sytatec.tools.R.layout.activity_feedback, root, attachToRoot);
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than the exact layout tag, null included, throws naming the tag found.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
