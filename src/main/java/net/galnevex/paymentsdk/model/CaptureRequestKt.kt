/*
 * Lets Kotlin callers set fields on a CaptureRequest.Builder in a lambda and build it.
 */
@file:JvmName("CaptureRequestKt")

package net.galnevex.paymentsdk.model

fun CaptureRequest(initializer: CaptureRequest.Builder.() -> Unit): CaptureRequest {
    return CaptureRequest.Builder()
        .apply(initializer)
        .build()
}
