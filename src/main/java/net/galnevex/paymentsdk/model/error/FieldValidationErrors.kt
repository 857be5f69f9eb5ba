package net.galnevex.paymentsdk.model.error

import kotlinx.serialization.Serializable

/**
 * The body of a 400 answer: which request fields the gateway refused, and why.
 */
@Serializable
class FieldValidationErrors(
    val type: String? = null,
    val title: String? = null,
    val status: Int? = null,
    val traceId: String? = null,
    val errors: Map<String, List<String>>? = null
)
