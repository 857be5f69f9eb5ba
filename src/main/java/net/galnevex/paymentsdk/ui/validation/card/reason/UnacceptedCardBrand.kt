package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

/**
 * Returned when the card brand of the PAN is not accepted
 */
internal object UnacceptedCardBrand : InvalidationReason {

    /**
     * For a brand that is recognized but rejected; UnrecognizedCardBrand covers unknown brands.
     */
    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_unaccepted_card_brand)
}
