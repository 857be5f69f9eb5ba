/*
 * Runs a payment screen. It reads a PaymentIntent from the launching intent and gets a
 * PaymentViewModel built by the nested factory. It then renders the ViewModel's LiveData into a
 * card form, a progress overlay and a WebView. When the intent already carries a payment method,
 * the form is hidden and the pay button is not the way the flow starts. Otherwise
 * PaymentFormFiller runs on first creation, and the pay button builds a completed intent from the
 * form. finishWithResult sets the activity result under EXTRA_RESULT and closes the screen, and
 * runSafely routes any thrown error there as an SdkError. The WebView state and htmlLoaded are
 * saved and restored across recreation.
 */
package net.galnevex.paymentsdk.flow.pay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.DecimalFormat
import java.util.Locale
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.flow.GalnevexContract
import net.galnevex.paymentsdk.flow.GalnevexResult
import net.galnevex.paymentsdk.model.Country
import net.galnevex.paymentsdk.model.Order
import net.galnevex.paymentsdk.model.equalsIgnoreCase
import net.galnevex.paymentsdk.model.isNullOrEmpty
import net.galnevex.paymentsdk.model.exception.SdkException
import net.galnevex.paymentsdk.ui.widget.PaymentFormView
import net.galnevex.paymentsdk.ui.widget.address.DefaultCountryDropDownAdapter
import app.di.ServiceLocator
import app.payment.async.ErrorMessageObserver
import app.payment.async.PaymentFormFiller
import app.payment.async.PaymentIntentConfigurer
import app.payment.async.StateRenderer
import app.payment.async.SupportedCountriesObserver
import app.payment.async.ViewModelHost
import app.ui.snackbar.IconSnackbar

class PaymentActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PAYMENT_INTENT =
            "net.galnevex.paymentsdk.flow.pay.PaymentActivity.EXTRA_PAYMENT_INTENT"

        const val EXTRA_RESULT =
            "net.galnevex.paymentsdk.flow.pay.PaymentActivity.EXTRA_RESULT"

        /**
         * Bundle key under which htmlLoaded is saved and restored across recreation.
         */
        private const val STATE_IS_HTML_LOADED = "net.galnevex.paymentsdk.flow.pay.PaymentActivity.STATE_IS_HTML_LOADED"
    }

    private lateinit var toolbar: Toolbar
    lateinit var paymentFormScrollView: NestedScrollView
    lateinit var paymentFormView: PaymentFormView
    lateinit var payButton: Button
    private lateinit var cancelButton: Button
    lateinit var progressView: View
    internal lateinit var webView: WebView
    internal lateinit var webProgressBar: ProgressBar

    var errorSnackbar: IconSnackbar? = null
    lateinit var viewModel: PaymentViewModel
    /**
     * Read back from the saved bundle in onCreate and written out in onSaveInstanceState.
     */
    var htmlLoaded = false

    /**
     * Ignores modelClass and builds a PaymentViewModel from ServiceLocator services and the given
     * intent, so the unchecked cast to T holds only when PaymentViewModel is requested.
     */
    class PaymentViewModelFactory(
        private val application: Application,
        private val paymentIntent: PaymentIntent
    ) : ViewModelProvider.AndroidViewModelFactory(application) {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PaymentViewModel(
                application,
                ServiceLocator.merchantConfigService,
                ServiceLocator.authenticationService,
                ServiceLocator.paymentService,
                ServiceLocator.cancelService,
                paymentIntent
            ) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All setup runs inside runSafely, so a missing intent extra or view ends the activity
        // with an SdkError result instead of a crash.
        runSafely {
            val paymentIntent = intent.readPaymentIntentOrThrow()

            // The theme has to be set before setContentView so that the layout is inflated with
            // it.
            paymentIntent.bundle?.getInt(GalnevexContract.PARAM_THEME)?.let {
                setTheme(it)
            }

            val paymentMethod = paymentIntent.paymentMethod

            // Set UI, gather view & model references
            viewModel = ViewModelProvider(viewModelStore, PaymentViewModelFactory(application, paymentIntent)).get(PaymentViewModel::class.java)
            setContentView(R.layout.gd_activity_payment)

            // Each lookup throws IllegalArgumentException when the view is absent, which runSafely
            // turns into an SdkError result.
            toolbar = findViewById<Toolbar>(R.id.toolbar)
                ?: throw IllegalArgumentException("Failed to find view with id ${R.id.toolbar}")
            paymentFormScrollView = findViewById<NestedScrollView>(R.id.paymentFormScrollView)
                ?: throw IllegalArgumentException("Failed to find view with id ${R.id.paymentFormScrollView}")
            paymentFormView = findViewById<PaymentFormView>(R.id.paymentFormView)
                ?: throw IllegalArgumentException("Failed to find view with id ${R.id.paymentFormView}")
            payButton = findViewById<Button>(R.id.payButton)
                ?: throw IllegalArgumentException("Failed to find view with id ${R.id.payButton}")
            cancelButton = findViewById<Button>(R.id.cancelButton)
                ?: throw IllegalArgumentException("Failed to find view with id ${R.id.cancelButton}")
            webView = findViewById<WebView>(R.id.webView)
                ?: throw IllegalArgumentException("Failed to find view with id ${R.id.webView}")
            progressView = findViewById<View>(R.id.progressView)
                ?: throw IllegalArgumentException("Failed to find view with id ${R.id.progressView}")
            webProgressBar = findViewById<ProgressBar>(R.id.webProgressBar)
                ?: throw IllegalArgumentException("Failed to find view with id ${R.id.webProgressBar}")

            // An intent that already names a payment method needs no card entry.
            if (paymentMethod != null) {
                // Hide the card form
                paymentFormScrollView.visibility = View.GONE
            }

            // Bind UI events
            setSupportActionBar(toolbar)

            webView.settings.javaScriptEnabled = true
            // Pages are always loaded from the network rather than the HTTP cache.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.webChromeClient = PaymentWebChromeClient(this)
            webView.webViewClient = PaymentWebViewClient(this)

            // Restoring happens after both clients are attached, so the restored page is served
            // through them.
            if (savedInstanceState != null) {
                htmlLoaded = savedInstanceState.getBoolean(STATE_IS_HTML_LOADED)
                webView.restoreState(savedInstanceState)
            }

            // Bind / Wire View models
            viewModel.stateLiveData.observe(this) { renderState(it) }
            viewModel.screenTitleLiveData.observe(this) { setTitle(it) }

            // Brands determine accepted card brands
            viewModel.acceptedCardBrandsLiveData.observe(this) { paymentFormView.acceptedCardBrands = it }

            // Countries determines the Billing/Shipping addresses; the intent's countries are
            // checked against them first.
            val host = ViewModelHost(this, savedInstanceState?.let { paymentIntent })
            viewModel.supportedCountriesLiveData.observe(this, SupportedCountriesObserver(host, paymentIntent))

            // Error message observers
            viewModel.snackErrorMessageLiveData.observe(this, ErrorMessageObserver(host))

            // Card Clear observer
            viewModel.clearFormLiveData.observe(this) { paymentFormView.clear() }

            // Form Validation
            paymentFormView.setOnValidityChangedListener { payButton.isEnabled = it }

            // The uppercased currency becomes a literal suffix of the pattern, e.g. amount 1234.5
            // with currency "sar" gives "1,234.5 SAR", and at most two decimals are kept.
            val priceText = DecimalFormat("#,###.## ${paymentIntent.currency.uppercase(Locale.getDefault())}")
                .format(paymentIntent.amount)
            payButton.text = getString(R.string.gd_button_pay_s, priceText)

            // UI Events
            payButton.setOnClickListener { onPayButtonClicked() }
            cancelButton.setOnClickListener { onCancelButtonClicked() }

            // This runs only on first creation. With a payment method in the intent, the ViewModel
            // starts the flow once the merchant configuration arrives.
            if (savedInstanceState == null && paymentMethod == null) {
                // The filler runs only when there is no saved state and no preset method.
                runSafely {
                    PaymentFormFiller(host, paymentIntent)()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the WebView state and htmlLoaded lets onCreate restore the page instead of
        // reloading it.
        webView.saveState(outState)
        outState.putBoolean(STATE_IS_HTML_LOADED, htmlLoaded)
    }

    /**
     * Builds a new PaymentIntent from the current one plus what is typed in the form; if that
     * yields no payment method, the click does nothing.
     */
    fun onPayButtonClicked() {
        val paymentIntent = viewModel.paymentIntent
        // Current payment intent completed with the data entered in the form
        val formPaymentIntent = PaymentIntent(PaymentIntentConfigurer(this, paymentIntent))
        val paymentMethod = formPaymentIntent.paymentMethod
        if (paymentMethod != null) {
            viewModel.startFlow(
                paymentMethod,
                formPaymentIntent.customerEmail,
                formPaymentIntent.billingAddress,
                formPaymentIntent.shippingAddress
            )
            // Focus moves to the scroll view so that the keyboard's window token can be found and
            // the keyboard hidden.
            paymentFormScrollView.requestFocus()

            // Hide the soft keyboard
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val windowToken = currentFocus?.windowToken
            // With nothing focused there is no token, and the keyboard is left as it is.
            if (windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    /**
     * Cancelling is only requested after the user confirms; answering no just closes the dialog.
     */
    fun onCancelButtonClicked() {
        showCancelConfirmDialog({ _, _ ->
            viewModel.cancelAndFinish()
        })
    }

    fun renderState(state: PaymentViewModel.State) {
        // Form, progress overlay and 3-D Secure page are switched by state; a Finished state
        // closes the activity with its result.
        runSafely(StateRenderer(this, state))
    }

    /**
     * Runs on the form view's own properties, so billingAddress and shippingAddress below are the
     * form's addresses after the country codes are set.
     */
    fun updateCountryViewsAndCheckbox(paymentIntent: PaymentIntent) {
        with(paymentFormView) {
            // Empty or missing country codes fall back to "SAU"
            billingAddressCountryCode =
                paymentIntent.billingAddress?.countryCode?.takeIf { it.isNotEmpty() } ?: "SAU"
            shippingAddressCountryCode =
                paymentIntent.shippingAddress?.countryCode?.takeIf { it.isNotEmpty() } ?: "SAU"
            // The same-address box is checked when the two form addresses match ignoring case, or
            // when the intent has no or an empty shipping address.
            isSameAddressChecked = billingAddress.equalsIgnoreCase(shippingAddress) ||
                paymentIntent.shippingAddress.isNullOrEmpty()
        }
    }

    // region Model observers
    fun setCountries(countries: Set<Country>) {

        // Billing and shipping each get their own adapter instance over the same country list.
        val billingDropDownAdapter = DefaultCountryDropDownAdapter(this, countries.toList())
        paymentFormView.billingCountryDropDownAdapter = billingDropDownAdapter

        val shippingDropDownAdapter = DefaultCountryDropDownAdapter(this, countries.toList())
        paymentFormView.shippingCountryDropDownAdapter = shippingDropDownAdapter
    }
    // endregion

    private fun showCancelConfirmDialog(
        positiveClickListener: DialogInterface.OnClickListener,
        negativeClickListener: DialogInterface.OnClickListener? = null
    ) {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.gd_dlg_msg_cancel_confirm)
            .setPositiveButton(R.string.gd_yes, positiveClickListener::onClick)
            .setNegativeButton(R.string.gd_no) { dialog, which ->
                negativeClickListener?.onClick(dialog, which)
            }
            .show()
    }

    /**
     * Success and Error are returned with RESULT_OK and Cancelled with RESULT_CANCELED, and
     * finish() runs after the when in every case.
     */
    fun finishWithResult(result: GalnevexResult<Order>) {
        when (result) {
            is GalnevexResult.Success, is GalnevexResult.Error -> {
                // Success or failure? We need a result
                setResult(Activity.RESULT_OK, Intent().apply {
                    // Sets the class loader that the result extras are unparcelled with.
                    setExtrasClassLoader(Order::class.java.classLoader)
                    putExtra(EXTRA_RESULT, result)
                })
            }
            is GalnevexResult.Cancelled -> {
                setResult(Activity.RESULT_CANCELED, Intent().apply {
                    putExtra(EXTRA_RESULT, result)
                })
            }
        }
        finish()
    }

    /**
     * Back is routed through the same confirmation as the cancel button instead of closing the
     * screen directly.
     */
    override fun onBackPressed() {
        showCancelConfirmDialog({ _, _ ->
            viewModel.cancelAndFinish()
        })
    }

    /**
     * An SdkException keeps its error code and message in the result; any other Throwable, Errors
     * included, is wrapped whole.
     */
    fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: SdkException) {
            // Return error to initial call and finish with result
            finishWithResult(GalnevexResult.SdkError(e.errorCode, e.message))
        } catch (throwable: Throwable) {
            finishWithResult(GalnevexResult.SdkError(throwable))
        }
    }
}
