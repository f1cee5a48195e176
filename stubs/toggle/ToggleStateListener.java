/*
 * Stand-in for the remote-config (Apollo) SDK's toggle-state listener, under its renamed package
 * (toggle.ToggleStateListener): told when the toggles have been fetched again.
 */
package toggle;

public interface ToggleStateListener {
    void onStateChanged();
}
