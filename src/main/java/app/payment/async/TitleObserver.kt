/*
 * Sets the action bar title from each emitted page title; a missing action bar throws.
 */
package app.payment.async

import androidx.lifecycle.Observer

class TitleObserver(
    private val host: ViewModelHost
) : Observer<CharSequence?> {
    override fun onChanged(pageTitle: CharSequence?) {
        host.activity.supportActionBar!!.title = pageTitle
    }
}
