/*
 * Keeps a scrap list of page views. destroyItem takes a page out of the container and pushes it
 * onto the list, and instantiateItem pops the most recent one and hands it to the subclass's
 * getView to rebind for the new position. The view itself is the page key, so isViewFromObject is
 * a plain identity test.
 */
package com.alrilia.ylx.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that hands the pages it took down back to getView as convertView, like a list
 * adapter does.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final List<View> scrap = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taking from the end of the ArrayList avoids shifting elements; null tells getView to
        // build a fresh view.
        View convertView = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
