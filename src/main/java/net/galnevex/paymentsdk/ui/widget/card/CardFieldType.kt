/*
 * Names the four card fields that the listener callbacks report on.
 */
package net.galnevex.paymentsdk.ui.widget.card

enum class CardFieldType { NUMBER, EXPIRY_DATE, SECURITY_CODE, HOLDER }
