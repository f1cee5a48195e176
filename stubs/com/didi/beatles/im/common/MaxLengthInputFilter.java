/*
 * Stand-in for MaxLengthInputFilter of the maker's IM library (absent): keeps an input within a
 * number of characters as the IM word limits count them (TextLengthUtil: code points); typed text
 * beyond the limit is cut.
 */
package com.didi.beatles.im.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.didi.beatles.im.utils.TextLengthUtil;

public class MaxLengthInputFilter implements InputFilter {

    private final int max;

    public MaxLengthInputFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = max - TextLengthUtil.getLength(kept);
        if (room <= 0) {
            return "";
        }
        CharSequence in = source.subSequence(start, end);
        if (TextLengthUtil.getLength(in.toString()) <= room) {
            return null;
        }
        int cut = Character.offsetByCodePoints(in, 0, room);
        return in.subSequence(0, cut);
    }
}
