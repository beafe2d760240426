/*
 * Maps the invite screen's twelve id-carrying views, plus the root, into fields in one pass so the
 * activity can fill them itself; nothing here writes to any of them. A LoginViewModel can be set
 * but is only stored. The dirty flag exists only so that hasPendingBindings reports the single
 * pass that invalidateAll schedules.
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
 * Typed views of activity_invite_register: the invite code, the invited friends and the share poster.
 */
public class ActivityInviteRegisterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids take slots 1 through 12, keeping slot 0 for the root; adding an id means a new
        // slot and a larger length in mapBindings below.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.invite_code_text, 2);
        sViewsWithIds.put(R.id.invite_text, 3);
        sViewsWithIds.put(R.id.invite_count_text, 4);
        sViewsWithIds.put(R.id.total_integral_text, 5);
        sViewsWithIds.put(R.id.invite_recycler, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.poster_layout, 8);
        sViewsWithIds.put(R.id.poster_view, 9);
        sViewsWithIds.put(R.id.invite_code_text2, 10);
        sViewsWithIds.put(R.id.close_poster, 11);
        sViewsWithIds.put(R.id.share_poster, 12);
    }
    // views
    public final android.widget.ImageView back;
    public final android.widget.TextView inviteCodeText;
    public final android.widget.TextView inviteText;
    public final android.widget.TextView inviteCountText;
    public final android.widget.TextView totalIntegralText;
    public final android.support.v7.widget.RecyclerView inviteRecycler;
    public final android.widget.TextView emptyView;
    public final android.widget.RelativeLayout posterLayout;
    public final android.widget.LinearLayout posterView;
    public final android.widget.TextView inviteCodeText2;
    public final android.widget.TextView closePoster;
    public final android.widget.TextView sharePoster;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private LoginViewModel mViewModel;

    public ActivityInviteRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0 and the twelve ids above. An id missing from the layout
        // leaves its slot, and so its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[1];
        this.inviteCodeText = (android.widget.TextView) bindings[2];
        this.inviteText = (android.widget.TextView) bindings[3];
        this.inviteCountText = (android.widget.TextView) bindings[4];
        this.totalIntegralText = (android.widget.TextView) bindings[5];
        this.inviteRecycler = (android.support.v7.widget.RecyclerView) bindings[6];
        this.emptyView = (android.widget.TextView) bindings[7];
        this.posterLayout = (android.widget.RelativeLayout) bindings[8];
        this.posterView = (android.widget.LinearLayout) bindings[9];
        this.inviteCodeText2 = (android.widget.TextView) bindings[10];
        this.closePoster = (android.widget.TextView) bindings[11];
        this.sharePoster = (android.widget.TextView) bindings[12];
        // The root is assigned last but still comes from slot 0; the order of these assignments
        // does not matter, because every slot is filled by then.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout tag makes a second bind on this view throw.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set, and executeBindings clears it whole.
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
        // Returns true only for BR.viewModel; the cast throws ClassCastException for any other
        // type under that id.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Stored without marking dirty or requesting a rebind, so no pass follows a model change.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing to observe, because the super call registered zero fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the whole pass; afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    public static ActivityInviteRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name this exact layout; a view from another layout, or one with no tag,
        // makes bind throw.
        if (!"layout/activity_invite_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInviteRegisterBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
