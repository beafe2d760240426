/*
 * Binds the fragment_home2 layout, exposing its 21 identified views, four of them RecyclerViews,
 * as public fields. bind checks the root's layout tag, and the constructor fills slots 1 to 21
 * from the id table through mapBindings, with the root in slot 0, before marking the binding
 * dirty. setVariable routes the viewModel id to setViewModel, which keeps the model in a field,
 * while executeBindings makes no view updates and only clears the dirty flags.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.HomeViewModel;

public class FragmentHome2Binding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slot order follows the put calls, for example rl_zjz to slot 1 and rlv_zip to slot 21; each
     * constructor cast must match the slot it reads.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final RecyclerView audioRecycler;
    public final ImageView ivAudio;
    public final RecyclerView imageRecycler;
    public final ImageView ivTp;
    public final ImageView ivWz;
    public final ImageView ivXingzuo;
    public final ImageView ivXingzuoIcon;
    public final ImageView ivYs;
    public final LinearLayout llXzChange;
    public final RelativeLayout pzqzLayout;
    public final TextView pzTv;
    public final RelativeLayout wjysLayout;
    public final TextView wjTv;
    public final RecyclerView wordRecycler;
    public final RelativeLayout xingzuoLayout;
    public final TextView xingzuoTv;
    public final RelativeLayout zjzLayout;
    public final TextView zjzTv;
    public final RecyclerView zipRecycler;
    private final LinearLayout rootLayout;
    private HomeViewModel mViewModel;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    public final RelativeLayout xingzuoBgLayout;
    public final TextView xingzuoDetailTv;


    static {
        viewIds.put(R.id.rl_zjz, 1);
        viewIds.put(R.id.tv_zjz, 2);
        viewIds.put(R.id.rl_wjys, 3);
        viewIds.put(R.id.tv_wj, 4);
        viewIds.put(R.id.rl_pzqz, 5);
        viewIds.put(R.id.tv_pz, 6);
        viewIds.put(R.id.rl_xingzuo, 7);
        viewIds.put(R.id.tv_xingzuo, 8);
        viewIds.put(R.id.ll_xz_change, 9);
        viewIds.put(R.id.tv_xingzuo_detail, 10);
        viewIds.put(R.id.iv_xingzuo, 11);
        viewIds.put(R.id.rl_xingzuo_bg, 12);
        viewIds.put(R.id.iv_xingzuo_icon, 13);
        viewIds.put(R.id.iv_tp, 14);
        viewIds.put(R.id.rlv_image, 15);
        viewIds.put(R.id.iv_audio, 16);
        viewIds.put(R.id.rlv_audio, 17);
        viewIds.put(R.id.iv_wz, 18);
        viewIds.put(R.id.rlv_word, 19);
        viewIds.put(R.id.iv_ys, 20);
        viewIds.put(R.id.rlv_zip, 21);
    }

    public FragmentHome2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 slots, one per id in viewIds plus the root; adding an id to the table means raising
        // this count as well.
        Object[] bindings = mapBindings(bindingComponent, root, 22, includedLayouts, viewIds);
        this.audioRecycler = (RecyclerView) bindings[17];
        this.ivAudio = (ImageView) bindings[16];
        this.imageRecycler = (RecyclerView) bindings[15];
        this.ivTp = (ImageView) bindings[14];
        this.ivWz = (ImageView) bindings[18];
        this.ivXingzuo = (ImageView) bindings[11];
        this.ivXingzuoIcon = (ImageView) bindings[13];
        this.ivYs = (ImageView) bindings[20];
        this.llXzChange = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root element now that mapping is finished.
        this.rootLayout.setTag(null);
        this.pzqzLayout = (RelativeLayout) bindings[5];
        this.pzTv = (TextView) bindings[6];
        this.wjysLayout = (RelativeLayout) bindings[3];
        this.wjTv = (TextView) bindings[4];
        this.wordRecycler = (RecyclerView) bindings[19];
        this.xingzuoLayout = (RelativeLayout) bindings[7];
        this.xingzuoBgLayout = (RelativeLayout) bindings[12];
        this.xingzuoTv = (TextView) bindings[8];
        this.xingzuoDetailTv = (TextView) bindings[10];
        this.zjzLayout = (RelativeLayout) bindings[1];
        this.zjzTv = (TextView) bindings[2];
        this.zipRecycler = (RecyclerView) bindings[21];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so other pending bits are replaced; any nonzero value keeps
            // hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; a value of another type under that id throws
        // ClassCastException, and every other id returns false so the caller learns the variable
        // is not part of this layout.
        switch (variableId) {
            case BR.viewModel:
                setViewModel((HomeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(HomeViewModel ViewModel) {
        // The model is only stored here; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock is what turns hasPendingBindings false; nothing
            // is read from the model in this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentHome2Binding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root tagged for this layout is accepted; any other tag, including null, throws
        // with the tag in the message.
        if (!"layout/fragment_home2_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentHome2Binding(bindingComponent, view);
    }
}
