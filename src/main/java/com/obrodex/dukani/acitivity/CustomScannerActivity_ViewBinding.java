/*
 * Looks up the scanner screen's back view and barcode view inside a root view, stores them in a
 * CustomScannerActivity, and sends back-view clicks to its onViewClicked; unbind clears both
 * fields and the listener and throws if it is called twice.
 */
package com.obrodex.dukani.acitivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.dukani.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomScannerActivity_ViewBinding implements Unbinder {
  private CustomScannerActivity target;

  private View tlbarBackView;

  public CustomScannerActivity_ViewBinding(CustomScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomScannerActivity_ViewBinding(final CustomScannerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tlbar_back, "field 'tlbarBack' and method 'onViewClicked'");
    // The back control is cast to TextView here, so the layout's tlbar_back must be a TextView or
    // a subclass, otherwise castView fails.
    target.tlbarBack = Utils.castView(view, R.id.tlbar_back, "field 'tlbarBack'", TextView.class);
    tlbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the view id differ; dbv_barcode is the id that must exist in the layout.
    target.dbvScanner = Utils.findRequiredViewAsType(source, R.id.dbv_barcode, "field 'dbvScanner'", DecoratedBarcodeView.class);
  }

  @Override
  public void unbind() {
    CustomScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlbarBack = null;
    target.dbvScanner = null;

    tlbarBackView.setOnClickListener(null);
    tlbarBackView = null;
  }
}
