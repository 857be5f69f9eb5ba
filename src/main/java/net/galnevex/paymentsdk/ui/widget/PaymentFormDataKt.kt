@file:JvmName("PaymentFormDataKt")

package net.galnevex.paymentsdk.ui.widget

/**
 * Suppressed because this builder function is deliberately named after the class it returns.
 */
@Suppress("FunctionName")
inline fun PaymentFormData(
    initializer: PaymentFormData.Builder.() -> Unit
): PaymentFormData {
    return PaymentFormData.Builder().apply(initializer).build()
}
