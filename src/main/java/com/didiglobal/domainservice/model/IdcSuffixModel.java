/*
 * The routing ("idc") domain suffix that the sign-in service gives the app.
 */
package com.didiglobal.domainservice.model;

public class IdcSuffixModel extends DomainSuffixModel {
    public IdcSuffixModel(String suffix) {
        setSuffix(suffix);
        setType("idc");
    }
}
