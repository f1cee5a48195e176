package com.didi.sdk.push;

import java.util.List;

/**
 * Single-method contract for combining a list of strings into one string.
 */
public interface StringListJoiner {
    String join(List<String> list);
}
