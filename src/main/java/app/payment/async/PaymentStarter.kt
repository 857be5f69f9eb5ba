/*
 * Starts a payment by authenticating it with the authentication service, inside the view model's
 * error handling. It saves the chosen payment method on the view model, sets the state to
 * Processing and sends an authentication request built from the payment intent. On success the
 * response goes to onSuccess, otherwise it goes to onFailure with the order id.
 */
package app.payment.async

import net.galnevex.paymentsdk.flow.pay.PaymentViewModel
import net.galnevex.paymentsdk.model.Address
import net.galnevex.paymentsdk.model.AuthenticationRequest
import net.galnevex.paymentsdk.model.AuthenticationResponse
import net.galnevex.paymentsdk.model.GalnevexResponse
import net.galnevex.paymentsdk.model.PaymentMethod
import net.galnevex.paymentsdk.model.Source

class PaymentStarter(
    private val viewModel: PaymentViewModel,
    private val paymentMethod: PaymentMethod,
    private val billingAddress: Address?,
    private val shippingAddress: Address?,
    private val customerEmail: String?,
    private val onSuccess: (AuthenticationResponse) -> Unit,
    private val onFailure: (GalnevexResponse, String?) -> Unit
) {
    suspend fun start() {
        viewModel.withErrorHandling {
            viewModel.mutableState.value = PaymentViewModel.State.Processing

            // Stored on the view model so that PayRequestJob can read it later.
            viewModel.payment = paymentMethod

            val authProfile = AuthenticationRequest {
                setOrderId(viewModel.paymentIntent.orderId)
                setAmount(viewModel.paymentIntent.amount)
                setCurrency(viewModel.paymentIntent.currency)
                setPaymentMethod(viewModel.payment)
                setPaymentOperation(viewModel.paymentIntent.paymentOperation)
                setMerchantReferenceId(viewModel.paymentIntent.merchantReferenceId)
                // An address or email passed to the constructor wins over the intent's value. Null
                // falls back to the intent, so for example a null shippingAddress sends the
                // intent's shipping address.
                setBillingAddress(this@PaymentStarter.billingAddress ?: viewModel.paymentIntent.billingAddress)
                setShippingAddress(this@PaymentStarter.shippingAddress ?: viewModel.paymentIntent.shippingAddress)
                setCustomerEmail(this@PaymentStarter.customerEmail ?: viewModel.paymentIntent.customerEmail)
                setCallbackUrl(viewModel.paymentIntent.callbackUrl)
                setReturnUrl(PaymentViewModel.RETURN_URL)
                setCardOnFile(viewModel.paymentIntent.cardOnFile)
                setInitiatedBy(viewModel.paymentIntent.initiatedBy)
                setEInvoiceId(viewModel.paymentIntent.eInvoiceId)
                setAgreementId(viewModel.paymentIntent.agreementId)
                setAgreementType(viewModel.paymentIntent.agreementType)
                setSource(Source.MOBILE_APP)
            }

            val response = viewModel.authenticationV1Service.authenticate(authProfile)
            // Saved before the success check, so a failed authentication still leaves its order id
            // on the view model for later steps such as CancelOnTimeout.
            viewModel.orderId = response.orderId

            if (response.isSuccess) onSuccess(response)
            else onFailure(response, response.orderId)
        }
    }
}
