package app.serialization

import kotlinx.serialization.json.JsonBuilder

/**
 * Object that configures the JSON builder to ignore unknown keys during deserialization.
 * Implements the [Function1] interface for use in a [JsonBuilder] context.
 */
object JsonIgnoreUnknownKeysConfig : Function1<JsonBuilder, Unit> {

    /**
     * Configures the [JsonBuilder] to ignore unknown keys by setting [JsonBuilder.ignoreUnknownKeys] to true.
     */
    override fun invoke(builder: JsonBuilder) {
        // Lets payloads carry fields the models do not declare; without this, decoding throws on
        // any extra key.
        builder.ignoreUnknownKeys = true
    }
}
