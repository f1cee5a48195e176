/*
 * Couples a text style with a debounced click listener for one sheet entry.
 */
package com.didi.global.globalone.sheet;

import callback.GOOnDebounceClickListener;

public class SheetTextPair {
    public SheetConfig.SheetTextStyle titleStyle;//文字样式
    public GOOnDebounceClickListener subtitleStyle;//点击监听
}
