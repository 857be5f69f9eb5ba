package net.galnevex.paymentsdk.ui.widget.address

import android.content.Context
import android.widget.ArrayAdapter
import java.util.Locale
import net.galnevex.paymentsdk.model.Country

/**
 * Lists the countries by their names in the device language.
 */
class DefaultCountryDropDownAdapter(context: Context, val countries: List<Country>) :
    ArrayAdapter<String>(
        context,
        android.R.layout.simple_dropdown_item_1line,
        countries.map { Locale("", it.key2).displayCountry }
    )
