/*
 * Connects the filter screen's layout to FilterActivity. The constructor finds each required view
 * under a root view, casts it and stores it in the activity's fields. Eight of those views, the
 * back and save toolbar icons and the six rating rows, also get a click listener that forwards to
 * target.onViewClicked. unbind undoes the work: it drops the target, nulls every field it set and
 * removes the eight listeners. Build one binding after the layout is inflated, and call unbind at
 * most once, since a second call throws.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind uses that null to detect a repeated
   * call.
   */
  private FilterActivity target;

  /**
   * This field and the seven below keep each clickable view. unbind can still remove its listener
   * after the activity's own field for that view has been nulled.
   */
  private View view7f090385;

  private View view7f09038b;

  private View view7f0901f4;

  private View view7f0901f2;

  private View view7f0901f1;

  private View view7f0901f0;

  private View view7f0901ef;

  private View view7f0901ee;

  /**
   * Searches the whole window's decor view, so setContentView must already have run. If it has
   * not, the first required lookup fails and the constructor throws.
   */
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class throws at once.
   * The layout therefore has to hold all 34 views.
   */
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is cast into the field, cached for
    // unbind and given the listener.
    View view;
    // Split into findRequiredView and castView rather than findRequiredViewAsType because the
    // uncast View is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    view7f090385 = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, then calls doClick. Every listener in this class forwards to the same
    // onViewClicked, so the activity has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tlbar_save, "field 'tlbarSave' and method 'onViewClicked'");
    target.tlbarSave = Utils.castView(view, R.id.tlbar_save, "field 'tlbarSave'", ImageView.class);
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and only stored.
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tlbarCart = Utils.findRequiredViewAsType(source, R.id.tlbar_cart, "field 'tlbarCart'", ImageView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.flCart, "field 'flCart'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbPricing = Utils.findRequiredViewAsType(source, R.id.rbPricing, "field 'rbPricing'", RadioGroup.class);
    target.tvPricing = Utils.findRequiredViewAsType(source, R.id.tvPricing, "field 'tvPricing'", TextView.class);
    target.rbPriceAll = Utils.findRequiredViewAsType(source, R.id.rbPriceAll, "field 'rbPriceAll'", RadioButton.class);
    target.rbPrice1 = Utils.findRequiredViewAsType(source, R.id.rbPrice1, "field 'rbPrice1'", RadioButton.class);
    target.rbPrice2 = Utils.findRequiredViewAsType(source, R.id.rbPrice2, "field 'rbPrice2'", RadioButton.class);
    target.rbPrice3 = Utils.findRequiredViewAsType(source, R.id.rbPrice3, "field 'rbPrice3'", RadioButton.class);
    target.rbPrice4 = Utils.findRequiredViewAsType(source, R.id.rbPrice4, "field 'rbPrice4'", RadioButton.class);
    target.rbPrice5 = Utils.findRequiredViewAsType(source, R.id.rbPrice5, "field 'rbPrice5'", RadioButton.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);
    target.rbAllStar = Utils.findRequiredViewAsType(source, R.id.rbAllStar, "field 'rbAllStar'", RadioButton.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    // The whole "all ratings" row is clickable, so a tap anywhere on it reaches onViewClicked with
    // the llAll view, not the radio button inside it.
    view = Utils.findRequiredView(source, R.id.llAll, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.llAll, "field 'llAll'", LinearLayout.class);
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each rating level follows the same pattern: a radio button, a RatingBar, then the clickable
    // row that contains them. Only the row gets a listener.
    target.rb5Star = Utils.findRequiredViewAsType(source, R.id.rb5Star, "field 'rb5Star'", RadioButton.class);
    target.rbs5Star = Utils.findRequiredViewAsType(source, R.id.rbs5Star, "field 'rbs5Star'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll5Star, "field 'll5Star' and method 'onViewClicked'");
    target.ll5Star = Utils.castView(view, R.id.ll5Star, "field 'll5Star'", LinearLayout.class);
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The 4-star level, in the same radio button, RatingBar and clickable row order as above.
    target.rb4Star = Utils.findRequiredViewAsType(source, R.id.rb4Star, "field 'rb4Star'", RadioButton.class);
    target.rbs4Star = Utils.findRequiredViewAsType(source, R.id.rbs4Star, "field 'rbs4Star'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll4Star, "field 'll4Star' and method 'onViewClicked'");
    target.ll4Star = Utils.castView(view, R.id.ll4Star, "field 'll4Star'", LinearLayout.class);
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb3Star = Utils.findRequiredViewAsType(source, R.id.rb3Star, "field 'rb3Star'", RadioButton.class);
    target.rbs3Star = Utils.findRequiredViewAsType(source, R.id.rbs3Star, "field 'rbs3Star'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll3Star, "field 'll3Star' and method 'onViewClicked'");
    target.ll3Star = Utils.castView(view, R.id.ll3Star, "field 'll3Star'", LinearLayout.class);
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb2Star = Utils.findRequiredViewAsType(source, R.id.rb2Star, "field 'rb2Star'", RadioButton.class);
    target.rbs2Star = Utils.findRequiredViewAsType(source, R.id.rbs2Star, "field 'rbs2Star'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll2Star, "field 'll2Star' and method 'onViewClicked'");
    target.ll2Star = Utils.castView(view, R.id.ll2Star, "field 'll2Star'", LinearLayout.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last rating level, with the last of the eight cached clickable views.
    target.rb1Star = Utils.findRequiredViewAsType(source, R.id.rb1Star, "field 'rb1Star'", RadioButton.class);
    target.rbs1Star = Utils.findRequiredViewAsType(source, R.id.rbs1Star, "field 'rbs1Star'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll1Star, "field 'll1Star' and method 'onViewClicked'");
    target.ll1Star = Utils.castView(view, R.id.ll1Star, "field 'll1Star'", LinearLayout.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled
    // cached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // After this block the activity's view fields are null, so activity code that runs after
    // unbind and uses them throws NullPointerException.
    target.tlbarBack = null;
    target.tlbarSave = null;
    target.tlbarText = null;
    target.tlbarCart = null;
    target.tvCartCount = null;
    target.flCart = null;
    target.toolbar = null;
    target.rbPricing = null;
    target.tvPricing = null;
    target.rbPriceAll = null;
    target.rbPrice1 = null;
    target.rbPrice2 = null;
    target.rbPrice3 = null;
    target.rbPrice4 = null;
    target.rbPrice5 = null;
    target.tvRating = null;
    target.rbAllStar = null;
    target.tvAll = null;
    target.llAll = null;
    target.rb5Star = null;
    target.rbs5Star = null;
    target.ll5Star = null;
    target.rb4Star = null;
    target.rbs4Star = null;
    target.ll4Star = null;
    target.rb3Star = null;
    target.rbs3Star = null;
    target.ll3Star = null;
    target.rb2Star = null;
    target.rbs2Star = null;
    target.ll2Star = null;
    target.rb1Star = null;
    target.rbs1Star = null;
    target.ll1Star = null;

    // Each anonymous listener captured the activity. Removing the listeners cuts the path from the
    // views back to the activity, and nulling the cached fields releases the views.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
  }
}
