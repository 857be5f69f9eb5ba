/*
 * Wraps one JsonBuilder lambda as a function object, so each settings object can be passed
 * directly as the action of Json { }. The three objects set the options for requests, success
 * responses and error bodies.
 */
package app.net.types

import kotlinx.serialization.json.JsonBuilder

/**
 * A named set of Json settings, usable as a `Json { }` builder action.
 */
open class JsonSettings(private val action: JsonBuilder.() -> Unit) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) = builder.action()

    fun configure(builder: JsonBuilder) = builder.action()
}

/** Request bodies: nulls left out. */
object RequestJsonSettings : JsonSettings({ explicitNulls = false })

/** 2xx bodies: unknown keys skipped. */
object ResponseJsonSettings : JsonSettings({ ignoreUnknownKeys = true; coerceInputValues = true })

/** Error bodies: unknown keys skipped. */
object ErrorJson : JsonSettings({ ignoreUnknownKeys = true })
