/*
 * Extends FragmentPagerAdapter so that each page also supplies a tab drawable and a toolbar title,
 * both chosen by subclasses for each page position.
 */
package com.obrodex.dukani.util.headerlistview;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of fragments under a SlidingTabLayout: besides the page title, each page names its tab
 * icon and the toolbar title to show while it is selected.
 */
public abstract class SlidingFragmentPagerAdapter extends FragmentPagerAdapter {

    public SlidingFragmentPagerAdapter(FragmentManager fm) {
        // Only the current page's fragment is moved to RESUMED; the other pages stop at STARTED,
        // so onResume signals that a page has become the visible one.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public abstract Drawable getPageDrawable(int position);

    public abstract String getToolbarTitle(int position);
}
