/*
 * Connects ItemListing's layout to its fields and its click handler. The constructor looks up each
 * view by id, casts it to the field's type and assigns it to the activity. The back arrow, filter,
 * category, bottom cart bar and search views also get a click listener that forwards to
 * onViewClicked. Those clickable views are kept in private fields so unbind can detach their
 * listeners before clearing the activity's fields.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;
import com.obrodex.dukani.util.headerlistview.SlidingTabLayout;

public class ItemListing_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already cleared.
   */
  private ItemListing target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the other private view fields
   * below.
   */
  private View tlbarBackView;

  private View flFilterView;

  private View flCategoryView;

  private View llBottomCartView;

  private View flSearchView;

  public ItemListing_ViewBinding(ItemListing target) {
    // Searches the whole window's decor view, so it only finds views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ItemListing_ViewBinding(final ItemListing target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws at once, and the quoted text names the
    // field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has run again
    // after the first, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flFilter, "field 'flFilter' and method 'onViewClicked'");
    target.flFilter = Utils.castView(view, R.id.flFilter, "field 'flFilter'", FrameLayout.class);
    flFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlbarCategory = Utils.findRequiredViewAsType(source, R.id.tlbar_category, "field 'tlbarCategory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flCategory, "field 'flCategory' and method 'onViewClicked'");
    target.flCategory = Utils.castView(view, R.id.flCategory, "field 'flCategory'", FrameLayout.class);
    flCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", com.obrodex.dukani.util.headerlistview.SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.exItemListing = Utils.findRequiredViewAsType(source, R.id.ex_item_listing, "field 'exItemListing'", ExpandableListView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.tlbarArrow = Utils.findRequiredViewAsType(source, R.id.tlbar_arrow, "field 'tlbarArrow'", ImageView.class);
    target.flArrow = Utils.findRequiredViewAsType(source, R.id.flArrow, "field 'flArrow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llBottomCart, "field 'llBottomCart' and method 'onViewClicked'");
    target.llBottomCart = Utils.castView(view, R.id.llBottomCart, "field 'llBottomCart'", LinearLayout.class);
    llBottomCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalCartPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalCartPrice, "field 'tvTotalCartPrice'", TextView.class);
    target.tlbarFilter = Utils.findRequiredViewAsType(source, R.id.tlbar_filter, "field 'tlbarFilter'", ImageView.class);
    target.linearLayout6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
    // flSearch is bound only for its click and fills no field in the activity; its case in
    // onViewClicked opens the filter screen.
    view = Utils.findRequiredView(source, R.id.flSearch, "method 'onViewClicked'");
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemListing target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views.
    target.toolbar = null;
    target.tlbarBack = null;
    target.tlbarText = null;
    target.flFilter = null;
    target.tlbarCategory = null;
    target.flCategory = null;
    target.tabHost = null;
    target.viewPager = null;
    target.exItemListing = null;
    target.tlbarCart = null;
    target.tvCartCount = null;
    target.flCart = null;
    target.tlbarArrow = null;
    target.flArrow = null;
    target.llBottomCart = null;
    target.tvTotalCartPrice = null;
    target.tlbarFilter = null;
    target.linearLayout6 = null;

    // Each listener is removed before its reference is dropped, so a click on a view that is still
    // attached can no longer reach the activity.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    flFilterView.setOnClickListener(null);
    flFilterView = null;
    flCategoryView.setOnClickListener(null);
    flCategoryView = null;
    llBottomCartView.setOnClickListener(null);
    llBottomCartView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
