/*
 * Predicate over a response body; getDomainServices returns registered implementers.
 */
package com.didiglobal.domainservice;

public interface DomainFilter {

    boolean accept(String responseBody);
}
