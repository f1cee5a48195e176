/*
 * Stand-in for the remote-config (Apollo) SDK's update listener, under its renamed package
 * (apollo.ToggleUpdateListener): told when a fetch of the toggles has finished.
 */
package apollo;

public interface ToggleUpdateListener {
    void onUpdated();
}
