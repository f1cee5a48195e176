/*
 * Callback that passes a selected country code back as a string.
 */
package app.consume.view;

public interface CountryCodeListener {
    //回调
    void onCountryCodeSelected(String countryCode);
}
