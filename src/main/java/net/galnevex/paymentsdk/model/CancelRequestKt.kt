/*
 * Lets Kotlin callers set fields on a CancelRequest.Builder in a lambda and build it.
 */
@file:JvmName("CancelRequestKt")

package net.galnevex.paymentsdk.model

fun CancelRequest(initializer: CancelRequest.Builder.() -> Unit): CancelRequest {
    return CancelRequest.Builder()
        .apply(initializer)
        .build()
}
