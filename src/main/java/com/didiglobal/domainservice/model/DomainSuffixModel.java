/*
 * A stored domain suffix: the suffix that replaces a URL's routing domain and the kind of domain
 * it belongs to (for example "idc" or "pii").
 */
package com.didiglobal.domainservice.model;

import java.io.Serializable;

public class DomainSuffixModel implements Serializable {
    private String suffix;
    private String type;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
