/*
 * Sends a token payment to the direct pay endpoint over HTTPS and turns the reply into an
 * OrderResponse. TokenPaymentClient relies on the shared ApiClient to check the path, build the
 * URL and supply default headers. It then opens a connection on the IO dispatcher, writes the
 * request as JSON and maps the status code to an ApiResponse variant, decoding 4xx and 5xx bodies
 * into FieldValidationErrors or GenericError. The connection is disconnected in a finally block,
 * and buildBody turns the wrapped response into the result.
 */
package api.einvoice.http

import android.util.Base64
import app.core.events.encodeToBase64
import app.net.api.TokenPaymentService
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.galnevex.paymentsdk.GalnevexPaymentAPI
import net.galnevex.paymentsdk.model.OrderResponse
import net.galnevex.paymentsdk.model.TokenPaymentRequest
import net.galnevex.paymentsdk.model.error.FieldValidationErrors
import net.galnevex.paymentsdk.model.error.GenericError

/**
 * Client class to interact TokenPayment endpoints
 */
class TokenPaymentClient(val client: ApiClient) : TokenPaymentService {
    /**
     * Sends a token payment request to the direct pay endpoint.
     */
    override suspend fun tokenPayment(request: TokenPaymentRequest): OrderResponse {
        // The blocking HttpsURLConnection work runs on Dispatchers.IO, and only the finished
        // ApiResponse leaves this block.
        val response =  withContext(Dispatchers.IO) {
            client.checkPath("/pgw/api/v1/direct/pay/token")
            val httpReq = HttpRequest(HttpMethod.POST, "/pgw/api/v1/direct/pay/token", emptyMap(), emptyMap())
            val url = client.buildUrl(httpReq)
            val headers = client.defaultHeaders + httpReq.headers
            // The request map carries no headers, so both required headers must come from
            // defaultHeaders; a missing one throws IllegalStateException before any connection is
            // opened.
            check(!headers["Content-Type"].isNullOrEmpty()) { "Missing Content-Type header. It is required." }
            check(!headers["Accept"].isNullOrEmpty()) { "Missing Accept header. It is required." }
            // Only the media type before any parameters is compared, so "Application/JSON;
            // charset=utf-8" becomes "application/json".
            val contentType = headers["Content-Type"]!!.substringBefore(";").lowercase(Locale.US)
            val accept = headers["Accept"]!!.substringBefore(";").lowercase(Locale.US)
            // The cast throws ClassCastException if buildUrl yields a URL that does not open an
            // HTTPS connection.
            val conn = url.openConnection() as HttpsURLConnection
            try {
                conn.requestMethod = httpReq.method.toString()
                // The request parameter is non-nullable, so output is always enabled and a body
                // can be written.
                conn.doOutput = request != null
                conn.connectTimeout = 60000
                conn.readTimeout = 60000
                headers.forEach {
                    conn.setRequestProperty(it.key, it.value)
                }
                // Set after the header loop, this replaces any Authorization header from
                // defaultHeaders with Basic credentials: the Base64 of "publicKey:password", with
                // no line breaks.
                conn.setRequestProperty("Authorization", "Basic ${"${GalnevexPaymentAPI.merchantPublicKey()}:${GalnevexPaymentAPI.apiPassword()}".encodeToBase64(Base64.NO_WRAP)}")
                conn.connect()
                // only these request methods send a body
                if (httpReq.method == HttpMethod.POST || httpReq.method == HttpMethod.PUT) {
                    // A TokenPaymentRequest is never a File, so the else branch runs, and JSON is
                    // the only content type that actually writes a body.
                    when (request as Any?) {
                        is File -> {
                            throw UnsupportedOperationException()
                        }
                        else ->  {
                            when {
                                contentType == "multipart/form-data" -> throw UnsupportedOperationException()
                                contentType == "application/json" -> {
                                    // Closing the writer through use also closes the output
                                    // stream, which completes the body before the status code is
                                    // read.
                                    val jsonStr = Json(builderAction = RequestJsonSettings).encodeToString<TokenPaymentRequest?>(request)
                                    conn.outputStream.bufferedWriter(Charsets.UTF_8).use {
                                        it.write(jsonStr)
                                    }
                                }
                                else -> {
                                    throw IllegalStateException("Unsupported media type $contentType")
                                }
                            }
                        }
                    }
                }
                // Reading the status sends the request if needed and waits for the server's reply.
                val responseCode = conn.responseCode
                val response: ApiResponse<OrderResponse> =
                when(conn.responseCode) {
                    in 100..199  -> {
                        InformationalResponse(conn.responseMessage, conn.responseCode, conn.headerFields)
                    }
                    in 200..299  -> {

                        SuccessResponse(when (responseCode) {
                            in 200..299 -> {
                                when {
                                    OrderResponse::class == File::class -> {
                                        client.readBinary(conn.inputStream)
                                        throw UnsupportedOperationException()
                                    }
                                    // OrderResponse is neither File nor Unit, so the else branch
                                    // below is the one that decodes the body.
                                    OrderResponse::class == Unit::class -> Unit as OrderResponse
                                    else -> {
                                        // A reply without Content-Type is treated as JSON, and a
                                        // media type that ApiClient does not support throws
                                        // instead of being parsed.
                                        val mediaType = conn.getHeaderField("Content-Type") ?: "application/json"
                                        if (!ApiClient.MediaTypes.isSupported(mediaType)) {
                                            throw IllegalStateException("Unsupported media type $mediaType")
                                        }
                                        val content = conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                                        Json(builderAction = ResponseJsonSettings).decodeFromString<OrderResponse>(content)
                                    }
                                }
                            }
                            else -> {
                                throw IllegalStateException("Http success response expected")
                            }
                        }, conn.responseCode, conn.headerFields)
                    }
                    in 300..399 -> {
                        // Redirects are not followed here; the response carries only the code and
                        // headers, with no body.
                        RedirectResponse(conn.responseCode, conn.headerFields)
                    }
                    in 400..499 -> {
                        when(conn.responseCode) {
                            400 -> {
                                // A 400 body is decoded as FieldValidationErrors; a missing error
                                // stream or an empty body gives a null error value instead of a
                                // parse failure.
                                ApiErrorResponse(conn.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
                                    .let { content -> if (content.isEmpty()) null else Json(builderAction = ErrorJson)
                                        .decodeFromString<FieldValidationErrors?>(content) }, conn.responseCode, conn.headerFields)
                            }
                            else -> {
                                // Every other 4xx body is decoded as GenericError under the same
                                // empty-body rule.
                                ApiErrorResponse(conn.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
                                    .let { content -> if (content.isEmpty()) null else Json(builderAction = ErrorJson)
                                        .decodeFromString<GenericError?>(content) }, conn.responseCode, conn.headerFields)
                            }
                        }
                    }
                    else -> {
                        // Any status from 500 upward, or outside 100..499, becomes an
                        // ErrorResponse that also keeps the status message.
                        ErrorResponse(conn.responseMessage, conn.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
                            .let { content -> if (content.isEmpty()) null else Json(builderAction = ErrorJson)
                                .decodeFromString<GenericError?>(content) }, conn.responseCode, conn.headerFields)
                    }
                }
                response
            } finally {
                // Disconnecting here releases the connection even when writing or decoding throws.
                conn.disconnect()
            }
        }
        // The ApiResponse is unwrapped outside the IO context, and ApiResponse decides how each
        // non-success variant becomes the result or an exception.
        return response.buildBody()
    }
}
