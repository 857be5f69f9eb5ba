package net.galnevex.paymentsdk.model

import kotlinx.serialization.Serializable

/**
 * A country the merchant accepts, by its ISO 3166 alpha-2 and alpha-3 codes.
 */
@Serializable
data class Country(val key2: String, val key3: String)
