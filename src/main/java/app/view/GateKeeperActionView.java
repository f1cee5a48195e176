/*
 * Adds one callback for the gate action to GateKeeperView.
 */
package app.view;

public interface GateKeeperActionView extends GateKeeperView {
    void onGateAction();
}
