/*
 * Names the four address inputs reported to focus listeners.
 */
package net.galnevex.paymentsdk.ui.widget.address

enum class AddressFieldType { STREET, CITY, POSTCODE, COUNTRY }
