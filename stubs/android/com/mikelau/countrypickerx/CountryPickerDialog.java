// Small working replacement for the countrypickerx library (not served): see README.md, Stand-ins.
package com.mikelau.countrypickerx;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Small working replacement for the countrypickerx library (not served by Maven Central): a dialog
 * listing countries with their dialing codes; a tap calls back with the country and its flag and
 * closes the dialog. The countries are the regions libphonenumber knows, each with the dialing
 * code libphonenumber gives it; a subclass may list others by overriding loadCountries().
 */
public class CountryPickerDialog extends Dialog {

    private final CountryPickerCallbacks callbacks;
    private final boolean sortByName;

    public CountryPickerDialog(Context context, CountryPickerCallbacks callbacks, boolean sortByName) {
        super(context);
        this.callbacks = callbacks;
        this.sortByName = sortByName;
    }

    /**
     * Called when the dialog is first shown, so a subclass's fields are set by then.
     */
    protected List<Country> loadCountries() {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        List<Country> countries = new ArrayList<>();
        for (String isoCode : new TreeSet<>(phoneNumberUtil.getSupportedRegions())) {
            countries.add(new Country(isoCode, String.valueOf(phoneNumberUtil.getCountryCodeForRegion(isoCode))));
        }
        return countries;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<Country> countries = loadCountries();
        if (sortByName) {
            Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        }
        List<String> rows = new ArrayList<>();
        for (Country country : countries) {
            rows.add(country.getName() + " (+" + country.getDialingCode() + ")");
        }
        ListView listView = new ListView(getContext());
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Country country = countries.get(position);
            callbacks.onCountrySelected(country, CountryUtils.getMipmapResId(getContext(),
                    country.getIsoCode().toLowerCase(Locale.ENGLISH) + "_flag"));
            dismiss();
        });
        setContentView(listView);
    }
}
