/*
 * Stand-in for the Apollo SDK's state-change listener (renamed package "listener"), which
 * ApolloClient.addStateChangeListener takes: called when the toggles change.
 */
package listener;

public interface StateChangeListener {

    void onStateChanged();
}
