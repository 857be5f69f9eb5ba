/*
 * Drives one payment session for the SDK's payment screen and publishes its progress through
 * LiveData that the UI observes. On creation it loads the merchant configuration, derives the
 * accepted card brands and countries, arms a session timeout, and then either starts payment
 * directly with a merchant-supplied method or shows the entry form. The payment, 3-D Secure and
 * cancel steps run in helper jobs that receive this model and call back into
 * handleAuthenticationSuccess, handlePaySuccess and handleFailureResponse. orderId and
 * threeDSecureId carry the in-progress order between those steps; they are cleared on success, on
 * a caught error and after a cancel. The 3-D Secure page signals its end by loading RETURN_URL,
 * which onReturnUrl intercepts.
 */
package net.galnevex.paymentsdk.flow.pay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.api.AuthenticationService
import app.net.api.CancelService
import app.net.api.MerchantConfigService
import app.net.api.PaymentService
import app.core.events.DelayedTask
import app.core.events.Event
import app.core.events.parseQuery
import app.payment.async.CancelOnTimeout
import app.payment.async.PayRequestJob
import app.payment.async.PaymentStarter
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.galnevex.paymentsdk.GalnevexPaymentAPI
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.flow.GalnevexContract
import net.galnevex.paymentsdk.flow.GalnevexResult
import net.galnevex.paymentsdk.flow.toGalnevexResult
import net.galnevex.paymentsdk.model.Address
import net.galnevex.paymentsdk.model.AuthenticationResponse
import net.galnevex.paymentsdk.model.CancelRequest
import net.galnevex.paymentsdk.model.CardBrand
import net.galnevex.paymentsdk.model.Country
import net.galnevex.paymentsdk.model.GalnevexResponse
import net.galnevex.paymentsdk.model.MerchantConfigurationResponse
import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.OrderResponse
import net.galnevex.paymentsdk.model.PaymentMethod
import net.galnevex.paymentsdk.model.exception.SdkException

class PaymentViewModel(
    application: Application,
    private val merchantsService: MerchantConfigService,
    internal val authenticationV1Service: AuthenticationService,
    internal val paymentService: PaymentService,
    internal val cancellationService: CancelService,
    val paymentIntent: PaymentIntent
) : AndroidViewModel(application) {
    /**
     * Screen states in the order a session normally moves through them: Processing while a request
     * is out, PaymentForm for manual entry, Redirected to show the authentication HTML, and
     * Finished carrying the result that ends the flow.
     */
    sealed class State {
        object PaymentForm : State()
        object Processing : State()
        data class Redirected(val htmlBodyContent: String) : State()
        data class Finished(val result: GalnevexResult<Order>) : State()
    }

    /**
     * Holds the code and msg query values read from the return URL; either one is null when its
     * key is absent.
     */
    private class ReturnUrlParams(
        val code: String?,
        val message: String?
    ) {
        /**
         * Case-insensitive match, so "000" succeeds; a null code never matches and counts as
         * failure.
         */
        val isSuccess get() = code.equals("000", true)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReturnUrlParams) return false
            return (code == other.code && message == other.message)
        }

        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ReturnUrlParams(code=$code, msg=$message)"
        }
    }

    /**
     * Written from here and from the helper jobs, but exposed to observers only through the
     * read-only stateLiveData view.
     */
    internal val mutableState = MutableLiveData<State>()
    val stateLiveData get() = mutableState as LiveData<State>

    private val mutableScreenTitle = MutableLiveData<CharSequence>()
    val screenTitleLiveData get() = mutableScreenTitle as LiveData<CharSequence>

    private val mutableAcceptedCardBrands = MutableLiveData<Set<CardBrand>>()
    val acceptedCardBrandsLiveData get() = mutableAcceptedCardBrands as LiveData<Set<CardBrand>>

    private val mutableSupportedCountries = MutableLiveData<Set<Country>>()
    val supportedCountriesLiveData get() = mutableSupportedCountries as LiveData<Set<Country>>

    /**
     * Set to null after the auto-dismiss delay, so observers must treat null as "hide the
     * snackbar".
     */
    internal val mutableSnackError = MutableLiveData<ErrorMessage>()
    val snackErrorMessageLiveData get() = mutableSnackError as LiveData<ErrorMessage>

    /**
     * Wrapped in Event so the form is cleared once per failure rather than on every
     * re-observation.
     */
    internal val mutableClearForm = MutableLiveData<Event<Unit>>()
    val clearFormLiveData get() = mutableClearForm as LiveData<Event<Unit>>

    /**
     * Only this module can assign it; a non-null value means a server order exists and would be
     * cancelled by cancelAndFinish or onCleared.
     */
    var orderId: String? = null
        internal set
    internal var threeDSecureId: String? = null

    private lateinit var merchantConfig: MerchantConfigurationResponse
    private var sessionTimer: DelayedTask? = null

    internal lateinit var payment: PaymentMethod

    /**
     * The title is set at once; everything else waits until the merchant configuration has loaded.
     */
    init {
        updateScreenTitle()
        fetchMerchantConfig {
            applyMerchantConfig(it)

            // A payment method supplied in the intent skips the form entirely; without one the
            // user enters details.
            val paymentMethod = merchantProvidedPayment
            if (paymentMethod != null) {
                startFlow(
                    paymentMethod,
                    paymentIntent.customerEmail,
                    paymentIntent.billingAddress,
                    paymentIntent.shippingAddress
                )
            } else {
                mutableState.value = State.PaymentForm
            }
        }
    }

    /**
     * Used only from onCleared; orderId is reset after the cancel call returns, so a throwing call
     * leaves it set.
     */
    private suspend fun cancelOrder(orderId: String) {
        val request = CancelRequest {
            orderId(orderId)
            reason("CancelledByUser")
        }
        cancellationService.cancel(request)
        this.orderId = null
    }

    /**
     * Any exception from the block, the cancel calls included, discards the pending order and ends
     * the flow with the error converted into a result.
     */
    internal suspend fun withErrorHandling(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            clearOrder()
            mutableState.value = State.Finished(e.toGalnevexResult())
        }
    }

    /**
     * Stores the 3-D Secure id and shows the returned authentication page
     */
    private fun handleAuthenticationSuccess(authResponse: AuthenticationResponse) {
        // Both fields are required; a missing one throws before any state changes, so
        // threeDSecureId is never stored without its page.
        val paymentTds = authResponse.threeDSecureId
            ?: throw SdkException("A402")

        val paymentHtml = authResponse.htmlBodyContent
            ?: throw SdkException("A403")

        threeDSecureId = paymentTds
        mutableState.value = State.Redirected(paymentHtml)
    }

    /**
     * Handles a failed response: returns to the payment form with an error snackbar,
     * or finishes with a network error
     */
    internal fun handleFailureResponse(response: GalnevexResponse, orderId: String?) {
        // Returns to the form only when the user entered the payment and the code is not "600";
        // otherwise the failure ends the flow.
        if (merchantProvidedPayment == null && response.responseCode != "600") {
            mutableState.value = State.PaymentForm
            mutableClearForm.value = Event(Unit)
            updateScreenTitle()

            val err = ErrorMessage(response.responseCode, response.responseMessage)
            // The error shows after 1,000 ms and clears after another 5,000 ms with the default
            // delays.
            viewModelScope.launch {
                delay(SNACKBAR_APPEAR_DELAY_MILLIS)
                mutableSnackError.value = err
                delay(SNACKBAR_AUTODISMISS_DELAY_MILLIS)
                mutableSnackError.value = null
            }
        } else {
            mutableState.value = State.Finished(
                GalnevexResult.NetworkError(orderId, response)
            )
        }
    }

    internal fun handlePaySuccess(orderResponse: OrderResponse) {
        val order = orderResponse.order
            ?: throw SdkException("A404")

        // The order is cleared before Finished is posted, so observers reacting to the result see
        // no pending order.
        clearOrder()
        mutableState.value = State.Finished(GalnevexResult.Success(order))
    }

    /**
     * Cancels the pending order as timed out, then returns to the form with the timeout message.
     */
    private fun handleSessionTimeout() {
        // The job is given this model, so the shared state it changes is the same state the UI
        // observes.
        viewModelScope.launch {
            CancelOnTimeout(this@PaymentViewModel).execute()
        }
    }

    private fun applyMerchantConfig(merchantConfig: MerchantConfigurationResponse) {
        this.merchantConfig = merchantConfig
        // Duplicate names that map to the same brand collapse in the set, and names mapping to
        // Unknown are dropped.
        mutableAcceptedCardBrands.value = merchantConfig.paymentMethods.orEmpty()
            .map { CardBrand.fromBrandName(it) }
            .toSet()
            .minus(CardBrand.Unknown)
        mutableSupportedCountries.value = merchantConfig.countries.orEmpty()
        scheduleSessionTimeout()
    }

    internal fun scheduleSessionTimeout() {
        // Without a configured value the default is 1800, multiplied by 1,000 to 1,800,000 for
        // DelayedTask. merchantConfig must already be set, or this throws as an uninitialized
        // lateinit.
        val timeout = merchantConfig.hppDefaultTimeout ?: 1800
        // Cancelling the previous timer first keeps no more than one timer started here pending at
        // once.
        sessionTimer?.cancel()
        val timer = DelayedTask(timeout * 1_000L, ::handleSessionTimeout)
        sessionTimer = timer
        timer.start()
    }

    private fun updateScreenTitle() {
        // A title passed in the bundle wins; otherwise one is built from the amount and currency.
        mutableScreenTitle.value = paymentIntent.bundle?.getCharSequence(GalnevexContract.PARAM_TITLE) ?: run {
            // For amount 1234.5 and currency "usd" this gives "1,234.5 USD", with separators
            // following the default locale.
            val amount = DecimalFormat("#,###.## ${paymentIntent.currency.uppercase(Locale.getDefault())}")
                .format(paymentIntent.amount)
            getApplication<Application>().getString(R.string.gd_payment_for_s, amount)
        }
    }

    internal fun clearOrder() {
        orderId = null
        threeDSecureId = null
    }

    /**
     * The handlers are passed as function references so PaymentStarter reports back without
     * depending on this model's private methods.
     */
    fun startFlow(
        payment: PaymentMethod,
        customerEmail: String?,
        billingAddress: Address?,
        shippingAddress: Address?
    ) {
        val onAuthenticationSuccess = ::handleAuthenticationSuccess
        val onFailure = ::handleFailureResponse
        viewModelScope.launch {
            PaymentStarter(
                this@PaymentViewModel,
                payment,
                billingAddress,
                shippingAddress,
                customerEmail,
                onAuthenticationSuccess,
                onFailure
            ).start()
        }
    }

    fun cancelAndFinish() {
        viewModelScope.launch {
            withErrorHandling {
                // Copied to a local so it is smart-cast to non-null and keeps that value across
                // the suspending cancel call.
                val orderId = orderId
                if (orderId != null) {
                    val request = CancelRequest {
                        orderId(orderId)
                        reason("CancelledByUser")
                    }
                    val response = cancellationService.cancel(request)
                    this@PaymentViewModel.orderId = null
                    mutableState.value = State.Finished(
                        GalnevexResult.Cancelled(
                            responseCode = response.responseCode,
                            responseMessage = response.responseMessage,
                            detailedResponseCode = response.detailedResponseCode,
                            detailedResponseMessage = response.detailedResponseMessage,
                            orderId = response.orderId
                        )
                    )
                } else {
                    mutableState.value = State.Finished(
                        GalnevexResult.Cancelled(
                            responseCode = "010",
                            responseMessage = "Cancelled",
                            detailedResponseCode = "001",
                            detailedResponseMessage = "Cancelled by user"
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns false for any other URL so the caller loads it normally; true means the URL was
     * consumed here.
     */
    fun onReturnUrl(url: String): Boolean {
        if (!url.isReturnUrl()) {
            return false
        }

        // If a key appears more than once, only its first value is used.
        val params = parseQuery(url).let {
            ReturnUrlParams(
                code = it.firstOrNull { it.first == "code" }?.second,
                message = it.firstOrNull { it.first == "msg" }?.second
            )
        }

        val orderId = orderId

        // Success also needs a pending order; a success code without an orderId is handled as a
        // failure.
        if (params.isSuccess && orderId != null) {
            val onPaySuccess = ::handlePaySuccess
            val onPayFailure = ::handleFailureResponse
            viewModelScope.launch {
                PayRequestJob(this@PaymentViewModel, orderId, onPaySuccess, onPayFailure).execute()
            }
        } else {
            // Mirrors handleFailureResponse, but uses the code and message from the URL instead of
            // a server response.
            if (merchantProvidedPayment == null) {
                mutableState.value = State.PaymentForm
                mutableClearForm.value = Event(Unit)
                updateScreenTitle()

                val err = ErrorMessage(params.code, params.message)
                viewModelScope.launch {
                    delay(SNACKBAR_APPEAR_DELAY_MILLIS)
                    mutableSnackError.value = err
                    delay(SNACKBAR_AUTODISMISS_DELAY_MILLIS)
                    mutableSnackError.value = null
                }
            } else {
                mutableState.value = State.Finished(
                    GalnevexResult.NetworkError(
                        this@PaymentViewModel.orderId,
                        responseCode = params.code,
                        responseMessage = params.message
                    )
                )
            }
        }
        return true
    }

    /**
     * Read on each access from the intent, so it always reflects the current paymentIntent.
     */
    private val merchantProvidedPayment: PaymentMethod?
        get() = paymentIntent.paymentMethod

    data class ErrorMessage(
        val code: String?,
        val message: String?
    )

    /**
     * The callback runs inside withErrorHandling, so an exception from it also ends the flow with
     * an error result.
     */
    private fun fetchMerchantConfig(callback: (response: MerchantConfigurationResponse) -> Unit) {
        viewModelScope.launch {
            withErrorHandling {
                // Processing is posted before the request so the UI shows progress while the
                // configuration loads.
                mutableState.value = State.Processing
                val response = merchantsService.getMerchantConfiguration(GalnevexPaymentAPI.merchantKey())
                if (response.isSuccess) {
                    callback.invoke(response)
                } else {
                    mutableState.value = State.Finished(GalnevexResult.NetworkError(orderId, response))
                }
            }
        }
    }

    /**
     * viewModelScope is cancelled once the model is cleared, so the cancel request runs in
     * GlobalScope to outlive it. Its failure is caught and dropped, as the result is not reported
     * anywhere.
     */
    override fun onCleared() {
        super.onCleared()
        sessionTimer?.cancel()

        // The current orderId is captured here, so the cancel uses that value even if the field
        // changes later.
        orderId?.also {
            GlobalScope.launch {
                runCatching { cancelOrder(it) }
            }
        }
    }

    /**
     * A prefix test, so the query string that follows the path is accepted.
     */
    private fun String.isReturnUrl(): Boolean {
        return startsWith(RETURN_URL)
    }

    companion object {
        /**
         * These are var rather than const, so the snackbar timings can be changed at runtime.
         */
        var SNACKBAR_APPEAR_DELAY_MILLIS = 1_000L
        var SNACKBAR_AUTODISMISS_DELAY_MILLIS = 5_000L
        const val RETURN_URL = "galnevex://paymentsdk/return"
    }
}
