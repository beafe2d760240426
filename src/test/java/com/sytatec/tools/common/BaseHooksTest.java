/*
 * Robolectric test that builds a HookActivity hosting a HookFragment, each recording its hook
 * calls in a list. It posts login state and user data on the LiveDataBus, drains the main looper
 * so the posts arrive, then pauses and resumes to check the fragment's lazy load ran once. Finally
 * it calls finish on the activity's view model and checks the activity is finishing.
 */
package com.sytatec.tools.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.databinding.ActivityBaseBinding;
import com.zalrotia.adcommon.databinding.FragmentBaseBinding;
import com.zalrotia.adcommon.login.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The bases hand the bus's login state and user data to their hooks and show fragments once. */
@RunWith(RobolectricTestRunner.class)
public class BaseHooksTest {

    public static class HookActivity extends BaseActivity<ActivityBaseBinding, BaseViewModel> {
        /**
         * Records hook arguments in call order so the test can check both order and identity.
         */
        final List<Object> heard = new ArrayList<>();

        @Override
        public int initContentView(Bundle savedInstanceState) {
            return R.layout.activity_base;
        }

        @Override
        public int initVariableId() {
            return BR.viewModel;
        }

        @Override
        public void initData() {
            // commitNow adds the fragment synchronously under tag "f", so it exists once setup
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HookFragment(), "f").commitNow();
        }

        /**
         * Exposes the base class's viewModel field to the test.
         */
        BaseViewModel vm() {
            return viewModel;
        }

        @Override
        public void setLoginState(boolean isLogin) {
            heard.add(isLogin);
        }

        @Override
        public void setUserData(UserModel.DataBean dataBean) {
            heard.add(dataBean);
        }
    }

    public static class HookFragment extends BaseFragment<FragmentBaseBinding, BaseViewModel> {
        /**
         * Records "lazy" for each lazy load and then any login state, in order.
         */
        final List<Object> heard = new ArrayList<>();

        @Override
        public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return R.layout.fragment_base;
        }

        @Override
        public int initVariableId() {
            return BR.viewModel;
        }

        @Override
        protected void onLazyLoad() {
            heard.add("lazy");
        }

        @Override
        public void setLoginState(boolean isLogin) {
            heard.add(isLogin);
        }
    }

    @Test
    public void loginStateAndUserDataReachHooksAndFinishClosesScreen() {
        // setup runs create, start, resume and visible, so the fragment is already shown.
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        HookActivity activity = controller.get();
        HookFragment fragment = (HookFragment) activity.getSupportFragmentManager().findFragmentByTag("f");
        UserModel.DataBean user = new UserModel.DataBean();

        LiveDataBus.get().with("loginState", Boolean.class).postValue(true);
        LiveDataBus.get().with("userData", UserModel.DataBean.class).postValue(user);
        // postValue delivers only after the main looper runs, so idling it here pushes both values
        // to the hooks.
        shadowOf(Looper.getMainLooper()).idle();
        // A second resume must not trigger another lazy load, which the size checks below catch.
        controller.pause().resume();

        assertEquals(2, activity.heard.size());
        assertEquals(true, activity.heard.get(0));
        assertSame(user, activity.heard.get(1));
        // The fragment overrides no setUserData, so its list holds only the lazy marker and the
        // login state.
        assertEquals(2, fragment.heard.size());
        assertEquals("lazy", fragment.heard.get(0));
        assertEquals(true, fragment.heard.get(1));

        activity.vm().finish();
        assertTrue(activity.isFinishing());
    }
}
