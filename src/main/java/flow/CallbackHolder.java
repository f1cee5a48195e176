/*
 * Callbacks of the login flow helper (LoginFlowHelper). Each has empty defaults, so a caller
 * overrides only what it wants to hear about.
 */
package flow;

public final class CallbackHolder {
    private CallbackHolder() {
    }

    /** Told whether the current account is signed in. */
    public abstract static class AccountCheckCallback {
        public void onChecked(boolean signedIn) {
        }
    }

    /** Given with the sign-up info's end of the login flow (LoginFlowHelper.start). */
    public abstract static class Callback {
    }

    /** Told nothing beyond the step having been carried out. */
    public abstract static class EmptyCallback {
        public void onDone() {
        }
    }
}
