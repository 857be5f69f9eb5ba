package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.MerchantConfigurationResponse

object MerchantConfigurationResponseIdentity {
    /**
     * Maps through asIs; the type fits ResultCallbackCoroutine's mapper for merchant
     * configuration.
     */
    val instance: (MerchantConfigurationResponse) -> MerchantConfigurationResponse =
        MerchantConfigurationResponse::asIs
}
