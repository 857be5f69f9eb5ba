/*
 * Performs the create-e-invoice POST on its own HttpsURLConnection instead of through
 * ApiClient.request, and borrows from the client only path checking, URL building, default headers
 * and binary reading. The steps run in a fixed order: validate the path and headers, open the
 * connection, set the merged headers and then Basic auth, connect, write the JSON body, read the
 * status and decode by status class. The connection is disconnected in a finally block on every
 * exit. Problems found before a status is read, such as a missing header, a File or multipart body
 * or an unsupported media type, escape as exceptions rather than as ApiResponse values.
 */
package api.einvoice.http

import android.util.Base64
import app.core.events.encodeToBase64
import app.net.types.ApiClient
import app.net.types.ApiErrorResponse
import app.net.types.ApiResponse
import app.net.types.ErrorJson
import app.net.types.ErrorResponse
import app.net.types.HttpMethod
import app.net.types.HttpRequest
import app.net.types.InformationalResponse
import app.net.types.RequestJsonSettings
import app.net.types.RedirectResponse
import app.net.types.ResponseJsonSettings
import app.net.types.SuccessResponse
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import net.galnevex.paymentsdk.GalnevexPaymentAPI
import net.galnevex.paymentsdk.model.CreateEInvoiceRequest
import net.galnevex.paymentsdk.model.EInvoiceResponse
import net.galnevex.paymentsdk.model.error.FieldValidationErrors
import net.galnevex.paymentsdk.model.error.GenericError

/**
 * Sends one POST and maps the status code onto the ApiResponse types: 1xx informational, 2xx
 * decoded EInvoiceResponse, 3xx redirect, 400 field errors, other codes a GenericError.
 */
fun createEInvoiceCall(
    client: ApiClient,
    path: String,
    headers: Map<String, String>,
    params: Map<String, String>,
    body: Any?
): ApiResponse<*> {
    // checkPath throws IllegalArgumentException for a path without a leading slash, so "invoices"
    // stops here while "/invoices" goes on.
    client.checkPath(path)

    // params become the URL query; for example {"lang" to "en"} yields path?lang=en, and an empty
    // map adds no question mark.
    val request = HttpRequest(HttpMethod.POST, path, headers, params)
    val url = client.buildUrl(request)
    // On a duplicate key the request header wins over the client default.
    val allHeaders = client.defaultHeaders + request.headers

    // A present but empty value counts as missing.
    if (!allHeaders.containsKey("Content-Type") || allHeaders["Content-Type"].isNullOrEmpty()) {
        // Both header checks throw IllegalStateException before any connection is opened, so a
        // missing header causes no network traffic.
        throw IllegalStateException("Missing Content-Type header. It is required.")
    }
    if (!allHeaders.containsKey("Accept") || allHeaders["Accept"].isNullOrEmpty()) {
        throw IllegalStateException("Missing Accept header. It is required.")
    }

    // Parameters are dropped before matching, so "application/json; charset=UTF-8" becomes
    // "application/json".
    val requestMediaType = allHeaders["Content-Type"]!!.substringBefore(';').lowercase(Locale.US)
    val acceptMediaType = allHeaders["Accept"]!!.substringBefore(';').lowercase(Locale.US)

    // The base URL must use https; an http URL returns a plain HttpURLConnection, and this cast
    // then throws ClassCastException.
    val connection = url.openConnection() as HttpsURLConnection
    try {
        connection.apply {
            // request.method is always POST here, so the connection sends a POST.
            requestMethod = request.method.toString()
            // Output is enabled only when there is a body to write.
            doOutput = body != null
            // One minute, 60000 ms, for both connecting and reading.
            connectTimeout = TimeUnit.MINUTES.toMillis(1).toInt()
            readTimeout = TimeUnit.MINUTES.toMillis(1).toInt()

            // Headers have to be set before connect() below, because request properties cannot
            // change once the connection is open.
            allHeaders.forEach { (key, value) -> setRequestProperty(key, value) }
        }

        // Set after the merged headers, so it replaces any Authorization from them. NO_WRAP keeps
        // the encoded credentials free of line breaks, which would corrupt the header.
        val authHeader = "Basic " + (GalnevexPaymentAPI.merchantPublicKey() + ":" + GalnevexPaymentAPI.apiPassword())
            .encodeToBase64(Base64.NO_WRAP)
        connection.setRequestProperty("Authorization", authHeader)

        connection.connect()

        when (request.method) {
            HttpMethod.POST, HttpMethod.PUT -> {
                if (body is File) {
                    // A File body is refused before anything is written, and the exception passes
                    // through finally, which disconnects.
                    throw UnsupportedOperationException()
                } else when (requestMediaType) {
                    "application/json" -> {
                        // The serializer comes from the declared type CreateEInvoiceRequest?, not
                        // from the runtime class of body, so body is expected to be a
                        // CreateEInvoiceRequest.
                        val bodyValue = Json {
                            RequestJsonSettings.configure(this)
                        }.let { format ->
                            format.encodeToString(
                                format.serializersModule.serializer<CreateEInvoiceRequest?>() as KSerializer<Any?>,
                                body
                            )
                        }
                        // use closes the writer and the stream under it, so the whole body is
                        // flushed before the status is read.
                        connection.outputStream.bufferedWriter().use {
                            it.write(bodyValue)
                        }
                    }
                    "multipart/form-data" -> {
                        throw UnsupportedOperationException()
                    }

                    else -> error("Unsupported media type $requestMediaType")
                }
            }

            else -> Unit
        }

        // Reading the code completes the exchange, so the body must be written above first.
        val statusCode = connection.responseCode
        val statusMessage = connection.responseMessage
        // headerFields comes straight from the connection, so the status line stays in the map
        // under a null key.
        val headers = connection.headerFields

        // For example, 201 takes the success branch, 404 becomes an ApiErrorResponse with a
        // GenericError, and 503 becomes an ErrorResponse that carries the status message.
        return when (statusCode) {
            in 100..199 -> InformationalResponse(statusMessage, statusCode, headers)
            in 200..299 -> {
                check(connection.responseCode in 200..299) { "Http success response expected" }

                if (EInvoiceResponse::class.java == File::class.java) {
                    SuccessResponse(
                        client.readBinary(connection.inputStream) as EInvoiceResponse,
                        statusCode,
                        headers
                    )
                } else if (EInvoiceResponse::class == Unit::class) {
                    SuccessResponse(Unit as EInvoiceResponse, statusCode, headers)
                } else {
                    // A response without Content-Type is treated as JSON.
                    val responseMediaType = connection.getHeaderField("Content-Type") ?: "application/json"

                    // isSupported ignores parameters and case, so "application/json;
                    // charset=utf-8" passes, while "text/html" reaches error(), which throws
                    // IllegalStateException instead of returning a response.
                    if (ApiClient.MediaTypes.isSupported(responseMediaType)) {
                        SuccessResponse(
                            data = connection.inputStream.bufferedReader().use { it.readText() }
                                .let { body ->
                                    Json {
                                        // If the success body cannot be decoded, the serialization
                                        // exception goes to the caller.
                                        ResponseJsonSettings.configure(this)
                                    }.decodeFromString<EInvoiceResponse>(body)
                                },
                            statusCode,
                            headers
                        )
                    } else {
                        error("Unsupported media type $responseMediaType")
                    }
                }
            }
            in 300..399 -> RedirectResponse(statusCode, headers)
            in 400..400 -> {
                // Error codes carry their body on errorStream, not inputStream. An empty body
                // gives null data.
                val data = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()

                ApiErrorResponse(
                    error = if (data.isEmpty()) {
                        null
                    } else {
                        // A 400 body is read as per-field validation errors.
                        Json {
                            ErrorJson.configure(this)
                        }.decodeFromString<FieldValidationErrors?>(data)
                    },
                    statusCode,
                    headers
                )
            }
            else -> {
                // A non-empty error body that is not valid GenericError JSON throws during
                // decoding, so the caller gets an exception instead of an ErrorResponse.
                val data = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()

                val genericError = if (data.isEmpty()) {
                    null
                } else {
                    Json {
                        ErrorJson.configure(this)
                    }.decodeFromString<GenericError?>(data)
                }
                // Other 4xx codes become ApiErrorResponse; 5xx and any code outside 100 to 599
                // become ErrorResponse with the status message.
                when (statusCode) {
                    in 401..499 -> ApiErrorResponse(genericError, statusCode, headers)
                    else ->
                        ErrorResponse(statusMessage, genericError, statusCode, headers)
                }
            }
        }
    } finally {
        // Runs on return and on any throw above, so the connection is released either way.
        connection.disconnect()
    }
}
