/*
 * Always returns index 0; an empty list throws IndexOutOfBoundsException.
 */
package com.didi.sdk.push;

import java.util.List;

class FirstAddressSelector implements StringListJoiner {
    @Override
    public String join(List<String> list) {
        return list.get(0);
    }
}
