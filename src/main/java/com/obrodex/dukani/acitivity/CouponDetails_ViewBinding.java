/*
 * Binds the coupon details screen's views from a root view into the fields of a CouponDetails
 * instance, and sends clicks on the toolbar back icon and the close icon to its onViewClicked. The
 * one-argument constructor uses the activity window's decor view as the root, so it must run after
 * the layout is set. unbind reverses this once: it clears the fields and both click listeners, and
 * a second call throws.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;

/**
 * Holds the target and the two clickable views so that unbind can detach their listeners after the
 * target's fields are nulled.
 */
public class CouponDetails_ViewBinding implements Unbinder {
  private CouponDetails target;

  private View tlbarBackView;

  private View ivCloseView;

  /**
   * Searches the whole window, so every required id must already be present in the activity's
   * content when this runs.
   */
  public CouponDetails_ViewBinding(CouponDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetails_ViewBinding(final CouponDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is missing from source; the
    // view is kept in a local because it serves both as a field value and as a click source.
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", ImageView.class);
    tlbarBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only fill fields; findRequiredViewAsType fails if the id is missing or
    // the view is not of the given class.
    target.tlbarText = Utils.findRequiredViewAsType(source, R.id.tlbar_text, "field 'tlbarText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btnPrice, "field 'btnPrice'", Button.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rlPrice, "field 'rlPrice'", RelativeLayout.class);
    target.ivCouponImage = Utils.findRequiredViewAsType(source, R.id.ivCouponImage, "field 'ivCouponImage'", SimpleDraweeView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tvCouponTitle, "field 'tvCouponTitle'", TextView.class);
    target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tvCouponContent, "field 'tvCouponContent'", TextView.class);
    target.btnShowCode = Utils.findRequiredViewAsType(source, R.id.btnShowCode, "field 'btnShowCode'", Button.class);
    target.tvAvailableBranches = Utils.findRequiredViewAsType(source, R.id.tvAvailableBranches, "field 'tvAvailableBranches'", TextView.class);
    target.tvBranchList = Utils.findRequiredViewAsType(source, R.id.tvBranchList, "field 'tvBranchList'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponDetails target = this.target;
    // Guards against a second unbind, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.tlbarText = null;
    target.toolbar = null;
    target.btnPrice = null;
    target.rlPrice = null;
    target.ivCouponImage = null;
    target.tvCouponTitle = null;
    target.tvCouponContent = null;
    target.btnShowCode = null;
    target.tvAvailableBranches = null;
    target.tvBranchList = null;
    target.llContent = null;
    target.ivClose = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listeners after unbinding.
    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
