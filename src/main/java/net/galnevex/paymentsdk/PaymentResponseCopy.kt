/*
 * Exposes PaymentResponse::asIs as a function value fitting ResultCallbackCoroutine's mapper.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.PaymentResponse

object PaymentResponseCopy {
    val instance: (PaymentResponse) -> PaymentResponse = PaymentResponse::asIs
}
