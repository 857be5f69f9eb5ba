package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.MerchantConfigurationResponse;

/**
 * Suspend function keyed by a single string; returns the merchant configuration.
 */
public interface MerchantConfigService {
    public Object getMerchantConfiguration(String string, Continuation<? super MerchantConfigurationResponse> continuation);
}
