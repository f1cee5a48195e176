/*
 * The call a page asks the SDK to set up (the bridge fills its String fields from the request's
 * drtcVoipModel): the call id (a number: the server's call), the caller's token and the country.
 */
package callsession;

public class VoipModel {
    private String callId;
    private String token;
    private String country;

    public String getCallId() {
        return callId;
    }

    public String getToken() {
        return token;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
