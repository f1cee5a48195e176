/*
 * Supplies a message key packed by packIntPair from the stored value and zero.
 */
package com.didi.sdk.push;

class TimeSupplier implements MsgKey {
    int value;

    TimeSupplier(int value) {
        this.value = value;
    }

    @Override
    public long getKey() {
        return NetworkUtil.packIntPair(value, 0);
    }
}
