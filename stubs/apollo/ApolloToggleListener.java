/*
 * Stand-in for the remote-config (Apollo) SDK's toggle listener, under its renamed package
 * (apollo.ApolloToggleListener): told when a toggle has changed.
 */
package apollo;

public interface ApolloToggleListener {
    void onToggleChanged();
}
