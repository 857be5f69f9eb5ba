package app.di

import api.einvoice.http.AuthenticationClient
import api.einvoice.http.EInvoiceClient
import api.einvoice.http.MerchantConfigClient
import api.einvoice.http.OrderClient
import api.einvoice.http.PaymentCanceller
import api.einvoice.http.PaymentClient
import api.einvoice.http.CaptureClient
import api.einvoice.http.RefundClient
import api.einvoice.http.TokenPaymentClient
import app.core.events.LogMarker
import app.net.api.AuthenticationService
import app.net.api.CancelService
import app.net.api.EInvoiceService
import app.net.api.MerchantConfigService
import app.net.api.OrderService
import app.net.api.PaymentService
import app.net.types.ApiClient

/**
 * ServiceLocator class is responsible for managing and providing instances of network services.
 *
 * It initializes the network client and defines lazy-loaded properties for various services
 * like the merchant configuration service, the authentication service, etc. These services can be accessed through their respective
 * getter methods.
 *
 */
object ServiceLocator {

    /**
     * Created on first use of any client below, and every client shares this one instance, so the
     * headers and the LogMarker are set up once. Kotlin's default lazy is synchronized, so
     * concurrent first calls still build just one.
     */
    private val apiClient: ApiClient by lazy {
        ApiClient(ApiClient.headers, getLogMarker())
    }

    /**
     * Each client is built on its first getter call rather than when the object loads, then reused
     * for the life of the process.
     */
    internal val merchantConfigService: MerchantConfigClient by lazy { MerchantConfigClient(apiClient) }
    internal val authenticationService: AuthenticationClient by lazy { AuthenticationClient(apiClient) }
    internal val paymentService: PaymentClient by lazy { PaymentClient(apiClient) }
    internal val tokenPaymentService: TokenPaymentClient by lazy { TokenPaymentClient(apiClient) }
    internal val captureService: CaptureClient by lazy { CaptureClient(apiClient) }
    internal val cancelService: PaymentCanceller by lazy { PaymentCanceller(apiClient) }
    internal val eInvoiceService: EInvoiceClient by lazy { EInvoiceClient(apiClient) }
    internal val orderService: OrderClient by lazy { OrderClient(apiClient) }
    internal val refundService by lazy { RefundClient(apiClient) }
    internal val logMarker by lazy { LogMarker() }


    /**
     * Always returns the same LogMarker; apiClient is built with this instance, so callers and the
     * network clients share it.
     */
    fun getLogMarker(): LogMarker {
        return logMarker
    }

    /**
     * Retrieves the instance of the `AuthenticationService`.
     *
     * This service is responsible for authentication operations.
     *
     * @return The [AuthenticationService] instance used for authentication operations.
     */
    fun getAuthenticationService(): AuthenticationService {
        // The concrete client is returned typed as its service interface, so callers see only that
        // interface.
        return authenticationService
    }

    /**
     * Retrieves the instance of the `CancelService`.
     *
     * This service is responsible for handling cancellation operations.
     *
     * @return The [CancelService] instance used for cancellation.
     */
    fun getCancelService(): CancelService {
        return cancelService
    }

    /**
     * Retrieves the instance of the `EInvoiceService`.
     *
     * This service is responsible for handling operations related to electronic invoices.
     *
     * @return The [EInvoiceService] instance used for e-invoice operations.
     */
    fun getEInvoiceService(): EInvoiceService {
        return eInvoiceService
    }

    /**
     * Retrieves the instance of the `MerchantConfigService`.
     *
     * This service is responsible for handling merchant configuration.
     *
     * @return The [MerchantConfigService] instance used for merchant configuration operations.
     */
    fun getMerchantConfigService(): MerchantConfigService {
        return merchantConfigService
    }

    /**
     * Retrieves the instance of the `PaymentService`.
     *
     * This service is responsible for payment-related operations.
     *
     * @return The [PaymentService] instance used for payment-related operations.
     */
    fun getPaymentService(): PaymentService {
        return paymentService
    }

    /**
     * Retrieves the instance of the `OrderService`.
     *
     * This service is responsible for managing and fetching orders.
     *
     * @return The [OrderService] instance used for order-related operations.
     */
    fun getOrderService(): OrderService {
        return orderService
    }
}
