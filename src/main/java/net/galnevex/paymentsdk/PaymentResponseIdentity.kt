package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.PaymentResponse

object PaymentResponseIdentity {
    /**
     * Maps through asIs; the type fits ResultCallbackCoroutine's mapper for payments.
     */
    val instance: (PaymentResponse) -> PaymentResponse = PaymentResponse::asIs
}
