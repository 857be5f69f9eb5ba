/*
 * Binds five views of a Language fragment's layout to its fields by id and type, and throws if any
 * view is missing or of a different type. unbind sets those fields back to null. No click
 * listeners are attached, so there is nothing else to release.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class Language_ViewBinding implements Unbinder {
  private Language target;

  @UiThread
  public Language_ViewBinding(Language target, View source) {
    this.target = target;

    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_loginLogo, "field 'ivLoginLogo'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_Language, "field 'tvLanguage'", TextView.class);
    target.tvLanguageBox = Utils.findRequiredViewAsType(source, R.id.tvLanguageBox, "field 'tvLanguageBox'", LinearLayout.class);
    target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Language target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginLogo = null;
    target.btnSubmit = null;
    target.tvLanguage = null;
    target.tvLanguageBox = null;
    target.tvSelectedLanguage = null;
  }
}
