/*
 * Holds identifiers and city and country values taken from a response, with plain getters and
 * setters and a toString that prints every field except rawData.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class DomainKeyData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only u_city and u_country carry SerializedName; under Gson's default naming policy the other
     * fields are matched by their field names, so a key spelled l_city would not fill lCity.
     */
    private String lCity;
    private String lCountry;
    /**
     * Java serialization of this object succeeds only if every value in the map is itself
     * serializable, since the values are typed as Object.
     */
    private Map<String, Object> rawData;
    private String terminalId;

    @SerializedName("u_city")
    private String uCity;

    @SerializedName("u_country")
    private String uCountry;
    private String uid;

    public String getLCity() {
        return lCity;
    }

    public String getLCountry() {
        return lCountry;
    }

    public Map<String, Object> getRawData() {
        return rawData;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getUCity() {
        return uCity;
    }

    public String getUCountry() {
        return uCountry;
    }

    public String getUid() {
        return uid;
    }

    public void setLCity(String lCity) {
        this.lCity = lCity;
    }

    public void setLCountry(String lCountry) {
        this.lCountry = lCountry;
    }

    public void setRawData(Map<String, Object> rawData) {
        this.rawData = rawData;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setUCity(String uCity) {
        this.uCity = uCity;
    }

    public void setUCountry(String uCountry) {
        this.uCountry = uCountry;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // uid and terminalId print without quotes and the location strings print with quotes; a
        // null field prints as null, for example uid=null.
        return "DomainKeyData{" +
                "uid=" + this.uid +
                ", terminalId=" + this.terminalId +
                ", uCountry='" + this.uCountry + '\'' +
                ", uCity='" + this.uCity + '\'' +
                ", lCountry='" + this.lCountry + '\'' +
                ", lCity='" + this.lCity + '\'' +
                '}';
    }
}
