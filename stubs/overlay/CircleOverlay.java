/*
 * Stand-in for the map SDK common layer's circle overlay (renamed package "overlay"): its outline
 * points, the vendor's circle, its id and removal; pause and resume do nothing unless the overlay
 * says otherwise.
 */
package overlay;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface CircleOverlay {
    List<LatLng> getPoints();

    Object getNative();

    String getId() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    default void pause() {
    }

    default void resume() {
    }
}
