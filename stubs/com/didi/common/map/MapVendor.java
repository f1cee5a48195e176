// Stand-in for MapVendor of the maker's map SDK common layer (com.didi.common.map, not
// available): which map engine draws the map.
package com.didi.common.map;

public enum MapVendor {
    DIDI, GOOGLE
}
