/*
 * Contract for comparators: each receives every fix, forwards chosen ones through its interceptor
 * to the listener, and exposes the kept result and a log tag.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;
import prinetix.LocationInterceptor;

public interface LocComparator {

    void setListener(LocationListener listener);

    void setFilter(LocationInterceptor filter);

    // provider 把 location 提交给 comparator,
    // comparator 根据自己的规则判断是否需要提交给 listener
    void onLocation(DIDILocation loc);

    DIDILocation getResult();

    String getTag();
}
