package app.payment.async

import androidx.lifecycle.Observer

class TitleObserver(
    private val outer: ViewModelHost
) : Observer<CharSequence?> {
    override fun onChanged(pageTitle: CharSequence?) {
        // Throws NullPointerException if the activity has no support action bar.
        outer.activity.supportActionBar!!.title = pageTitle
    }
}
