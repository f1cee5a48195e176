/*
 * Holds one public, mutable base URL string that all callers share statically.
 */
package endpoints;

public class ApiEndpoints {
    public static String baseUrl = "https://api-sec.example";
}
