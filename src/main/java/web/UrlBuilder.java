/*
 * Builds an address on the app's web host: each append adds a path part, build gives the whole
 * URL.
 */
package web;

public class UrlBuilder {

    static final String WEB_HOST = "https://fleetapp.example/";

    private final StringBuilder url = new StringBuilder(WEB_HOST);

    public UrlBuilder append(String path) {
        if (path != null) {
            url.append(path);
        }
        return this;
    }

    public String build() {
        return url.toString();
    }
}
