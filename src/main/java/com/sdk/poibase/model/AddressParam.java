/*
 * Parameters of a recommendation or text-search request to the POI service, as far as the reply
 * handlers read them: the address kind, the planned departure time and the typed query.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

public class AddressParam implements Serializable {
    public int addressType;
    public long departure_time;
    public String query;
}
