/*
 * Fills a ChooseDeliveryTime activity's fields with its toolbar, proceed button, titles, no-data
 * labels, grids and linear layouts, and routes back and proceed clicks to its onViewClicked.
 * Construction looks up every field under the given root view, or under the window's decor view
 * when no root is given. unbind reverses this by nulling every field and detaching both click
 * listeners, and it throws if called a second time.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

/**
 * Implements Unbinder so whoever keeps this binding can release it through that interface.
 */
public class ChooseDeliveryTime_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null once unbind has run.
   */
  private ChooseDeliveryTime target;

  /**
   * Back view, kept only so unbind can detach its listener.
   */
  private View view7f090385;

  /**
   * Proceed button, kept for the same reason.
   */
  private View view7f0900a3;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ChooseDeliveryTime_ViewBinding(ChooseDeliveryTime target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another type, raises an exception naming
   * the field, so the layout must hold all the ids below.
   */
  public ChooseDeliveryTime_ViewBinding(final ChooseDeliveryTime target, View source) {
    this.target = target;

    View view;
    // Back and proceed are found as plain views and then cast, so the same instance gets the
    // field, the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    view7f090385 = view;
    // Clicks go to the activity's single onViewClicked, which receives the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    view7f0900a3 = view;
    // The proceed listener is debounced too, so a click that arrives while another is still
    // pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, views are bound without listeners, so any click handling for them has to come
    // from the activity itself.
    target.tvDeliveryTimeValue = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTimeValue, "field 'tvDeliveryTimeValue'", TextView.class);
    target.tvChildTitle1 = Utils.findRequiredViewAsType(source, R.id.tvChildTitle1, "field 'tvChildTitle1'", TextView.class);
    // Each fast-suffixed field is looked up by its own id, separate from the matching plain one.
    // Both have the same type, so swapping the two ids in the layout would not raise an error.
    target.tvChildTitle1fast = Utils.findRequiredViewAsType(source, R.id.tvChildTitle1fast, "field 'tvChildTitle1fast'", TextView.class);
    target.tvChildTitle2 = Utils.findRequiredViewAsType(source, R.id.tvChildTitle2, "field 'tvChildTitle2'", TextView.class);
    target.tvChildTitle3 = Utils.findRequiredViewAsType(source, R.id.tvChildTitle3, "field 'tvChildTitle3'", TextView.class);
    target.tvChildTitle4 = Utils.findRequiredViewAsType(source, R.id.tvChildTitle4, "field 'tvChildTitle4'", TextView.class);
    target.tvChildTitle5 = Utils.findRequiredViewAsType(source, R.id.tvChildTitle5, "field 'tvChildTitle5'", TextView.class);
    target.tvChildTitle6 = Utils.findRequiredViewAsType(source, R.id.tvChildTitle6, "field 'tvChildTitle6'", TextView.class);
    target.tvChildTitle7 = Utils.findRequiredViewAsType(source, R.id.tvChildTitle7, "field 'tvChildTitle7'", TextView.class);
    // Besides the numbered labels from 1 to 7 and 1fast, two unnumbered labels follow: tvNoData
    // and tvNoDatafast.
    target.tvNoData1 = Utils.findRequiredViewAsType(source, R.id.tvNoData1, "field 'tvNoData1'", TextView.class);
    target.tvNoData1fast = Utils.findRequiredViewAsType(source, R.id.tvNoData1fast, "field 'tvNoData1fast'", TextView.class);
    target.tvNoData2 = Utils.findRequiredViewAsType(source, R.id.tvNoData2, "field 'tvNoData2'", TextView.class);
    target.tvNoData3 = Utils.findRequiredViewAsType(source, R.id.tvNoData3, "field 'tvNoData3'", TextView.class);
    target.tvNoData4 = Utils.findRequiredViewAsType(source, R.id.tvNoData4, "field 'tvNoData4'", TextView.class);
    target.tvNoData5 = Utils.findRequiredViewAsType(source, R.id.tvNoData5, "field 'tvNoData5'", TextView.class);
    target.tvNoData6 = Utils.findRequiredViewAsType(source, R.id.tvNoData6, "field 'tvNoData6'", TextView.class);
    target.tvNoData7 = Utils.findRequiredViewAsType(source, R.id.tvNoData7, "field 'tvNoData7'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvNoDatafast = Utils.findRequiredViewAsType(source, R.id.tvNoDatafast, "field 'tvNoDatafast'", TextView.class);
    // The two delivery time labels come as a plain and a fast pair, like the titles and grids.
    target.tvDeliveyTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveyTime, "field 'tvDeliveyTime'", TextView.class);
    target.tvDeliveyTimefast = Utils.findRequiredViewAsType(source, R.id.tvDeliveyTimefast, "field 'tvDeliveyTimefast'", TextView.class);
    // Grids exist for 1 to 7, with an extra fast variant only for 1 and 3. The titles have a fast
    // variant only for 1.
    target.Grid1 = Utils.findRequiredViewAsType(source, R.id.Grid1, "field 'Grid1'", GridView.class);
    target.Grid1fast = Utils.findRequiredViewAsType(source, R.id.Grid1fast, "field 'Grid1fast'", GridView.class);
    target.Grid2 = Utils.findRequiredViewAsType(source, R.id.Grid2, "field 'Grid2'", GridView.class);
    target.Grid3 = Utils.findRequiredViewAsType(source, R.id.Grid3, "field 'Grid3'", GridView.class);
    target.Grid3fast = Utils.findRequiredViewAsType(source, R.id.Grid3fast, "field 'Grid3fast'", GridView.class);
    target.Grid4 = Utils.findRequiredViewAsType(source, R.id.Grid4, "field 'Grid4'", GridView.class);
    target.Grid5 = Utils.findRequiredViewAsType(source, R.id.Grid5, "field 'Grid5'", GridView.class);
    target.Grid6 = Utils.findRequiredViewAsType(source, R.id.Grid6, "field 'Grid6'", GridView.class);
    target.Grid7 = Utils.findRequiredViewAsType(source, R.id.Grid7, "field 'Grid7'", GridView.class);
    // Linear layouts are bound only for 3 to 7; numbers 1 and 2 have none in this binding.
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
    target.linear4 = Utils.findRequiredViewAsType(source, R.id.linear4, "field 'linear4'", LinearLayout.class);
    target.linear5 = Utils.findRequiredViewAsType(source, R.id.linear5, "field 'linear5'", LinearLayout.class);
    target.linear6 = Utils.findRequiredViewAsType(source, R.id.linear6, "field 'linear6'", LinearLayout.class);
    target.linear7 = Utils.findRequiredViewAsType(source, R.id.linear7, "field 'linear7'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseDeliveryTime target = this.target;
    // A second call throws, so the holder must call unbind on this binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, which keeps this list easy to match
    // against the constructor when a view is added or removed.
    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.btnProceed = null;
    target.tvDeliveryTimeValue = null;
    target.tvChildTitle1 = null;
    target.tvChildTitle1fast = null;
    target.tvChildTitle2 = null;
    target.tvChildTitle3 = null;
    target.tvChildTitle4 = null;
    target.tvChildTitle5 = null;
    target.tvChildTitle6 = null;
    target.tvChildTitle7 = null;
    target.tvNoData1 = null;
    target.tvNoData1fast = null;
    target.tvNoData2 = null;
    target.tvNoData3 = null;
    target.tvNoData4 = null;
    target.tvNoData5 = null;
    target.tvNoData6 = null;
    target.tvNoData7 = null;
    target.tvNoData = null;
    target.tvNoDatafast = null;
    target.tvDeliveyTime = null;
    target.tvDeliveyTimefast = null;
    target.Grid1 = null;
    target.Grid1fast = null;
    target.Grid2 = null;
    target.Grid3 = null;
    target.Grid3fast = null;
    target.Grid4 = null;
    target.Grid5 = null;
    target.Grid6 = null;
    target.Grid7 = null;
    target.linear3 = null;
    target.linear4 = null;
    target.linear5 = null;
    target.linear6 = null;
    target.linear7 = null;

    // Both listeners are detached first, which releases the anonymous classes' hold on the
    // activity, and then the saved views are nulled.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
