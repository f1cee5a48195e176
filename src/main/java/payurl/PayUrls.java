/*
 * Keeps two mutable static payment base URLs; resetDefaults puts both back to their initial values
 * after any reassignment.
 */
package payurl;

/**
 * Base URLs of the payment services.
 */
public class PayUrls {
    public static String payBaseUrl = "https://pay.service.example";
    public static String esapiBaseUrl = "https://esapi.service.example";

    public static void resetDefaults() {
        payBaseUrl = "https://pay.service.example";
        esapiBaseUrl = "https://esapi.service.example";
    }
}
