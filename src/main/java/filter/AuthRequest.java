package filter;

/**
 * The authorization request dialog's state: the dialog sets showing while it is on screen, and
 * the launch page drops non-web scheme jumps while it is.
 */
public class AuthRequest {

    private static final AuthRequest INSTANCE = new AuthRequest();

    private volatile boolean showing;

    public static AuthRequest getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
