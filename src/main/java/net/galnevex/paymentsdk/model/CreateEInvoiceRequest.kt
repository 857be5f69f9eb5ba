package net.galnevex.paymentsdk.model

/**
 * Builder-lambda factory: the initializer configures a fresh Builder, then build() is returned.
 */
fun CreateEInvoiceRequest(initializer: CreateEInvoiceRequest.Builder.() -> Unit): CreateEInvoiceRequest {
    val builder = CreateEInvoiceRequest.Builder()
    initializer(builder)
    return builder.build()
}
