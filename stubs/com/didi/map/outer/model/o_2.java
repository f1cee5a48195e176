// Stand-in for com.didi.map.outer.model.o_2, the marker type of the maker's map SDK (obfuscated
// name; not available). The callers that compile so far only pass markers along, so it has no
// members yet.
package com.didi.map.outer.model;

public class o_2 {
}
