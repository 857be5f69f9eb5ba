package net.galnevex.paymentsdk

import net.galnevex.paymentsdk.flow.GalnevexResultCallback

class ResultCallbackCoroutine<R, T : android.os.Parcelable>(
    private val callback: GalnevexResultCallback<T>,
    private val firstFunction: suspend () -> R,
    private val secondFunction: (R) -> T,
) {
    suspend operator fun invoke() {
        val result =
            GalnevexPaymentAPI.process(
                firstFunction,
                secondFunction,
            )
        // Reached only if process returns; an exception from it skips the callback.
        callback.onResult(result)
    }
}
