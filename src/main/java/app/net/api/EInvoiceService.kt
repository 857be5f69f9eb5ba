/*
 * Declares create, read, update and delete operations for e-invoices, each returning an
 * EInvoiceResponse. createEInvoiceCall and getEInvoiceCall perform POST and GET exchanges that
 * decode this same response type.
 */
package app.net.api

import net.galnevex.paymentsdk.model.CreateEInvoiceRequest
import net.galnevex.paymentsdk.model.EInvoiceResponse
import net.galnevex.paymentsdk.model.UpdateEInvoiceRequest

/**
 * All four are suspend functions. Get and delete take only a string key; create and update take
 * request objects.
 */
interface EInvoiceService {
    suspend fun createEInvoice(createEInvoiceRequest: CreateEInvoiceRequest): EInvoiceResponse

    suspend fun getEInvoice(id: String): EInvoiceResponse

    suspend fun updateEInvoice(updateEInvoiceRequest: UpdateEInvoiceRequest): EInvoiceResponse

    suspend fun deleteEInvoice(id: String): EInvoiceResponse
}
