/*
 * A TextInputLayout whose default style comes from the gd_textInputExposedDropdownMenuStyle theme
 * attribute; JvmOverloads emits the one-, two- and three-argument constructors that views are
 * created with.
 */
package net.galnevex.paymentsdk.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import net.galnevex.paymentsdk.R

internal open class DropdownTextInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.gd_textInputExposedDropdownMenuStyle
) : TextInputLayout(context, attrs, defStyleAttr)
