package net.galnevex.paymentsdk.model

import android.os.Parcelable

/**
 * [GalnevexResponse] represents common properties available in any Galnevex API response object.
 */
interface GalnevexResponse : Parcelable {
    /**
     * ResponseCode provides high level code defining the payment status.
     *
     * * 000  -> Success
     */
    val responseCode: String?

    /**
     * ResponseMessage provides high level human readable message of the payment status and status related summery.
     */
    val responseMessage: String?

    /**
     * Comprehensive code to reflect the transaction status and reason code
     */
    val detailedResponseCode: String?

    /**
     * Comprehensive message to reflect the transaction status and reason code.
     */
    val detailedResponseMessage: String?

    val isSuccess: Boolean get() = responseCode == "000"
}
