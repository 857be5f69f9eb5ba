/*
 * Runs a suspending call through GalnevexPaymentAPI.process with a mapper, then passes the outcome
 * to a callback.
 */
package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.flow.GalnevexResultCallback

class ResultCallbackCoroutine<R, T : android.os.Parcelable>(
    private val callback: GalnevexResultCallback<T>,
    private val call: suspend () -> R,
    private val mapper: (R) -> T,
) {
    suspend operator fun invoke() {
        val result =
            GalnevexPaymentAPI.process(
                call,
                mapper,
            )
        // onResult runs only after process returns, in the invoking coroutine.
        callback.onResult(result)
    }
}
