// Small working replacement for the countrypickerx library (not served): see README.md, Stand-ins.
package com.mikelau.countrypickerx;

/**
 * Small working replacement for the countrypickerx library (not served by Maven Central): told
 * which country was tapped in the picker, with its flag image resource id.
 */
public interface CountryPickerCallbacks {
    void onCountrySelected(Country country, int flagResId);
}
