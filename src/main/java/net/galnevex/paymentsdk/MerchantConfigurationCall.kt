/*
 * Wraps the merchant configuration fetch, keyed by GalnevexPaymentAPI's merchant key, as a
 * no-argument suspend call.
 */
package net.galnevex.paymentsdk

import app.di.ServiceLocator

class MerchantConfigurationCall {

    /**
     * The merchant key is read on every call, so the current key is used.
     */
    suspend operator fun invoke() = ServiceLocator
        .getMerchantConfigService()
        .getMerchantConfiguration(GalnevexPaymentAPI.merchantKey())
}
