/*
 * Receives the AddressFieldType of an address field whose focus changed.
 */
package net.galnevex.paymentsdk.ui.widget.address

interface AddressInputListener {
    fun onFocusChange(fieldType: AddressFieldType)
}
