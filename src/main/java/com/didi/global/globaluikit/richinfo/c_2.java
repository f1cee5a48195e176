/*
 * Told when a highlighted segment of a LEGORichInfo is tapped; returning true means the tap was
 * handled.
 */
package com.didi.global.globaluikit.richinfo;

public interface c_2 {
    boolean b(LEGORichInfo info);

    /** Handed the built text of a rich info that was bound with this listener; nothing by default. */
    default void a(android.text.SpannableString spannableString) {
    }
}
