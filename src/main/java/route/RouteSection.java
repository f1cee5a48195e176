/*
 * A section of a route as drawn on the map: the map element (route line) that shows it, which the
 * overview zoom fits into view.
 */
package route;

public class RouteSection {
    private final Object mapElement;

    public RouteSection(Object mapElement) {
        this.mapElement = mapElement;
    }

    public Object getMapElement() {
        return mapElement;
    }
}
