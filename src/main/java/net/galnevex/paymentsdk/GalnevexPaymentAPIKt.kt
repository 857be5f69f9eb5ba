@file:JvmName("GalnevexPaymentAPIKt")

package net.galnevex.paymentsdk

/**
 * Returns the given input unchanged.
 */
fun <T> passThrough(input: T): T = input
