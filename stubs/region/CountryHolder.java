/*
 * Stand-in for the face SDK's country holder (renamed package region): the country the liveness
 * guide answered (GlobalFaceGuideFlow sets it), which picks the Brazilian look and prompts.
 */
package region;

public final class CountryHolder {
    private static volatile String country;

    private CountryHolder() {
    }

    public static void setCountry(String value) {
        country = value;
    }

    public static String getCountry() {
        return country;
    }
}
