/*
 * Stand-in for the location SDK's fix sources (com.didichuxing.bigdata.dp.locsdk.trace.data.
 * ETraceSource, the maker's location SDK): satellite, Google and Huawei fused, network, and the
 * prefix of the SDK's own fused sources. Callers compare fix sources with their names.
 */
package com.didichuxing.bigdata.dp.locsdk.trace.data;

public enum ETraceSource {
    gps,
    googleflp,
    hmsflp,
    nlp,
    ddflp_prefix
}
