// Stand-in for the unserved ImmersionBar library: a fragment that sets up its own status bar.
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {
    void initImmersionBar();

    boolean immersionBarEnabled();
}
