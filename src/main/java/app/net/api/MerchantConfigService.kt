/*
 * Declares the configuration lookup that MerchantConfigClient answers by putting the key into the
 * request path.
 */
package app.net.api

import net.galnevex.paymentsdk.model.MerchantConfigurationResponse

/**
 * Suspend function keyed by a single string; returns the merchant configuration.
 */
interface MerchantConfigService {
    suspend fun getMerchantConfiguration(id: String): MerchantConfigurationResponse
}
