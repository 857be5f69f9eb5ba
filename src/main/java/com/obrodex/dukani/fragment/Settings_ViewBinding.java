/*
 * Fills a Settings fragment's view fields from its layout and clears them on unbind. The
 * constructor requires each id to exist with its widget type and routes clicks on the
 * change-password text to target.onViewClicked. unbind nulls the four fields and removes that
 * listener, and it may run only once.
 */
package com.obrodex.dukani.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  /**
   * Keeps the change-password view so its listener can still be removed after the target's field
   * is cleared.
   */
  private View view7f0903b1;

  @UiThread
  public Settings_ViewBinding(final Settings target, View source) {
    this.target = target;

    View view;
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_loginLogo, "field 'ivLoginLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "field 'tvChangePassword' and method 'onViewClicked'");
    target.tvChangePassword = Utils.castView(view, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
    view7f0903b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument here, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.tvSubscribeforNewsLetter = Utils.findRequiredViewAsType(source, R.id.tvSubscribeforNewsLetter, "field 'tvSubscribeforNewsLetter'", TextView.class);
    target.swSubscribe = Utils.findRequiredViewAsType(source, R.id.swSubscribe, "field 'swSubscribe'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Settings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginLogo = null;
    target.tvChangePassword = null;
    target.tvSubscribeforNewsLetter = null;
    target.swSubscribe = null;

    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
  }
}
