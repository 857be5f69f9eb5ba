package app.serialization

import kotlinx.serialization.json.JsonBuilder

/**
 * Configuration class for enabling or disabling pretty printing of JSON output.
 *
 * This class implements the [Function1] interface to configure a [JsonBuilder] with
 * the pretty print setting.
 *
 */
class JsonPrettyPrintConfig(val prettyPrint: Boolean) : Function1<JsonBuilder, Unit> {

    /**
     * Configures the [JsonBuilder] by setting the pretty print option.
     *
     * @param builder The [JsonBuilder] to configure.
     */
    override operator fun invoke(builder: JsonBuilder) {
        // This affects only encoded output. Passing false also overrides a true set earlier on the
        // same builder.
        builder.prettyPrint = prettyPrint
    }
}
