/*
 * Names each e-invoice status as a string constant whose value matches its name.
 */
package net.galnevex.paymentsdk.model

object EInvoiceStatus {
    const val Paid = "Paid"
    const val Pending = "Pending"
    const val Expired = "Expired"
    const val Incomplete = "Incomplete"
    const val Preauthorized = "Preauthorized"
}
