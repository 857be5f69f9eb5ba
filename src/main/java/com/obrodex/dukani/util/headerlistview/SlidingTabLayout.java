/*
 * Builds one centred TextView tab per adapter page inside a horizontal LinearLayout, which is this
 * scroll view's only child. setViewPager creates the tabs and subscribes to the pager. Each page
 * selection repaints the tabs through markSelected and scrolls the strip toward the chosen tab.
 * The outside listener is read on every page event, so it may be set before or after setViewPager.
 * Tab backgrounds cycle through indicatorColors by tab index.
 */
package com.obrodex.dukani.util.headerlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled by the adapter's page titles.
 * Tapping a tab shows its page; the selected tab is marked with the indicator colour, and page
 * changes are passed on to the listener set with setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Starts with one colour, so the modulo in markSelected has a non-zero divisor before any
     * colours are set.
     */
    private int[] indicatorColors = {Color.DKGRAY};

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the visible width, so a few tabs still
        // span the row.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * At least one colour is needed once tabs exist, because markSelected takes the tab index
     * modulo the array length; with colours {A, B} and three tabs, tab 2 uses A.
     */
    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        markSelected();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Old tabs are dropped so that a second call does not append to the first pager's tabs;
        // with a null adapter the strip stays empty.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Twelve density-independent pixels converted to pixels with the fraction truncated,
            // e.g. 24 px at density 2.0.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            // page is a fresh copy for each iteration, so each tab's click goes to its own page
            // and not to the loop's final index.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                markSelected();
                // The bound check keeps a position beyond the built tabs from reaching for a
                // missing child; the scroll brings the tab's left edge to the view's left edge
                // where there is room.
                if (position < tabStrip.getChildCount()) smoothScrollTo(tabStrip.getChildAt(position).getLeft(), 0);
                if (listener != null) listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) listener.onPageScrollStateChanged(state);
            }
        });
        // Paints the pager's current item at once, because no onPageSelected arrives for the page
        // that is already showing.
        markSelected();
    }

    /** The tab views, in page order. */
    public LinearLayout getTabStrip() {
        return tabStrip;
    }

    private void markSelected() {
        // -1 matches no index, so before setViewPager every tab is cleared; setSelected also
        // drives any state-list drawables on the tabs.
        int selected = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            int color = indicatorColors[i % indicatorColors.length];
            tabStrip.getChildAt(i).setBackgroundColor(i == selected ? color : Color.TRANSPARENT);
            tabStrip.getChildAt(i).setSelected(i == selected);
        }
    }
}
