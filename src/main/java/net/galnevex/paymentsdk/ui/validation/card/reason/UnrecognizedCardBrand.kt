package net.galnevex.paymentsdk.ui.validation.card.reason

import android.content.Context
import net.galnevex.paymentsdk.R
import net.galnevex.paymentsdk.ui.validation.InvalidationReason

/**
 * Returned when the PAN doesn't match a known card brand
 */
internal object UnrecognizedCardBrand : InvalidationReason {

    /**
     * For an unknown brand; a known but disallowed brand uses UnacceptedCardBrand.
     */
    override fun getMessage(context: Context): CharSequence =
        context.getString(R.string.gd_unrecognized_card_brand)
}
