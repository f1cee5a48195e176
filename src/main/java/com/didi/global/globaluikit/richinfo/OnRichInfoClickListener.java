/*
 * Told when a highlighted segment of a LEGORichInfo is tapped; returning true means the tap was
 * handled.
 */
package com.didi.global.globaluikit.richinfo;

public interface OnRichInfoClickListener {
    boolean onClick(LEGORichInfo info);

    /** Handed the built text of a rich info that was bound with this listener; nothing by default. */
    default void onTextBuilt(android.text.SpannableString spannableString) {
    }
}
