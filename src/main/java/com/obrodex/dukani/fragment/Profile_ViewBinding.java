/*
 * Fills a Profile object's view fields from an inflated layout and later empties them. The
 * constructor looks up each id under source, requiring it to exist as the named widget type, and
 * sends clicks on ivEdit to target.onViewClicked. unbind reverses this: it nulls the same fields
 * and detaches that click listener. The constructor must run before unbind, and unbind works once
 * per instance, because a second call finds target already null and throws.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrodex.dukani.R;

public class Profile_ViewBinding implements Unbinder {
  private Profile target;

  /**
   * Holds the ivEdit view apart from the target, so unbind can still remove its click listener
   * after the target's own field is nulled.
   */
  private View view7f0901b9;

  @UiThread
  public Profile_ViewBinding(final Profile target, View source) {
    this.target = target;

    View view;
    target.ivProfilepicture = Utils.findRequiredViewAsType(source, R.id.iv_profilepicture, "field 'ivProfilepicture'", SimpleDraweeView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.tvEmailID = Utils.findRequiredViewAsType(source, R.id.tvEmailID, "field 'tvEmailID'", TextView.class);
    target.llPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personalInfo, "field 'llPersonalInfo'", LinearLayout.class);
    target.tvReferralCode = Utils.findRequiredViewAsType(source, R.id.tvReferralCode, "field 'tvReferralCode'", TextView.class);
    target.llReferralCode = Utils.findRequiredViewAsType(source, R.id.llReferralCode, "field 'llReferralCode'", LinearLayout.class);
    target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tvPersonalInformation, "field 'tvPersonalInformation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvReferralCodeValue = Utils.findRequiredViewAsType(source, R.id.tvReferralCodeValue, "field 'tvReferralCodeValue'", TextView.class);
    // ivEdit is looked up once as a plain View, so one reference serves the field cast, the stored
    // copy and the listener.
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    view7f0901b9 = view;
    // The debouncing listener drops repeated clicks that arrive before the first is handled, and
    // passes the clicked view on to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLinears = Utils.findRequiredViewAsType(source, R.id.llLinears, "field 'llLinears'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Profile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind fail at the check above
    // instead of running twice.
    this.target = null;

    target.ivProfilepicture = null;
    target.ivCamera = null;
    target.tvCountryCode = null;
    target.tvMobileNumber = null;
    target.tvEmailID = null;
    target.llPersonalInfo = null;
    target.tvReferralCode = null;
    target.llReferralCode = null;
    target.tvPersonalInformation = null;
    target.tvName = null;
    target.tvReferralCodeValue = null;
    target.ivEdit = null;
    target.llLinears = null;

    // Detaching the listener drops the anonymous class's hold on the target, so the view no longer
    // keeps the Profile object reachable.
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
  }
}
