/*
 * Stand-in for the map SDK's common map object (com.didi.common.map, obfuscated name i; the maker's
 * map SDK, not served by any registry). The app's files only hold it (RouteSimplifier keeps the map
 * it simplifies for), so it is the type only.
 */
package com.didi.common.map;

public class i {
}
