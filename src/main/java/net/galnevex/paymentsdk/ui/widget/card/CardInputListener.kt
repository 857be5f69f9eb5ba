/*
 * Each callback names a CardFieldType; the invalid one also carries the ValidationStatus.Invalid
 * whose reason tells why the field failed.
 */
package net.galnevex.paymentsdk.ui.widget.card

import net.galnevex.paymentsdk.ui.validation.ValidationStatus

/**
 * Told of focus and validity changes of the card fields.
 */
interface CardInputListener {
    fun onFocusChange(fieldType: CardFieldType)

    fun onFieldValidStatus(fieldType: CardFieldType)

    fun onFieldInvalidStatus(fieldType: CardFieldType, status: ValidationStatus.Invalid)
}
