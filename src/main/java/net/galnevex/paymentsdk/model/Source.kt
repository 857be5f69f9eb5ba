/*
 * Groups three compile-time string constants used as source values.
 */
package net.galnevex.paymentsdk.model

object Source {
    const val MOBILE_APP = "MobileApp"

    const val DIRECT_API = "DirectApi"

    const val HPP = "Hpp"
}
