/*
 * Holds a mutable pay base URL that stays empty until resetDefaults assigns it.
 */
package legacyurl;

@Deprecated
public class LegacyPayUrls {
    public static String payBaseUrl = "";

    public static void resetDefaults() {
        payBaseUrl = "https://pay.service.example";
    }
}
