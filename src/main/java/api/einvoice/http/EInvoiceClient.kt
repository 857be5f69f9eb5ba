/*
 * Maps the four EInvoiceService operations onto HTTP calls through the injected ApiClient. Each
 * method builds one request under "/e-invoice/api/v1/eInvoice", runs it on Dispatchers.IO, and
 * returns buildBody() of the response typed as EInvoiceResponse. Nothing is kept between calls
 * except the shared client.
 */
package api.einvoice.http

import app.net.api.EInvoiceService
import app.net.types.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.galnevex.paymentsdk.model.CreateEInvoiceRequest
import net.galnevex.paymentsdk.model.EInvoiceResponse
import net.galnevex.paymentsdk.model.UpdateEInvoiceRequest

/**
 * Service for handling operations related to E-Invoices.
 */
class EInvoiceClient(private val client: ApiClient): EInvoiceService {

    /**
     * Create E-Invoice
     * Creates a new E-Invoice.
     */
    suspend override fun createEInvoice(request: CreateEInvoiceRequest): EInvoiceResponse {
        // withContext suspends the caller until the request finishes on the IO dispatcher; any
        // exception from the request propagates out of this method.
        val response = withContext(Dispatchers.IO) {
            client.request<EInvoiceResponse>(
                basePath = "/e-invoice/api/v1/eInvoice",
                urlPathParams = emptyMap(),
                queryParams = emptyMap(),
                method = "POST",
                headerParams = emptyMap(),
                requestJson = request,
                apiResponseType = EInvoiceResponse::class
            )
        }
        // The caller receives the result of buildBody(), not the raw response object.
        return response.buildBody()
    }

    /**
     * Delete E-Invoice
     * Deletes a specified E-Invoice by invoice Id
     */
    suspend override fun deleteEInvoice(id: String): EInvoiceResponse {
        val response = withContext(Dispatchers.IO) {
            // The id is interpolated straight into basePath, so urlPathParams stays empty; for id
            // "abc" the path becomes "/e-invoice/api/v1/eInvoice/abc".
            client.request<EInvoiceResponse>(
                basePath = "/e-invoice/api/v1/eInvoice/$id",
                urlPathParams = emptyMap(),
                queryParams = emptyMap(),
                method = "DELETE",
                headerParams = emptyMap(),
                requestJson = null,
                apiResponseType = EInvoiceResponse::class
            )
        }
        return response.buildBody()
    }

    /**
     * Update E-Invoice
     * Updates a specified E-Invoice
     */
    suspend override fun updateEInvoice(request: UpdateEInvoiceRequest): EInvoiceResponse {
        val response = withContext(Dispatchers.IO) {
            // Unlike delete and get, the path carries no id, so whatever identifies the invoice
            // travels in the serialized request.
            client.request<EInvoiceResponse>(
                basePath = "/e-invoice/api/v1/eInvoice",
                urlPathParams = emptyMap(),
                queryParams = emptyMap(),
                method = "PUT",
                headerParams = emptyMap(),
                requestJson = request,
                apiResponseType = EInvoiceResponse::class
            )
        }
        return response.buildBody()
    }

    /**
     * Get E-Invoice by ID
     * Retrieves the details of a specific E-Invoice using its id
     */
    suspend override fun getEInvoice(id: String): EInvoiceResponse {
        val response = withContext(Dispatchers.IO) {
            // This uses the same id path as delete, differing only in method; requestJson is null
            // because nothing is sent in the body.
            client.request<EInvoiceResponse>(
                basePath = "/e-invoice/api/v1/eInvoice/$id",
                urlPathParams = emptyMap(),
                queryParams = emptyMap(),
                method = "GET",
                headerParams = emptyMap(),
                requestJson = null,
                apiResponseType = EInvoiceResponse::class
            )
        }
        return response.buildBody()
    }
}
