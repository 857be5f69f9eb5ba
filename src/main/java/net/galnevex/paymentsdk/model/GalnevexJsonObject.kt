/*
 * Contract for models that serialize themselves to a JSON string, optionally pretty-printed.
 */
package net.galnevex.paymentsdk.model

/**
 * A model that writes itself as JSON.
 */
interface GalnevexJsonObject {
    fun toJson(pretty: Boolean): String
}
