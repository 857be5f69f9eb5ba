/*
 * Lets a two-argument function be used where Android dialog buttons expect an OnClickListener;
 * each click calls that function once.
 */
package app.payment.async

import android.content.DialogInterface

class DialogClickFunctionListener(
    private val callback: (DialogInterface, Int) -> Unit,
) : DialogInterface.OnClickListener {
    /**
     * Wraps a Kotlin function as a Java dialog listener; both arguments pass through unchanged.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        callback(di, i)
    }
}
