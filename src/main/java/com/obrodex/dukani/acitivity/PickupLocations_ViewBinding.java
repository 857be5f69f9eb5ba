/*
 * Binds the views of a PickupLocations screen to its fields and routes taps on the toolbar back
 * button to the screen's onViewClicked. The constructor looks up each view by id under the source
 * view and fails if any is missing. unbind reverses this by nulling those fields and detaching the
 * click listener, and it may run only once.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class PickupLocations_ViewBinding implements Unbinder {
  private PickupLocations target;

  /**
   * Kept so unbind can remove the click listener even after the target's own field has been
   * cleared.
   */
  private View tlbarBackView;

  public PickupLocations_ViewBinding(PickupLocations target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PickupLocations_ViewBinding(final PickupLocations target, View source) {
    this.target = target;

    View view;
    target.lvBranches = Utils.findRequiredViewAsType(source, R.id.lvBranches, "field 'lvBranches'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // The debouncing listener drops quick repeat taps, so onViewClicked is not fired twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.tvNoBranchess = Utils.findRequiredViewAsType(source, R.id.tvNoBranchess, "field 'tvNoBranchess'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.acSearchLocation = Utils.findRequiredViewAsType(source, R.id.acSearchLocation, "field 'acSearchLocation'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    PickupLocations target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBranches = null;
    target.tlbarBack = null;
    target.tlbarText = null;
    target.tvNoBranchess = null;
    target.toolbar = null;
    target.acSearchLocation = null;

    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
  }
}
