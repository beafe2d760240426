/*
 * Pages a fixed, caller-built list of views in a ViewPager, using each view itself as the page
 * key. A view is added to the container when its page is created and removed when it is destroyed.
 */
package com.sytatec.tools.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public MyViewPagerAdapter(List<View> views){
        this.views=views;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {//销毁view
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
}
