/*
 * Serializable holder for one legal-notice link: its scene id, display text and target URL.
 */
package com.didiglobal.privacysdk.law.country.response;

import java.io.Serializable;

public class CountryLegalNotice$LinkData implements Serializable {
    public String scene_id;
    public String text;
    public String url;
}
