package net.galnevex.paymentsdk.flow

import android.os.Parcelable

/** Invoked after a payment flow has been completed. */
interface GalnevexResultCallback<R : Parcelable> {

  /**
   * Called when the payment transactions has been complete.
   * @param result representing the payment result.
   */
  fun onResult(result: GalnevexResult<out R>)
}
