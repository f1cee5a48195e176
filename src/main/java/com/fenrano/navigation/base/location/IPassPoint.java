/*
 * A pass point of a route (a stop on the way to the destination): where it is and the index of
 * the route point it lies at.
 */
package com.fenrano.navigation.base.location;

public interface IPassPoint extends INaviPoi {
    /** Index of the route point the pass point lies at. */
    int getCoorIndex();
}
