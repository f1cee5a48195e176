// Stand-in for com.didi.map.outer.model.k, the map element type of the maker's map SDK (obfuscated
// name; not available): what a route line or the car marker is on the map, handed to the camera
// as things an overview must keep in view. Callers only pass elements along.
package com.didi.map.outer.model;

public interface k {
}
