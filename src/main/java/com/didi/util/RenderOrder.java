/*
 * Choices for drawing order relative to routes, tile lines and buildings.
 */
package com.didi.util;

public enum RenderOrder {
    Default,

    BelowRoute,

    BelowTileLine,

    BelowRouteAndAboveBuilding
}
