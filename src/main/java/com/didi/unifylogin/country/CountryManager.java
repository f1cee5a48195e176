/*
 * The login SDK's country rules: the list known so far and the one currently chosen (by the user
 * or by the country of the last login reply).
 */
package com.didi.unifylogin.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.ArrayList;
import java.util.List;

public final class CountryManager {
    private static final CountryManager INSTANCE = new CountryManager();

    private final List<CountryListResponse.CountryRule> rules = new ArrayList<>();
    private CountryListResponse.CountryRule currentRule;

    private CountryManager() {
    }

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCountries(List<CountryListResponse.CountryRule> countries) {
        rules.clear();
        if (countries != null) {
            rules.addAll(countries);
        }
    }

    public synchronized CountryListResponse.CountryRule getCountryRule(int countryId) {
        for (CountryListResponse.CountryRule rule : rules) {
            if (rule.countryId == countryId) {
                return rule;
            }
        }
        return null;
    }

    public synchronized void setCurrentCountry(CountryListResponse.CountryRule rule) {
        currentRule = rule;
    }

    /** The known rule of a country id, or null (the name the sign-in handlers use). */
    public CountryListResponse.CountryRule findRule(int countryId) {
        return getCountryRule(countryId);
    }

    /** Makes a rule the current country (the name the sign-in handlers use). */
    public void selectRule(CountryListResponse.CountryRule rule) {
        setCurrentCountry(rule);
    }

    public synchronized CountryListResponse.CountryRule getCurrentRule() {
        return currentRule;
    }

    /** The country rules known so far. */
    public synchronized List<CountryListResponse.CountryRule> getCountries() {
        return new ArrayList<>(rules);
    }

    /** The country to use when none is chosen: an empty rule (no calling code), as getCurrentCountry gives then. */
    public synchronized CountryListResponse.CountryRule getDefaultCountry() {
        return new CountryListResponse.CountryRule();
    }

    /** The chosen country; before any is chosen, an empty rule (no calling code). */
    public synchronized CountryListResponse.CountryRule getCurrentCountry() {
        return currentRule != null ? currentRule : new CountryListResponse.CountryRule();
    }
}
