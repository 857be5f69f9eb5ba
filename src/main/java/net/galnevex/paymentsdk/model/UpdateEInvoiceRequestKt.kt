/*
 * Lets Kotlin callers fill a fresh Builder inside a lambda, then calls build().
 */
@file:JvmName("UpdateEInvoiceRequestKt")

package net.galnevex.paymentsdk.model

inline fun UpdateEInvoiceRequest(
    initializer: UpdateEInvoiceRequest.Builder.() -> Unit,
): UpdateEInvoiceRequest {
    val builder = UpdateEInvoiceRequest.Builder()
    initializer(builder)
    return builder.build()
}
