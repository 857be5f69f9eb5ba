@file:JvmName("PaymentContractKt")

package net.galnevex.paymentsdk.flow.pay

import android.content.Intent
import android.os.Parcelable
import net.galnevex.paymentsdk.model.exception.SdkException

/**
 * Helper method to read payment intent or throws exception.
 */
fun Intent.readPaymentIntentOrThrow(): PaymentIntent {
  // Set before any extra is read so PaymentIntent can be unparcelled.
  setExtrasClassLoader(PaymentIntent::class.java.classLoader)

  // A missing key throws A100, a null value A101, and a wrong type A102.
  if (!hasExtra(PaymentActivity.EXTRA_PAYMENT_INTENT)) {
    throw SdkException("A100")
  }

  val payload = getParcelableExtra<Parcelable?>(PaymentActivity.EXTRA_PAYMENT_INTENT)
    ?: throw SdkException("A101")

  return if (payload !is PaymentIntent) {
    throw SdkException("A102")
  } else {
    payload
  }
}
