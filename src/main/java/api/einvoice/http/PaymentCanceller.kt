/*
 * Sends a cancel request for a payment to a fixed direct-cancel endpoint over HTTPS and turns the
 * reply into a PaymentResponse. The single method builds the URL through the injected ApiClient
 * and merges in its default headers. It then adds Basic credentials from GalnevexPaymentAPI,
 * writes the request as JSON and maps the status code to one of the ApiResponse wrappers. All
 * blocking network work runs on the IO dispatcher, and the connection is closed however the block
 * exits. The wrapped result is then unwrapped by buildBody.
 */
package api.einvoice.http

import app.net.api.CancelService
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
import app.core.events.encodeToBase64
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import net.galnevex.paymentsdk.GalnevexPaymentAPI
import net.galnevex.paymentsdk.model.CancelRequest
import net.galnevex.paymentsdk.model.PaymentResponse
import net.galnevex.paymentsdk.model.error.FieldValidationErrors
import net.galnevex.paymentsdk.model.error.GenericError

/**
 * Implements CancelService; the ApiClient supplies path checking, URL building and the default
 * headers, which must include Content-Type and Accept.
 */
class PaymentCanceller(val client: ApiClient) : CancelService {
    override suspend fun cancel(request: CancelRequest?): PaymentResponse {
        // The value of the when over the status code becomes the result of this withContext
        // lambda, so each branch must produce an ApiResponse rather than return early.
        val _response: ApiResponse<PaymentResponse> = withContext(Dispatchers.IO) {
            val method = HttpMethod.POST
            val path = "/pgw/api/v1/direct/cancel"
            val queryParameters = emptyMap<String, String>()
            val headers = emptyMap<String, String>()
            client.checkPath(path)
            val httpRequest = HttpRequest(method, path, headers, queryParameters)
            val url = client.buildUrl(httpRequest)
            // --- Content-Type and Accept headers ---
            val allHeaders = client.defaultHeaders + httpRequest.headers
            val contentTypeValue = allHeaders["Content-Type"]
            // Both headers are checked before a connection is opened, so a missing value fails
            // fast with no network traffic.
            if (contentTypeValue.isNullOrEmpty()) {
                throw IllegalStateException("Missing Content-Type header. It is required.")
            }
            val acceptHeaderValue = allHeaders["Accept"]
            if (acceptHeaderValue.isNullOrEmpty()) {
                throw IllegalStateException("Missing Accept header. It is required.")
            }
            // Strips parameters and normalises case so the body switch can match, e.g.
            // "Application/JSON; charset=UTF-8" becomes "application/json".
            val contentMediaType = contentTypeValue.substringBefore(";").lowercase(Locale.US)
            val httpUrlConnection = url.openConnection() as HttpsURLConnection
            try {
                with(httpUrlConnection) {
                    // --- Method ---
                    requestMethod = method.toString()
                    // --- Request that might have a body ---
                    doOutput = request != null
                    // Both timeouts are in milliseconds, so each is 60 seconds.
                    readTimeout = 60000
                    connectTimeout = 60000
                    // --- Headers ---
                    allHeaders.forEach { (name, value) ->
                        setRequestProperty(name, value)
                    }
                    // --- Authorization header ---
                    val credentials = "${GalnevexPaymentAPI.merchantPublicKey()}:${GalnevexPaymentAPI.apiPassword()}"
                    // Credentials are "publicKey:password", encoded with NO_WRAP, the Android
                    // Base64 flag that leaves out line terminators, which a header value cannot
                    // contain.
                    val authHeader = "Basic " + credentials.encodeToBase64(android.util.Base64.NO_WRAP)
                    setRequestProperty("Authorization", authHeader)
                    connect()
                    // --- Request body ---
                    when (method) {
                        HttpMethod.PUT, HttpMethod.POST -> {
                            // Only a JSON body is written; multipart and every other media type
                            // throw, and the finally block still disconnects.
                            when (contentMediaType) {
                                "multipart/form-data" -> {
                                    throw UnsupportedOperationException()
                                }

                                "application/json" -> {
                                    // A Json instance is configured on each call from
                                    // RequestJsonSettings, and the nullable serializer matches the
                                    // nullable request parameter.
                                    val requestJson = Json(builderAction = RequestJsonSettings)
                                    val requestSerializer = requestJson.serializersModule.serializer<CancelRequest?>()
                                    val requestBodyString = requestJson.encodeToString(requestSerializer, request)
                                    // use closes the writer and with it the output stream, so the
                                    // body is complete before responseCode is read.
                                    outputStream.bufferedWriter().use { writer ->
                                        writer.write(requestBodyString)
                                    }
                                }

                                else -> {
                                    throw IllegalStateException("Unsupported media type $contentMediaType")
                                }
                            }
                        }

                        else -> {}
                    }
                    // --- Response ---
                    when (responseCode) {
                        // Informational responses (1xx)
                        in 100..199 -> {
                            // 1xx replies carry no parsed body, only the message, code and
                            // headers.
                            InformationalResponse(
                                responseMessage,
                                responseCode,
                                headerFields
                            )
                        }
                        // Successful responses (2xx)
                        in 200..299 -> {
                            check(responseCode in 200..299) { "Http success response expected" }
                            // Determine the client deserialization strategy based on the response media type
                            val responseMediaType = getHeaderField("Content-Type") ?: "application/json"
                            if (!ApiClient.MediaTypes.isSupported(responseMediaType)) {
                                throw IllegalStateException("Unsupported media type $responseMediaType")
                            }
                            // Deserialize the response body according to its media type
                            val data = inputStream.bufferedReader().use { reader ->
                                reader.readText()
                            }
                            // ResponseJsonSettings governs decoding; a body that does not fit
                            // PaymentResponse makes decodeFromString throw out of cancel.
                            val responseJson = Json(builderAction = ResponseJsonSettings)
                            val responseSerializer =
                                responseJson.serializersModule.serializer<PaymentResponse>()
                            val responseBodyObject = responseJson.decodeFromString(responseSerializer, data)
                            SuccessResponse<PaymentResponse>(
                                responseBodyObject,
                                responseCode,
                                headerFields
                            )
                        }

                        // Handling of redirection responses (3xx)
                        in 300..399 -> {
                            // 3xx codes that reach this point are wrapped with only the code and
                            // headers; no body is read.
                            RedirectResponse(
                                responseCode,
                                headerFields
                            )
                        }

                        // API-defined client error responses
                        400 -> {
                            // errorStream can be null when the server sent no error body; orEmpty
                            // turns that into an empty string, so the error object becomes null
                            // instead of causing a parse failure.
                            val data = errorStream?.bufferedReader()?.use { reader ->
                                reader.readText()
                            }.orEmpty()
                            // Status 400 alone is decoded as FieldValidationErrors, because when
                            // takes the first matching branch and this one comes before the 4xx
                            // range.
                            val error400Object = if (data.isEmpty()) {
                                null
                            } else {
                                val json = Json(builderAction = ErrorJson)
                                val serializer = json.serializersModule.serializer<FieldValidationErrors?>()
                                json.decodeFromString(serializer, data)
                            }
                            ApiErrorResponse<FieldValidationErrors?>(
                                error400Object,
                                responseCode,
                                headerFields
                            )
                        }

                        // Other client error responses (4xx)
                        in 400..499 -> {
                            // Reached only for 401 to 499, since 400 is caught above; the body is
                            // decoded as GenericError under the same empty-body rule.
                            val data = errorStream?.bufferedReader()?.use { reader ->
                                reader.readText()
                            }.orEmpty()
                            val defaultErrorObject = if (data.isEmpty()) {
                                null
                            } else {
                                val json = Json(builderAction = ErrorJson)
                                val serializer =
                                    json.serializersModule.serializer<GenericError?>()
                                json.decodeFromString(serializer, data)
                            }
                            ApiErrorResponse<GenericError>(
                                defaultErrorObject,
                                responseCode,
                                headerFields
                            )
                        }

                        // Fallback error response
                        else -> {
                            // Covers 5xx and any code outside 100 to 499, including -1, which
                            // HttpURLConnection reports when no valid status line is parsed;
                            // unlike the 4xx branches, responseMessage is kept as well.
                            val data = errorStream?.bufferedReader()?.use { reader ->
                                reader.readText()
                            }.orEmpty()
                            val defaultErrorObject = if (data.isEmpty()) {
                                null
                            } else {
                                val json = Json(builderAction = ErrorJson)
                                val serializer =
                                    json.serializersModule.serializer<GenericError?>()
                                json.decodeFromString(serializer, data)
                            }
                            ErrorResponse<GenericError>(
                                responseMessage,
                                defaultErrorObject,
                                responseCode,
                                headerFields
                            )
                        }
                    }
                }
            } finally {
                // Runs on success and after any exception thrown above, releasing the connection.
                httpUrlConnection.disconnect()
            }
        }
        // Return the response
        return _response.buildBody()
    }
}
