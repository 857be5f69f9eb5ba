/*
 * Replaces the library picker's country list with one read from a JSON map. The constructor keeps
 * the text, and loadCountries, called by the base dialog, parses it into Country entries.
 */
package com.obrodex.dukani.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikelau.countrypickerx.Country;
import com.mikelau.countrypickerx.CountryPickerCallbacks;
import com.mikelau.countrypickerx.CountryPickerDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Country picker restricted to the countries the server offers. countriesJson maps each ISO code
 * to its dialing code, e.g. {"AE":"971","SA":"966"}; the countries are listed in that order with
 * those dialing codes.
 */
public class CountryPickerDialogCustom extends CountryPickerDialog {

    private final String countriesJson;

    public CountryPickerDialogCustom(Context context, CountryPickerCallbacks callbacks, boolean sortByName, String countriesJson) {
        super(context, callbacks, sortByName);
        this.countriesJson = countriesJson;
    }

    @Override
    protected List<Country> loadCountries() {
        // Asking Gson for a LinkedHashMap keeps the keys in JSON order, so the countries come out
        // in the order the server sent them.
        Map<String, String> dialingCodes = new Gson().fromJson(countriesJson, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
        List<Country> countries = new ArrayList<>();
        for (Map.Entry<String, String> entry : dialingCodes.entrySet()) {
            // The key becomes the ISO code and the value the dialing code, e.g. "AE" and "971".
            countries.add(new Country(entry.getKey(), entry.getValue()));
        }
        return countries;
    }
}
