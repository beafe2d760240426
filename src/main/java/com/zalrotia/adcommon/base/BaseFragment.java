/*
 * Generic fragment base that pairs a data-binding layout with a fragment-scoped view model. It
 * turns resume, pause, page-hint and hide changes into single visibility transitions. The view is
 * made in onCreateView and the view model in onViewCreated, so initParam runs before either and
 * initData runs after both. The binding is unbound in onDestroyView.
 */
package com.zalrotia.adcommon.base;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.zalrotia.adcommon.ad.banner.BannerAdEvent;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.login.UserModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every fragment: inflates the layout with data binding, makes the view model from the
 * second type argument and binds it under {@link #initVariableId()}, then runs initParam,
 * initData and initViewObservable. It tells the fragment when it becomes visible (onLazyLoad the
 * first time, then onVisible/onInvisible), hands login state and user data from the LiveDataBus
 * to setLoginState/setUserData, and runs the banner of fragments that show one.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    /**
     * Null when the layout has no data binding; in that case rootView is inflated directly.
     */
    protected V binding;
    protected VM viewModel;
    /**
     * This is the view handed back to the framework in both cases.
     */
    protected View rootView;
    /**
     * The last visibility reported, so onVisible or onInvisible runs only on a change.
     */
    private boolean visible;
    /**
     * Set on the first visibility and never reset in this class, so onLazyLoad runs once per
     * fragment instance even if its view is made again.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initParam runs before the layout is inflated and before the view model exists.
        initParam();
        int layoutId = initContentView(inflater, container, savedInstanceState);
        // The view is not attached to container here; the fragment manager adds the returned view
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // A layout the binding mapper doesn't know is inflated without a binding.
        rootView = binding != null ? binding.getRoot() : inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, not its activity, so two fragments of the
        // same class get separate view models.
        viewModel = createViewModel();
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
        }
        // The view model's finishEvent closes the host activity. Once the fragment is detached
        // there is no activity, and the event is ignored.
        viewModel.finishEvent.observe(this, close -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        LiveDataBus.get().with("loginState", Boolean.class).observe(this, login -> {
            if (login != null) {
                setLoginState(login);
            }
        });
        LiveDataBus.get().with("userData", UserModel.DataBean.class).observe(this, this::setUserData);
        initData();
        initViewObservable();
        if (isShowBannerAd() && getBannerContainer() != null) {
            // No ad network: the banner loads nothing and says so.
            EventBus.getDefault().post(new BannerAdEvent(false));
        }
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        // The class is the subclass's second type argument, and the Application factory needs a
        // public constructor that takes only an Application. requireActivity throws if the
        // fragment is not attached.
        return (VM) new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get((Class<BaseViewModel>) ViewModelTypes.of(getClass(), BaseFragment.class));
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void setLoginState(boolean isLogin) {
    }

    public void setUserData(UserModel.DataBean dataBean) {
    }

    /** The first time the fragment is shown. */
    protected void onLazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public boolean isShowBannerAd() {
        return false;
    }

    public boolean isShowNativeAd() {
        return false;
    }

    public boolean isShowInsertAd() {
        return false;
    }

    /** Where the banner goes; null for none. */
    protected ViewGroup getBannerContainer() {
        return null;
    }

    private void updateVisibility() {
        // Visible means three things together: resumed, the current page of a pager (the
        // user-visible hint), and not hidden by a fragment transaction. Requiring isResumed keeps
        // a setUserVisibleHint call that arrives before the fragment starts from firing callbacks
        // early.
        boolean now = isResumed() && getUserVisibleHint() && !isHidden();
        if (now == visible) {
            return;
        }
        visible = now;
        // On each change to visible, the immersion bar is set for owners that enable it,
        // onLazyLoad runs on the first time only, and then onVisible runs. Example: a pager page
        // resumed off screen stays invisible; swiping to it calls onLazyLoad then onVisible;
        // swiping away calls onInvisible; swiping back calls only onVisible.
        if (now) {
            if (this instanceof SimpleImmersionOwner && ((SimpleImmersionOwner) this).immersionBarEnabled()) {
                ((SimpleImmersionOwner) this).initImmersionBar();
            }
            if (!loaded) {
                loaded = true;
                onLazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume, pause, the page hint and hiding can each change one of the three conditions, so
        // each of these callbacks checks again.
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding with the view stops the binding from updating views that are gone. The field
        // is not cleared, so it still refers to the unbound binding until the next onCreateView.
        if (binding != null) {
            binding.unbind();
        }
    }
}
