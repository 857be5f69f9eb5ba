/*
 * Holds optional customer contact details that convert to and from JSON. Hand-written equals,
 * hashCode and toString give it the value semantics of a data class. The Builder exposes both
 * plain Kotlin properties and chained set… methods. The chained methods need @JvmName because on
 * the JVM they would clash with the properties' generated setters, which share the same name and
 * parameter. Callers can also use the top-level lambda function, which fills a Builder and calls
 * build().
 */
package net.galnevex.paymentsdk.model

import java.util.Objects
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
public class CustomerRequest(val email: String? = null,
                             val phone: String? = null,
                             val name: String? = null
) : GalnevexJsonObject {
    override fun toJson(pretty: Boolean): String {
        return Json {
            prettyPrint = pretty
        }.encodeToString(this)
    }

    /**
     * Compares all three fields, so two customers whose fields are all null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CustomerRequest
        if (email != other.email) return false
        if (phone != other.phone) return false
        return name == other.name
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances always share a hash
     * code.
     */
    override fun hashCode(): Int {
        return Objects.hash(email, phone, name)
    }

    override fun toString(): String {
        return "CustomerRequest(email=$email, phone=$phone, name=$name)"
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): CustomerRequest {
            return Json {
                ignoreUnknownKeys = true
            }.decodeFromString<CustomerRequest>(json)
        }
    }

    class Builder {
        var email: String? = null
        var phone: String? = null
        var name: String? = null

        // Fluent setters alongside the property setters
        @JvmName("setEmail_2")
        fun setEmail(email: String?) = apply { this.email = email }
        /**
         * From Java the chained form is setPhone_2, while setPhone is the property's void setter.
         */
        @JvmName("setPhone_2")
        fun setPhone(phone: String?) = apply { this.phone = phone }
        @JvmName("setName_2")
        fun setName(name: String?) = apply { this.name = name }
        /**
         * Does no validation, so a customer with every field null is allowed.
         */
        fun build() = CustomerRequest(email, phone, name)
    }
}

/**
 * Inside the lambda you can assign properties directly (email = "…") or chain the fluent setters.
 */
fun CustomerRequest(initializer: CustomerRequest.Builder.() -> Unit): CustomerRequest {
    val builder = CustomerRequest.Builder()
    initializer(builder)
    return builder.build()
}
