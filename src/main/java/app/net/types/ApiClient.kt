/*
 * Holds the HTTP code that every gateway call shares, and request is the single routine the client
 * classes use. request fills path placeholders, merges default and per-call headers, and opens an
 * HttpsURLConnection. It writes a JSON body for POST and PUT and maps the status onto a subtype of
 * the sealed ApiResponse. Callers then call buildBody, which returns the 2xx data or throws
 * FieldValidationException or NetworkException.
 */
package app.net.types

import android.util.Base64
import app.core.events.LogMarker
import app.core.events.encodeToBase64
import java.io.File
import java.io.InputStream
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import net.galnevex.paymentsdk.GalnevexPaymentAPI
import net.galnevex.paymentsdk.model.error.FieldValidationErrors
import net.galnevex.paymentsdk.model.error.GenericError

/**
 * The gateway's HTTP client: every call goes to [baseUrl] over HTTPS with Basic auth made of the
 * merchant public key and the API password.
 */
class ApiClient(val defaultHeaders: Map<String, String>, val logMarker: LogMarker) {

    /**
     * Paths are relative to the gateway base and start with a slash.
     */
    fun checkPath(path: String) {
        // require throws IllegalArgumentException, so "orders/1" fails while "/orders/1" passes.
        require(path.startsWith("/")) { "Path must start with '/': $path" }
    }

    fun buildUrl(request: HttpRequest): URL {
        // Keys and values are form-encoded in map order; {"q" to "a b", "s" to "&"} gives
        // q=a+b&s=%26.
        val query = request.queryParams.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        // trimEnd drops the trailing slash of the base URL so it does not double up with the
        // leading slash of the path; an empty query adds no question mark.
        return URL(baseUrl.trimEnd('/') + request.path + if (query.isEmpty()) "" else "?$query")
    }

    /**
     * Copies a binary response into a temporary file.
     */
    fun readBinary(input: InputStream): File {
        // With a null suffix the JVM uses ".tmp"; the file is created in the default temp
        // directory and is not deleted here, so the caller owns it.
        val file = File.createTempFile("gd_download", null)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    /**
     * The one request routine: JSON body for POST and PUT, Basic auth, status classes mapped to
     * the [ApiResponse] types.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> request(
        basePath: String,
        urlPathParams: Map<String, String>,
        queryParams: Map<String, String>,
        method: String,
        headerParams: Map<String, String>,
        requestJson: Any?,
        apiResponseType: KClass<T>
    ): ApiResponse<T> {
        var path = basePath
        // String.replace swaps every occurrence, so "/orders/{orderId}" with orderId "42" becomes
        // "/orders/42".
        urlPathParams.forEach { (key, value) -> path = path.replace("{$key}", value) }
        checkPath(path)
        // valueOf matches the constant name exactly, so "POST" works and "post" throws
        // IllegalArgumentException.
        val request = HttpRequest(HttpMethod.valueOf(method), path, headerParams, queryParams)
        val url = buildUrl(request)
        // Per-call headers win over defaults. The shown clients pass empty maps, so Content-Type
        // and Accept must come from defaultHeaders, for example from the companion's headers.
        val allHeaders = defaultHeaders + request.headers
        check(!allHeaders["Content-Type"].isNullOrEmpty()) { "Missing Content-Type header. It is required." }
        check(!allHeaders["Accept"].isNullOrEmpty()) { "Missing Accept header. It is required." }
        // The base URL must be https; an http URL yields a plain HttpURLConnection, and this cast
        // then throws ClassCastException.
        val connection = url.openConnection() as HttpsURLConnection
        try {
            connection.requestMethod = request.method.toString()
            connection.doOutput = requestJson != null
            connection.readTimeout = 60 * 1000
            connection.connectTimeout = 60 * 1000
            for ((key, value) in allHeaders) {
                connection.setRequestProperty(key, value)
            }
            // It is set after the loop, so it replaces any Authorization that came from defaults
            // or headerParams.
            val auth = "${GalnevexPaymentAPI.merchantPublicKey()}:${GalnevexPaymentAPI.apiPassword()}"
            connection.setRequestProperty("Authorization", "Basic ${auth.encodeToBase64(Base64.NO_WRAP)}")
            if (requestJson != null && (request.method == HttpMethod.POST || request.method == HttpMethod.PUT)) {
                if (requestJson is File) throw UnsupportedOperationException()
                val json = Json { RequestJsonSettings.configure(this) }
                // The serializer is looked up from the runtime class, so the concrete request type
                // must be serializable; otherwise the lookup throws SerializationException.
                val body = json.encodeToString(json.serializersModule.serializer(requestJson.javaClass), requestJson)
                connection.outputStream.bufferedWriter().use { it.write(body) }
            }
            val code = connection.responseCode
            // HttpURLConnection keeps the status line under a null key; filtering it out leaves
            // only named headers.
            val headers = connection.headerFields.filterKeys { it != null }
            return when (code) {
                in 100..199 -> InformationalResponse(connection.responseMessage, code, headers)
                in 200..299 -> when (apiResponseType) {
                    Unit::class -> SuccessResponse(Unit as T, code, headers)
                    File::class -> SuccessResponse(readBinary(connection.inputStream) as T, code, headers)
                    else -> {
                        val contentType = connection.getHeaderField("Content-Type") ?: "application/json"
                        if (!MediaTypes.isSupported(contentType)) error("Unsupported media type $contentType")
                        val text = connection.inputStream.bufferedReader().use { it.readText() }
                        val json = Json { ResponseJsonSettings.configure(this) }
                        SuccessResponse(
                            json.decodeFromString(json.serializersModule.serializer(apiResponseType.java), text) as T,
                            code,
                            headers
                        )
                    }
                }
                in 300..399 -> RedirectResponse(code, headers)
                else -> {
                    // errorStream is null when the error has no body; orEmpty turns that into "",
                    // which makes the error model null.
                    val text = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                    val json = Json { ErrorJson.configure(this) }
                    when (code) {
                        // Worked case: a 400 with an empty body gives ApiErrorResponse(null).
                        // buildBody then throws NetworkException with the message "HTTP 400",
                        // because null is not a FieldValidationErrors.
                        400 -> ApiErrorResponse(
                            if (text.isEmpty()) null else json.decodeFromString<FieldValidationErrors>(text), code, headers
                        )
                        in 401..499 -> ApiErrorResponse(
                            if (text.isEmpty()) null else json.decodeFromString<GenericError>(text), code, headers
                        )
                        else -> ErrorResponse(
                            connection.responseMessage,
                            if (text.isEmpty()) null else json.decodeFromString<GenericError>(text),
                            code,
                            headers
                        )
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    object MediaTypes {
        /**
         * "Application/JSON; charset=utf-8" matches, while "application/problem+json" does not.
         */
        fun isSupported(mediaType: String): Boolean =
            mediaType.substringBefore(";").trim().lowercase(Locale.US) == "application/json"
    }

    companion object {
        /**
         * The gateway's own address; the system property `dukani.gateway.url` points the SDK
         * elsewhere, for example at a stand-in on 127.0.0.1.
         */
        const val DEFAULT_BASE_URL = "https://pgw.galnevex.example/"

        /**
         * It is read on every access, so setting the property changes the target for the next
         * buildUrl call.
         */
        val baseUrl: String
            get() = System.getProperty("dukani.gateway.url") ?: DEFAULT_BASE_URL

        val headers: Map<String, String> = mapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        )
    }
}

class HttpRequest(
    val method: HttpMethod,
    val path: String,
    val headers: Map<String, String>,
    val queryParams: Map<String, String>
)

/**
 * One gateway answer. [buildBody] gives the decoded body of a 2xx answer and throws
 * [FieldValidationException] for a 400 and [NetworkException] for anything else.
 */
sealed class ApiResponse<out T>(val code: Int, val headers: Map<String, List<String>>) {
    fun buildBody(): T = when (this) {
        is SuccessResponse -> data
        is ApiErrorResponse<*> -> {
            // It is copied to a local so that the is-check below can smart-cast it.
            val error = error
            if (error is FieldValidationErrors) throw FieldValidationException(error)
            // as? gives null for any other error type, and the message then falls back to "HTTP
            // <code>".
            throw NetworkException(code, error as? GenericError)
        }
        is ErrorResponse<*> -> throw NetworkException(code, error as? GenericError, message)
        else -> throw NetworkException(code, null)
    }
}

/**
 * The non-success types extend ApiResponse<Nothing>; together with the covariant out T, this makes
 * them assignable to any ApiResponse<T>.
 */
class InformationalResponse(val message: String?, code: Int, headers: Map<String, List<String>>) :
    ApiResponse<Nothing>(code, headers)

class SuccessResponse<out T>(val data: T, code: Int, headers: Map<String, List<String>>) :
    ApiResponse<T>(code, headers)

class RedirectResponse(code: Int, headers: Map<String, List<String>>) : ApiResponse<Nothing>(code, headers)

class ApiErrorResponse<out E>(val error: E?, code: Int, headers: Map<String, List<String>>) :
    ApiResponse<Nothing>(code, headers)

class ErrorResponse<out E>(val message: String?, val error: E?, code: Int, headers: Map<String, List<String>>) :
    ApiResponse<Nothing>(code, headers)

class FieldValidationException(val validationErrors: FieldValidationErrors) :
    Exception(validationErrors.title)

/**
 * Message precedence is the GenericError's responseMessage, then message, then "HTTP <code>"; a
 * 503 with neither gives "HTTP 503".
 */
class NetworkException(val statusCode: Int, val error: GenericError?, message: String? = null) :
    Exception(error?.responseMessage ?: message ?: "HTTP $statusCode")
