/*
 * Singleton function object that hands a MerchantConfigurationResponse to asIs and returns the
 * MerchantConfigurationResponse that asIs gives back.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.model.MerchantConfigurationResponse

object MerchantConfigurationResponseRef : (MerchantConfigurationResponse) -> MerchantConfigurationResponse {
	override fun invoke(res: MerchantConfigurationResponse): MerchantConfigurationResponse = asIs(res)
}
