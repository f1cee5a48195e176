/*
 * Hands a multi-address connection every address, joined into one string with "," (the
 * separator is chosen here: no file names it). An empty list gives "".
 */
package com.didi.sdk.push;

import android.text.TextUtils;

import java.util.List;

class MultiAddressSelector implements StringListJoiner {
    @Override
    public String join(List<String> list) {
        return TextUtils.join(",", list);
    }
}
