/*
 * Routes every URL the payment WebView is about to load to the activity's view model, whose
 * Boolean answer decides whether the WebView skips loading it.
 */
package net.galnevex.paymentsdk.flow.pay

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands the 3-D Secure page's return URL to the view model instead of loading it.
 */
class PaymentWebViewClient(private val activity: PaymentActivity) : WebViewClient() {
    /**
     * The request form unwraps the URL and defers to the string form, so both WebView callback
     * paths reach onReturnUrl.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverrideUrlLoading(view, request.url.toString())

    @Deprecated("Kept for the pages that call the one-argument form")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        activity.viewModel.onReturnUrl(url)
}
