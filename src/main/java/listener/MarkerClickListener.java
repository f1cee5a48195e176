/*
 * Listener for a click on a navigation map marker (hawk-eye, congestion and mission bubbles). It
 * gets the clicked marker, or null when the overlay dispatches without one, and returns whether it
 * consumed the click.
 */
package listener;

import com.didi.common.map.model.NaviMapView;

public interface MarkerClickListener {
    boolean onMarkerClick(NaviMapView view);
}
