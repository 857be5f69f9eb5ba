/*
 * Sends an e-invoice update as an HTTPS PUT and maps the HTTP status to one of the ApiResponse
 * subtypes. Headers are the client's defaults merged with the caller's, and they must include
 * Content-Type and Accept. Basic auth is built from the payment SDK's merchant public key and API
 * password. The request body is encoded as JSON, a 2xx reply is decoded as EInvoiceResponse, and
 * error replies decode the error stream into a typed error body. The connection is disconnected in
 * the finally block whether the call returns or throws.
 */
package api.einvoice.http

import android.util.Base64
import app.core.events.encodeToBase64
import app.net.types.ApiClient
import app.net.types.ApiErrorResponse
import app.net.types.ErrorJson
import app.net.types.ErrorResponse
import app.net.types.HttpMethod
import app.net.types.HttpRequest
import app.net.types.InformationalResponse
import app.net.types.RequestJsonSettings
import app.net.types.RedirectResponse
import app.net.types.ResponseJsonSettings
import app.net.types.SuccessResponse
import app.net.types.ApiResponse
import java.io.File
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import net.galnevex.paymentsdk.GalnevexPaymentAPI
import net.galnevex.paymentsdk.model.EInvoiceResponse
import net.galnevex.paymentsdk.model.UpdateEInvoiceRequest
import net.galnevex.paymentsdk.model.error.FieldValidationErrors
import net.galnevex.paymentsdk.model.error.GenericError

@Suppress(
    "LocalVariableName",
    "RemoveRedundantCallsOfConversionMethods",
    "UNCHECKED_CAST"
)
/**
 * Throws IllegalStateException before any connection is opened if the merged headers lack a
 * non-empty Content-Type or Accept.
 */
suspend fun updateEInvoiceCall(
    api: ApiClient,
    path: String,
    headers: Map<String, String>,
    query: Map<String, String>,
    body: Any?
): ApiResponse<EInvoiceResponse> {
    api.checkPath(path)
    val request = HttpRequest(HttpMethod.PUT, path, headers, query)
    val url = api.buildUrl(request)
    // With map plus, entries on the right override those on the left, so a caller's header
    // replaces a default with the same key.
    val allHeaders = api.defaultHeaders + request.headers
    check(!allHeaders["Content-Type"].isNullOrEmpty()) { "Missing Content-Type header. It is required." }
    check(!allHeaders["Accept"].isNullOrEmpty()) { "Missing Accept header. It is required." }
    // Parameters after the first semicolon are dropped and the rest is lowercased, so
    // "Application/JSON; charset=utf-8" becomes "application/json" and matches the branch below;
    // Locale.US keeps the case mapping independent of the device locale.
    val mediaTypeString = (allHeaders["Content-Type"] as String)
        .substringBefore(";").lowercase(Locale.US)
    val acceptTypeString = (allHeaders["Accept"] as String)
        .substringBefore(";").lowercase(Locale.US)
    val connection = (url.openConnection() as HttpsURLConnection)
    try {
        connection.requestMethod = request.method.toString()
        // Writing to outputStream is only allowed when doOutput is true, so it is enabled only
        // when there is a body to send.
        connection.doOutput = body != null
        // Both timeouts are in milliseconds, so each is 60 000 ms (one minute).
        connection.readTimeout = 60 * 1000
        connection.connectTimeout = 60 * 1000
        for ((key, value) in allHeaders) {
            connection.setRequestProperty(key, value)
        }
        // The Authorization header is set after the header loop, and setRequestProperty replaces
        // earlier values, so it overrides any Authorization header passed in. NO_WRAP keeps the
        // Base64 on one line, because a line break would corrupt the header.
        val auth = GalnevexPaymentAPI.merchantPublicKey() + ":" + GalnevexPaymentAPI.apiPassword()
        val encodedAuth = auth.encodeToBase64(Base64.NO_WRAP)
        connection.setRequestProperty("Authorization", "Basic $encodedAuth")
        connection.connect()
        when (request.method) {
            HttpMethod.POST, HttpMethod.PUT -> {
                when (body) {
                    is File -> {
                        throw UnsupportedOperationException()
                    }
                    else -> when (mediaTypeString) {
                        "application/json" -> {
                            // The serializer is looked up for UpdateEInvoiceRequest, so a non-null
                            // body must be that type at run time.
                            val json = Json { RequestJsonSettings.configure(this) }
                            val serializer = json.serializersModule.serializer(
                                typeOf<UpdateEInvoiceRequest?>()
                            )
                            val jsonBody = json.encodeToString(serializer, body)
                            // Closing the writer with use flushes the JSON before the response
                            // code is read.
                            connection.outputStream.bufferedWriter().use {
                                it.write(jsonBody)
                            }
                        }
                        "multipart/form-data" -> {
                            throw UnsupportedOperationException()
                        }
                        else -> error("Unsupported media type $mediaTypeString")
                    }
                }
            }
            else -> {

            }
        }
        // Reading responseCode sends the request and blocks until the status line arrives or the
        // read timeout expires.
        connection.responseCode

        val responseCode = connection.responseCode
        // Codes 100..199, 200..299 and 300..399 get their own response types. Every other code,
        // including 4xx, 5xx and codes outside 100..599, is handled as an error.
        return when (responseCode) {
            in 100..199 -> {
                InformationalResponse(
                    message = connection.responseMessage,
                    code = connection.responseCode,
                    headers = connection.headerFields
                )
            }
            in 200..299 -> {
                check(connection.responseCode in 200..299) {
                    "Http success response expected"
                }
                // Picks how to read the body from the declared result type: Unit reads no body,
                // File reads raw bytes, and any other type is parsed as JSON.
                when(EInvoiceResponse::class) {
                    Unit::class -> {
                        SuccessResponse(
                            data = Unit as EInvoiceResponse,
                            code = connection.responseCode,
                            headers = connection.headerFields
                        )
                    }
                    File::class -> {
                        SuccessResponse(
                            data = api.readBinary(connection.inputStream) as EInvoiceResponse,
                            code = connection.responseCode,
                            headers = connection.headerFields
                        )
                    }
                    else -> {
                        // Responses without a Content-Type header are treated as JSON
                        val contentType = connection.getHeaderField("Content-Type")
                            ?: "application/json"
                        // Unsupported reply types are rejected before the stream is read, so no
                        // partial body is consumed.
                        if (!ApiClient.MediaTypes.isSupported(contentType)) {
                            error("Unsupported media type $contentType")
                        }
                        val body = connection.inputStream.bufferedReader().use { it.readText() }
                        val json = Json { ResponseJsonSettings.configure(this) }
                        val serializer = json.serializersModule.serializer<EInvoiceResponse>()
                        val data = json.decodeFromString(serializer, body)
                        SuccessResponse(
                            data = data,
                            code = connection.responseCode,
                            headers = connection.headerFields
                        )
                    }
                }
            }
            in 300..399 -> {
                RedirectResponse(
                    code = connection.responseCode,
                    headers = connection.headerFields
                )
            }
            else -> {
                // errorStream can be null when the server sends no error body; in that case this
                // returns an empty string.
                fun errorText(): String {
                    return connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                }
                // Empty text yields null, so a bodiless error still produces a response object.
                // Non-empty text that does not match the type makes decoding throw.
                fun <E> decodeOrNull(text: String, type: KType): E? {
                    return if (text.isEmpty())
                        null
                    else {
                        val json = Json { ErrorJson.configure(this) }
                        val serializer = json.serializersModule.serializer(type)
                        json.decodeFromString(serializer, text) as E?
                    }
                }
                // 400 is decoded as field validation errors and 401..499 as a generic error, both
                // wrapped in ApiErrorResponse. Anything else, such as 503, becomes an
                // ErrorResponse that also carries the status message.
                when (responseCode) {
                    400 -> {
                        val error = decodeOrNull<FieldValidationErrors?>(
                            text = errorText(),
                            type = typeOf<FieldValidationErrors?>()
                        )
                        ApiErrorResponse(
                            error = error,
                            code = connection.responseCode,
                            headers = connection.headerFields
                        )
                    }
                    in 401..499 -> {
                        val error = decodeOrNull<GenericError?>(
                            text = errorText(),
                            type = typeOf<GenericError?>()
                        )
                        ApiErrorResponse(
                            error = error,
                            code = connection.responseCode,
                            headers = connection.headerFields
                        )
                    }
                    else -> {
                        val error = decodeOrNull<GenericError?>(
                            text = errorText(),
                            type = typeOf<GenericError?>()
                        )
                        ErrorResponse(
                            message = connection.responseMessage,
                            error = error,
                            code = connection.responseCode,
                            headers = connection.headerFields
                        )
                    }
                }

            }
        }
    }
    finally {
        // Runs on every exit path, including the error() and check() failures above, so the
        // connection is always released.
        connection.disconnect()
    }
}
