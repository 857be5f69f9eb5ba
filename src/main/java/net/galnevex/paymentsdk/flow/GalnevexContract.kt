package net.galnevex.paymentsdk.flow

import androidx.activity.result.contract.ActivityResultContract
import net.galnevex.paymentsdk.flow.pay.PaymentIntent
import net.galnevex.paymentsdk.model.Order

/**
 * Represents a contract for starting galnevex activity for a result.
 */
abstract class GalnevexContract : ActivityResultContract<PaymentIntent, GalnevexResult<out Order>>() {

  /**
   * Keys use the full class name as a prefix so they don't clash with other extras in the same
   * intent.
   */
  companion object {
    /**
     * Extras key for theme value.
     */
    const val PARAM_THEME = "net.galnevex.paymentsdk.flow.GalnevexContract.PARAM_THEME"

    /**
     * Extras key for title value.
     */
    const val PARAM_TITLE = "net.galnevex.paymentsdk.flow.GalnevexContract.PARAM_TITLE"
  }
}
