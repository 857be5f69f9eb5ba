package net.galnevex.paymentsdk.ui.widget

/**
 * Not a fun interface, so Kotlin callers need an object expression rather than a lambda.
 */
interface OnErrorListener {

    /**
     * @param errorMessage a CharSequence object containing a description of the error
     */
    fun onShowError(errorMessage: CharSequence)
}
