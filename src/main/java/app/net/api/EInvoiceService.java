package app.net.api;

import kotlin.coroutines.Continuation;

import net.galnevex.paymentsdk.model.CreateEInvoiceRequest;
import net.galnevex.paymentsdk.model.EInvoiceResponse;
import net.galnevex.paymentsdk.model.UpdateEInvoiceRequest;

/**
 * All four are suspend functions. Get and delete take only a string key; create and update take
 * request objects.
 */
public interface EInvoiceService {
    public Object createEInvoice(CreateEInvoiceRequest createEInvoiceRequest, Continuation<? super EInvoiceResponse> continuation);

    public Object getEInvoice(String string, Continuation<? super EInvoiceResponse> continuation);

    public Object updateEInvoice(UpdateEInvoiceRequest updateEInvoiceRequest, Continuation<? super EInvoiceResponse> continuation);

    public Object deleteEInvoice(String string, Continuation<? super EInvoiceResponse> continuation);
}
