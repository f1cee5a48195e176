/*
 * Lazily creates one shared tracker on the first request; reset and log have empty bodies.
 */
package app.session2;

public class SessionTracker {

    private static SessionTracker instance;
    private String name;

    private SessionTracker(String name) {
        this.name = name;
    }

    public static SessionTracker getInstance(String name) {
        // Only the first caller's name is kept, and names passed in later calls are ignored.
        if (SessionTracker.instance == null) {
            SessionTracker.instance = new SessionTracker(name);
        }
        return SessionTracker.instance;
    }

    public void reset() {
    }

    public void log(Object... objects) {
    }
}
