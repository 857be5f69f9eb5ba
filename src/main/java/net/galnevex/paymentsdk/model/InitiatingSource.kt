package net.galnevex.paymentsdk.model

/**
 * Plain string constants, passed as raw strings rather than an enum.
 */
@SuppressWarnings("unused")
object InitiatingSource {
    /** The Merchant App is responsible for initiating this operation */
    const val MERCHANT = "Merchant"

    /** The request is initiated by the merchant and sent through the node JavaScript */
    const val INTERNET = "Internet"
}
