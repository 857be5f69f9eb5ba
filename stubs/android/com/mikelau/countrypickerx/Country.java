// Small working replacement for the countrypickerx library (not served): see README.md, Stand-ins.
package com.mikelau.countrypickerx;

import java.util.Locale;

/**
 * Small working replacement for the countrypickerx library (not served by Maven Central): one
 * country of the picker, an ISO 3166 code with its dialing code (without "+"). The display name
 * comes from java.util.Locale.
 */
public class Country {

    private final String isoCode;
    private final String dialingCode;

    public Country(String isoCode, String dialingCode) {
        this.isoCode = isoCode;
        this.dialingCode = dialingCode;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getName() {
        return new Locale("", isoCode).getDisplayCountry();
    }
}
