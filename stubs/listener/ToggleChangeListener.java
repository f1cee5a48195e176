/*
 * Stand-in for the remote-config (Apollo) SDK's toggle-change listener, renamed into the one-word
 * package listener like StateChangeListener: ApolloClient.addToggleListener takes it, and
 * onToggleChanged runs when the toggles change.
 */
package listener;

public interface ToggleChangeListener {

    void onToggleChanged();
}
