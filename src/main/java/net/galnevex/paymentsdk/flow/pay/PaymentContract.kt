/*
 * Turns a PaymentIntent into a launch Intent and maps the returned result code and extras back
 * into a GalnevexResult. The extension function reads the PaymentIntent back out of an incoming
 * Intent. Malformed results become SdkError codes A201 to A205, while the reader throws
 * SdkException codes A100 to A102.
 */
package net.galnevex.paymentsdk.flow.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import net.galnevex.paymentsdk.flow.GalnevexContract
import net.galnevex.paymentsdk.flow.GalnevexResult
import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.exception.SdkException

class PaymentContract : GalnevexContract() {

  override fun createIntent(context: Context, paymentIntent: PaymentIntent): Intent {
    return paymentIntent.toIntent(context)
  }

  /**
   * Only RESULT_OK and RESULT_CANCELED are accepted. Any other code, such as a custom code 2,
   * yields A201 without the intent being inspected.
   */
  override fun parseResult(resultCode: Int, resultIntent: Intent?): GalnevexResult<Order> {
    return when (resultCode) {
      Activity.RESULT_CANCELED, Activity.RESULT_OK -> {
        if (resultIntent == null) {
          GalnevexResult.SdkError(
            "A202",
          )
        } else {
          // The class loader is set before the extra is read so that the Order classes inside the
          // parcelled result can be resolved during unparcelling.
          resultIntent.setExtrasClassLoader(Order::class.java.classLoader)

          if (!resultIntent.hasExtra(PaymentActivity.EXTRA_RESULT)) {
            GalnevexResult.SdkError("A203")
          } else {
            when (val payload = resultIntent.getParcelableExtra<Parcelable?>(PaymentActivity.EXTRA_RESULT)) {
              is GalnevexResult<*> -> {
                when (resultCode) {
                  Activity.RESULT_OK -> {
                    // On OK, any GalnevexResult subtype passes through unchanged, including
                    // Cancelled.
                    payload as GalnevexResult<Order>
                  }
                  Activity.RESULT_CANCELED -> {
                    // A cancelled activity may only carry a Cancelled payload. A success or error
                    // payload under RESULT_CANCELED is treated as inconsistent and reported as
                    // A205.
                    if (payload !is GalnevexResult.Cancelled) GalnevexResult.SdkError("A205")
                    else payload as GalnevexResult<Order>
                  }
                  else -> error("Should not reach here")
                }
              }
              null -> {
                GalnevexResult.SdkError("A204")
              }
              else -> {
                // A parcelable of any other type is also A205, whichever of the two result codes
                // was returned.
                GalnevexResult.SdkError("A205")
              }
            }
          }
        }
      }
      else -> GalnevexResult.SdkError("A201")
    }
  }
}

/**
 * Helper method to read payment intent or throws exception.
 */
fun Intent.readPaymentIntentOrThrow(): PaymentIntent {
  // This serves the same purpose as in parseResult, here so that PaymentIntent can be resolved.
  setExtrasClassLoader(PaymentIntent::class.java.classLoader)

  if (!hasExtra(PaymentActivity.EXTRA_PAYMENT_INTENT)) {
    throw SdkException("A100")
  }

  val payload = getParcelableExtra<Parcelable?>(PaymentActivity.EXTRA_PAYMENT_INTENT)
    ?: throw SdkException("A101")

  // The checks run in order, so a missing key, a null value and a wrong type each throw their own
  // code: A100, A101 and A102.
  return if (payload !is PaymentIntent) {
    throw SdkException("A102")
  } else {
    payload
  }
}
