/*
 * Contract with a single no-argument refresh notification.
 */
package app.bridge;

public interface RefreshListener {
    void onRefresh();
}
