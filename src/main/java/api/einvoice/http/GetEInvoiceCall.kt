/*
 * Fetches an e-invoice with a GET and returns a typed ApiResponse<EInvoiceResponse>. As an
 * ApiClient extension, it calls checkPath, buildUrl, defaultHeaders and readBinary on the
 * receiver. It follows the same order as createEInvoiceCall: validate the path and headers, set
 * the headers and then Basic auth, connect, and branch on the status class, with disconnect in
 * finally. It is declared suspend but has no suspension point, so it blocks its thread on network
 * I/O. Callers therefore need to run it on an IO dispatcher, as the client classes do for
 * ApiClient.request.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.galnevex.paymentsdk.GalnevexPaymentAPI
import net.galnevex.paymentsdk.model.EInvoiceResponse
import net.galnevex.paymentsdk.model.error.FieldValidationErrors
import net.galnevex.paymentsdk.model.error.GenericError
import java.io.File
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

/**
 * Sends a GET to path and maps the status class to an ApiResponse subtype.
 */
internal suspend fun ApiClient.getEInvoiceCall(
    path: String,
    headers: Map<String, String> = mapOf(),
    params: Map<String, String> = mapOf(),
): ApiResponse<EInvoiceResponse> {

    // Validate path
    checkPath(path)

    // Build request
    val req = HttpRequest(method = HttpMethod.GET, path = path, headers = headers, queryParams = params)

    // params become the query string; {"id" to "7"} gives path?id=7, and keys and values are
    // form-encoded, so a space becomes a plus sign.
    val url = buildUrl(req)

    // Find out request and response content type
    val requestHeaders = defaultHeaders + req.headers
    // Caller headers override defaults with the same key. Both checks throw IllegalStateException
    // before any connection is opened.
    check(!requestHeaders["Content-Type"].isNullOrEmpty()) { "Missing Content-Type header. It is required." }
    check(!requestHeaders["Accept"].isNullOrEmpty()) { "Missing Accept header. It is required." }

    // Drop charset parameters from the content type
    val targetContentType = (requestHeaders["Content-Type"] as String).substringBefore(";").lowercase(Locale.US)
    // Parameters are dropped, so "Application/JSON; charset=utf-8" becomes "application/json".
    val targetAcceptType = (requestHeaders["Accept"] as String).substringBefore(";").lowercase(Locale.US)

    // Set request headers
    val conn = (url.openConnection() as HttpsURLConnection)
    try {
        // req.method is GET, so the request line says GET.
        conn.requestMethod = req.method.toString()
        // A GET sends no body, so output stays disabled.
        conn.doOutput = false
        // Both timeouts are in milliseconds, so each allows 60 seconds.
        conn.readTimeout = 60000
        conn.connectTimeout = 60000

        // These must be set before connect(), since HttpURLConnection rejects request properties
        // once connected. Authorization is set after this loop, so it replaces any caller-supplied
        // Authorization header.
        requestHeaders.forEach { conn.setRequestProperty(it.key, it.value) }

        // The credentials are fetched on every call, so a change made through GalnevexPaymentAPI
        // applies to the next request.
        val token = "${GalnevexPaymentAPI.merchantPublicKey()}:${GalnevexPaymentAPI.apiPassword()}".encodeToBase64(Base64.NO_WRAP)
        conn.setRequestProperty("Authorization", "Basic $token")

        conn.connect()

        // Write outgoing content only for methods that carry a body
        when (req.method) {
            HttpMethod.POST, HttpMethod.PUT -> {
                when (targetContentType) {
                    "multipart/form-data" -> throw UnsupportedOperationException()
                    "application/json" -> {
                        val body = Json(builderAction = RequestJsonSettings).encodeToString<Any?>(null)
                        conn.outputStream.bufferedWriter().use { it.write(body) }
                    }
                    else -> error("Unsupported media type $targetContentType")
                }
            }
            else -> {
                // Do nothing
            }
        }

        // Read the response status and headers
        conn.responseCode
        conn.headerFields

        // responseCode is read again in every branch; after the first read the connection returns
        // its cached status, so no second request is made.
        val responseCode = conn.responseCode
        // For example, 204 takes the success branch, 422 takes the 401 to 499 branch with a
        // GenericError, and 500 takes the final branch, which also carries the status message.
        when (responseCode) {
            in 100..199 ->
                return InformationalResponse(
                    message = conn.responseMessage,
                    code = conn.responseCode,
                    headers = conn.headerFields)
            in 200..299 -> {
                check(conn.responseCode in 200..299) { "Http success response expected" }

                val finalData: EInvoiceResponse = when {
                    // If the type parameter is File, copy the input stream to the temporary file
                    EInvoiceResponse::class.java == File::class.java ->
                        readBinary(conn.inputStream) as EInvoiceResponse
                    // If the type parameter is Unit, this is a void API
                    EInvoiceResponse::class == Unit::class -> Unit as EInvoiceResponse

                    // In all other cases, we try to extract the expected
                    // content-type from the response headers and deserialize the
                    // payload
                    else -> {
                        // A response without Content-Type is treated as JSON; any other type, such
                        // as "text/html", fails the check below with IllegalStateException.
                        val responseContentType =
                            conn.getHeaderField("Content-Type") ?: "application/json"
                        check(ApiClient.MediaTypes.isSupported(responseContentType)) {
                            "Unsupported media type $responseContentType"
                        }

                        val inputStream = conn.inputStream
                        // The whole body is read into memory before decoding. A malformed payload
                        // propagates as a serialization exception, not an ApiResponse.
                        val responseData = inputStream.bufferedReader().use { it.readText() }
                        // The reified type picks the EInvoiceResponse serializer at compile time,
                        // not from runtime data.
                        Json(builderAction = ResponseJsonSettings).decodeFromString<EInvoiceResponse>(responseData)
                    }
                }

                return SuccessResponse(
                    data = finalData,
                    code = conn.responseCode,
                    headers = conn.headerFields)
            }
            in 300..399 -> {
                // Only 3xx answers that HttpURLConnection did not follow on its own reach this
                // branch, and their body is never read.
                return RedirectResponse(code = conn.responseCode, headers = conn.headerFields)
            }
            // A plain 400 is decoded as field validation errors. Other 4xx statuses are decoded as
            // GenericError.
            400 -> {
                // Statuses of 400 and above are read from errorStream, because inputStream throws
                // for them. An empty body yields null data, not a decode error.
                val errorData = conn.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                // A non-empty body that is not FieldValidationErrors JSON throws a serialization
                // exception instead of returning a response.
                val data = if (errorData.isEmpty())
                    null
                else
                    Json(builderAction = ErrorJson).decodeFromString<FieldValidationErrors?>(errorData)
                return ApiErrorResponse(data, code = conn.responseCode, headers = conn.headerFields)
            }
            in 401..499 -> {
                // errorStream is null when the error has no body; orEmpty turns that into an empty
                // string, and so into null data.
                val errorData = conn.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                val data = if (errorData.isEmpty())
                    null
                else
                    Json(builderAction = ErrorJson).decodeFromString<GenericError?>(errorData)
                return ApiErrorResponse(data, code = conn.responseCode, headers = conn.headerFields)
            }
            else -> {
                val errorData = conn.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                // This branch decodes a GenericError for every status of 500 and above, and for
                // any code outside 100 to 599, and wraps it in an ErrorResponse.
                val errorModel = if (errorData.isEmpty())
                    null
                else
                    Json(builderAction = ErrorJson).decodeFromString<GenericError?>(errorData)

                // The reason phrase, such as "Service Unavailable" for 503, goes into the
                // response, so buildBody can report it when no GenericError was decoded.
                return ErrorResponse(
                    message = conn.responseMessage, errorModel, code = conn.responseCode, headers = conn.headerFields)

            }
        }
    } finally {
        // This runs on every return and on any exception, so the connection never outlives the
        // call.
        conn.disconnect()
    }
}
