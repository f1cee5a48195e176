/*
 * Declares an interface with no members, so implementers need no methods.
 */
package com.didi.map.sdk.sharetrack.external.view

interface RoadTipCallback {
}
