// Stand-in for the unserved ImmersionBar library: runs the owner's initImmersionBar when its fragment shows.
package com.gyf.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SimpleImmersionProxy {
    private final Fragment fragment;
    private final SimpleImmersionOwner owner;
    private boolean created;

    public SimpleImmersionProxy(Fragment fragment) {
        this.fragment = fragment;
        this.owner = (SimpleImmersionOwner) fragment;
    }

    private void apply() {
        if (created && fragment.getUserVisibleHint() && !fragment.isHidden()
                && fragment.getActivity() != null && owner.immersionBarEnabled()) {
            owner.initImmersionBar();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        apply();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        created = true;
        apply();
    }

    public void onDestroy() {
        created = false;
    }

    public void onHiddenChanged(boolean hidden) {
        apply();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        apply();
    }
}
