package filter;

/**
 * The authorization request dialog's state, which the launch page reads to drop non-web scheme
 * jumps while the dialog is up. No code in this build shows that dialog, so it is never showing.
 */
public class AuthRequest {

    private static final AuthRequest INSTANCE = new AuthRequest();

    public static AuthRequest getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return false;
    }
}
