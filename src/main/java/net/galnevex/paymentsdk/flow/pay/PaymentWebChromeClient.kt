/*
 * Reflects WebView loading in PaymentActivity: the progress bar shows below 100 percent, and page
 * titles go to the action bar while the WebView is visible.
 */
package net.galnevex.paymentsdk.flow.pay

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class PaymentWebChromeClient(private val activity: PaymentActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        activity.webProgressBar.visibility =
            if (newProgress < 100
            ) View.VISIBLE else View.GONE
        activity.webProgressBar.progress = newProgress
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        // The page title is shown only while the web view is visible
        if (activity.webView.visibility == View.VISIBLE) {
            // The `!!` relies on setSupportActionBar having run in onCreate.
            activity.supportActionBar!!.title = title
        }
    }
}
