/*
 * Stand-in for the location SDK's heading-filter settings (com.didichuxing.bigdata.dp.locsdk.
 * ApolloToggleReader, the maker's location SDK): the values that LocationToggles reads from its
 * remote toggle and hands on, held as plain fields.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class ApolloToggleReader {
    public int angleDiff;
    public int headingSamples;
    public float minSpeed;
    public float maxSpeed;
    public int accuracy;
}
