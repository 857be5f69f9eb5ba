/*
 * Keeps the merchant credentials and turns each public operation into a suspend call plus a
 * response mapper. Each operation builds a call object and passes its invoke and a mapper to run.
 * run launches a coroutine on the main-thread scope that feeds ResultCallbackCoroutine with the
 * callback, the call and the mapper. process is the shared step: it runs a call, treats an
 * unsuccessful GalnevexResponse as a NetworkError and turns thrown errors into results. The
 * trailing helpers return their input unchanged.
 */
package net.galnevex.paymentsdk

import android.os.Parcelable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.galnevex.paymentsdk.flow.GalnevexResult
import net.galnevex.paymentsdk.flow.GalnevexResultCallback
import net.galnevex.paymentsdk.flow.toGalnevexResult
import net.galnevex.paymentsdk.model.AuthenticationRequest
import net.galnevex.paymentsdk.model.AuthenticationResponse
import net.galnevex.paymentsdk.model.CancelRequest
import net.galnevex.paymentsdk.model.CaptureRequest
import net.galnevex.paymentsdk.model.CreateEInvoiceRequest
import net.galnevex.paymentsdk.model.EInvoiceResponse
import net.galnevex.paymentsdk.model.GalnevexResponse
import net.galnevex.paymentsdk.model.MerchantConfigurationResponse
import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.OrderSearchRequest
import net.galnevex.paymentsdk.model.OrderSearchResponse
import net.galnevex.paymentsdk.model.PaymentRequest
import net.galnevex.paymentsdk.model.PaymentResponse
import net.galnevex.paymentsdk.model.RefundRequest
import net.galnevex.paymentsdk.model.TokenPaymentRequest
import net.galnevex.paymentsdk.model.UpdateEInvoiceRequest

/**
 * The SDK's entry point: holds the merchant credentials and runs each gateway call, handing its
 * [GalnevexResult] to the callback on the main thread.
 */
object GalnevexPaymentAPI {
    /**
     * Both fields stay null until setCredentials is called; empty strings count as set for
     * hasCredentials.
     */
    private var merchantPublicKey: String? = null
    private var apiPassword: String? = null

    /**
     * The Main dispatcher starts launched coroutines on the main thread, and SupervisorJob keeps
     * one failed launch from cancelling the scope for later calls; nothing here ever cancels the
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun hasCredentials(): Boolean = merchantPublicKey != null && apiPassword != null

    /**
     * Either value may be null, which clears it; hasCredentials then returns false and the
     * matching getter returns an empty string.
     */
    @JvmStatic
    fun setCredentials(merchantPublicKey: String?, apiPassword: String?) {
        this.merchantPublicKey = merchantPublicKey
        this.apiPassword = apiPassword
    }

    @JvmStatic
    fun merchantPublicKey(): String = merchantPublicKey.orEmpty()

    @JvmStatic
    fun apiPassword(): String = apiPassword.orEmpty()

    /**
     * The key the merchant configuration is read under: the merchant public key.
     */
    @JvmStatic
    fun merchantKey(): String = merchantPublicKey()

    /**
     * Runs the call and maps its answer; a non-success response code gives a NetworkError and a
     * throwable its own error result.
     */
    suspend fun <R, T : Parcelable> process(first: suspend () -> R, second: (R) -> T): GalnevexResult<T> =
        try {
            // first and second both run inside the try, so an exception from the network call or
            // from the mapper becomes a result instead of escaping.
            val response = first()
            // Only responses that implement GalnevexResponse are checked for isSuccess; any other
            // response type goes straight to the mapper.
            if (response is GalnevexResponse && !response.isSuccess) {
                // No order id is known at this point, so null is passed and the codes and messages
                // come from the response; NetworkError extends GalnevexResult<Nothing>, and the
                // out variance lets it stand as GalnevexResult<T>.
                GalnevexResult.NetworkError(null, response)
            } else {
                GalnevexResult.Success(second(response))
            }
        } catch (e: Throwable) {
            e.toGalnevexResult()
        }

    private fun <R, T : Parcelable> run(
        callback: GalnevexResultCallback<T>,
        call: suspend () -> R,
        mapper: (R) -> T
    ) {
        // Returns at once; the call and the mapping happen later, inside the launched coroutine.
        scope.launch { ResultCallbackCoroutine(callback, call, mapper)() }
    }

    @JvmStatic
    fun getMerchantConfiguration(callback: GalnevexResultCallback<MerchantConfigurationResponse>) =
        run(callback, MerchantConfigurationCall()::invoke, MerchantConfigurationResponseRef)

    @JvmStatic
    fun authenticate(request: AuthenticationRequest, callback: GalnevexResultCallback<AuthenticationResponse>) =
        run(callback, AuthenticationCall(request)::invoke, AuthenticationResponseIdentity.instance)

    /**
     * createPayment, tokenPayment, capture and getOrder share one mapper to Order, while refund
     * uses its own mapper from the refund response.
     */
    @JvmStatic
    fun createPayment(request: PaymentRequest, callback: GalnevexResultCallback<Order>) =
        run(callback, CreatePaymentCall(request)::invoke, OrderResponseToOrderMapper)

    @JvmStatic
    fun tokenPayment(request: TokenPaymentRequest, callback: GalnevexResultCallback<Order>) =
        run(callback, TokenPaymentCall(request)::invoke, OrderResponseToOrderMapper)

    @JvmStatic
    fun capture(request: CaptureRequest, callback: GalnevexResultCallback<Order>) =
        run(callback, CaptureCall(request)::invoke, OrderResponseToOrderMapper)

    @JvmStatic
    fun refund(request: RefundRequest, callback: GalnevexResultCallback<Order>) =
        run(callback, RefundCall(request)::invoke, RefundResponseToOrderMapper)

    @JvmStatic
    fun cancel(request: CancelRequest, callback: GalnevexResultCallback<PaymentResponse>) =
        run(callback, CancelRequestCall(request)::invoke, PaymentResponseIdentity.instance)

    /**
     * The order id reaches the call as given; nothing at this level checks it for blanks.
     */
    @JvmStatic
    fun getOrder(orderId: String, callback: GalnevexResultCallback<Order>) =
        run(callback, GetOrderCall(orderId)::invoke, OrderResponseToOrderMapper)

    @JvmStatic
    fun searchOrders(request: OrderSearchRequest, callback: GalnevexResultCallback<OrderSearchResponse>) =
        run(callback, OrderSearchCall(request)::invoke, OrderSearchResponseIdentity.instance)

    @JvmStatic
    fun createEInvoice(request: CreateEInvoiceRequest, callback: GalnevexResultCallback<EInvoiceResponse>) =
        run(callback, CreateEInvoiceCall(request)::invoke, EInvoiceResponseRef)

    @JvmStatic
    fun getEInvoice(id: String, callback: GalnevexResultCallback<EInvoiceResponse>) =
        run(callback, GetEInvoiceCall(id)::invoke, EInvoiceResponseRef)

    @JvmStatic
    fun updateEInvoice(request: UpdateEInvoiceRequest, callback: GalnevexResultCallback<EInvoiceResponse>) =
        run(callback, UpdateEInvoiceCall(request)::invoke, EInvoiceResponseRef)

    /**
     * Deletion also answers with an EInvoiceResponse, through the same mapper as create, get and
     * update.
     */
    @JvmStatic
    fun deleteEInvoice(id: String, callback: GalnevexResultCallback<EInvoiceResponse>) =
        run(callback, DeleteEInvoiceCall(id)::invoke, EInvoiceResponseRef)
}

/**
 * Returns the given input unchanged.
 */
fun <T> passThrough(input: T): T = input

/**
 * [passThrough] under the name the response mappers call.
 */
fun <T> asIs(input: T): T = passThrough(input)

/**
 * [passThrough] as an extension, for references such as `Type::asIs`.
 */
@JvmName("asIsReceiver")
fun <T> T.asIs(): T = passThrough(this)
