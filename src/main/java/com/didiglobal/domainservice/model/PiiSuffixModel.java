/*
 * The domain suffix for requests that carry personal data ("pii"): the URIs it applies to, the
 * full suffix shown to web pages and the timeout in seconds for requests sent to it. Without a
 * suffix or URIs the model is invalid.
 */
package com.didiglobal.domainservice.model;

import android.text.TextUtils;

import java.util.List;

public class PiiSuffixModel extends DomainSuffixModel {
    private List<String> uris;
    private String fullSuffix;
    private int timeout;

    public PiiSuffixModel() {
        setType("pii");
    }

    public List<String> getUris() {
        return uris;
    }

    public String getFullSuffix() {
        return fullSuffix;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isInvalid() {
        return TextUtils.isEmpty(getSuffix()) || uris == null || uris.isEmpty();
    }

    public boolean containsUri(String url) {
        if (url == null || uris == null) {
            return false;
        }
        for (String uri : uris) {
            if (!TextUtils.isEmpty(uri) && url.contains(uri)) {
                return true;
            }
        }
        return false;
    }
}
