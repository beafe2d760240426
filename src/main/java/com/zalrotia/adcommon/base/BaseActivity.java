/*
 * Generic activity base that pairs a data-binding layout with an activity-scoped view model.
 * Subclasses supply the layout and binding variable id and override the empty hooks. onCreate runs
 * its steps in a fixed order, so binding and viewModel both exist by the time initData runs.
 * onDestroy releases the rewarded-video ad and the binding.
 */
package com.zalrotia.adcommon.base;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.util.AppMarketUtils;
import com.zalrotia.adcommon.ad.reward.StimulateAd;
import com.zalrotia.adcommon.ad.reward.StimulateAdListener;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.databinding.CommentDialogBinding;
import com.zalrotia.adcommon.login.UserModel;

/**
 * Base of every screen: inflates the layout with data binding, makes the view model from the
 * second type argument and binds it under {@link #initVariableId()}, then runs initParam,
 * initData and initViewObservable. It hands login state, user data and pay results from the
 * LiveDataBus to the set* hooks, and runs the rewarded video of screens that use one.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends AppCompatActivity {
    /**
     * May be null, so every use in this class checks it first.
     */
    protected V binding;
    /**
     * Set in onCreate and scoped to this activity, so an activity recreated after a configuration
     * change gets the same instance back.
     */
    protected VM viewModel;
    /**
     * Created in onCreate for screens that opt in, or otherwise on the first showStimulateAd.
     */
    private StimulateAd stimulateAd;
    /** Hands the rewarded video's outcome to the onStimulate* hooks. */
    private final StimulateAdListener stimulateListener = new StimulateAdListener() {
        @Override
        public void onStimulateAdSuccess() {
            onStimulateSuccessCall();
        }

        @Override
        public void onStimulateAdDismissed() {
            onStimulateSuccessDissmissCall();
        }

        @Override
        public void onFail() {
            onStimulateFallCall();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParam runs before the layout and the view model exist, so it may read the intent but
        // must not touch binding or viewModel.
        initParam();
        // A layout the binding mapper doesn't know is shown without a binding.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = createViewModel();
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
        }
        // A finishEvent from the view model closes this screen.
        viewModel.finishEvent.observe(this, close -> finish());
        // The bus keys must match the ones the posting code uses. Null values are dropped for
        // login state and pay result, but userData passes a null straight to setUserData.
        LiveDataBus.get().with("loginState", Boolean.class).observe(this, login -> {
            if (login != null) {
                setLoginState(login);
            }
        });
        LiveDataBus.get().with("userData", UserModel.DataBean.class).observe(this, this::setUserData);
        LiveDataBus.get().with("alipaySuccess", Boolean.class).observe(this, paid -> {
            if (paid != null) {
                setAlipaySuccess(paid);
            }
        });
        // Screens that opt in create and load the ad here, up front.
        if (isShowVerticllAndStimulateAd()) {
            stimulateAd = new StimulateAd(this, stimulateListener);
            stimulateAd.load();
        }
        // initData and initViewObservable run last, after the binding, the view model and the bus
        // observers are all set up.
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        // The view model class is the subclass's second type argument. The Application factory
        // builds it, so that class needs a public constructor that takes only an Application.
        return (VM) new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get((Class<BaseViewModel>) ViewModelTypes.of(getClass(), BaseActivity.class));
    }

    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * This is the binding variable the view model is set under. It is ignored when the layout has
     * no binding.
     */
    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * These defaults keep ads off, and a subclass overrides the ones it needs.
     */
    public boolean isShowBannerAd() {
        return false;
    }

    public boolean isShowNativeAd() {
        return false;
    }

    /** True for screens that offer a rewarded video. */
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    /** The rewarded video was watched. */
    public void onStimulateSuccessCall() {
    }

    /** The rewarded video was closed. */
    public void onStimulateSuccessDissmissCall() {
    }

    /** No rewarded video could be shown. */
    public void onStimulateFallCall() {
    }

    public void setAlipaySuccess(boolean success) {
    }

    public void setLoginState(boolean isLogin) {
    }

    public void setUserData(UserModel.DataBean dataBean) {
    }

    /** Shows the rewarded video; its outcome comes back through the onStimulate* hooks. */
    public void showStimulateAd() {
        // For screens that did not opt in, the ad is created and loaded at this point and then
        // shown right away.
        if (stimulateAd == null) {
            stimulateAd = new StimulateAd(this, stimulateListener);
            stimulateAd.load();
        }
        stimulateAd.show();
    }

    /** A white status bar with dark icons, or else the screen sets its own. */
    public void setIsWhite(boolean isWhite) {
        // Passing false leaves the status bar as it was.
        if (isWhite) {
            ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
        }
    }

    /** Asks for a rating: 去好评 opens the app's page in the market. */
    public void showCommentFromFeatureDialog(String message) {
        // A fresh dialog is built on each call. Both buttons dismiss it, and only the confirm
        // button goes on to open the market page for this package.
        final Dialog dialog = new Dialog(this);
        CommentDialogBinding commentBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.comment_dialog, null, false);
        commentBinding.tvCommentContent.setText(message);
        commentBinding.tvCommentCancel.setOnClickListener(v -> dialog.dismiss());
        commentBinding.tvCommentSure.setOnClickListener(v -> {
            dialog.dismiss();
            AppMarketUtils.openInMarket(this, getPackageName());
        });
        dialog.setContentView(commentBinding.getRoot());
        dialog.show();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is released and the binding unbound after super.onDestroy, so views stop
        // following the view model.
        if (stimulateAd != null) {
            stimulateAd.release();
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
