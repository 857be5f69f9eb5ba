/*
 * Adapts a DialogInterface.OnClickListener to a Kotlin function type by passing both arguments
 * through unchanged.
 */
package app.payment.async

import android.content.DialogInterface

class DialogOnClickFunction(
    private val listener: DialogInterface.OnClickListener,
) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, i: Int) {
        listener.onClick(di, i)
    }
}
