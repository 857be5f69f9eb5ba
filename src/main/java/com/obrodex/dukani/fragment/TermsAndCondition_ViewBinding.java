/*
 * Binds the two text views of a TermsAndCondition object from source, requiring each id to exist
 * as a TextView, and nulls both on unbind, which throws if called a second time.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class TermsAndCondition_ViewBinding implements Unbinder {
  private TermsAndCondition target;

  @UiThread
  public TermsAndCondition_ViewBinding(TermsAndCondition target, View source) {
    this.target = target;

    target.tvTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
    // Only fields are bound and no listeners are set, so unbind has nothing to detach.
    target.tvTermsAndConditionValue = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditionValue, "field 'tvTermsAndConditionValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndCondition target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTermsAndCondition = null;
    target.tvTermsAndConditionValue = null;
  }
}
