/*
 * A marked stretch of a route (from a fork point on), by its first and last route-point indexes.
 */
package com.fenrano.navigation.api.route;

public interface IMarkerSection {
    int getStartIndex();

    int getEndIndex();
}
