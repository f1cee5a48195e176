/*
 * Stand-in for IMAddCustomWordEvent of the maker's IM library (absent): posted on the EventBus when
 * the user adds a quick-reply word of their own, carrying that word.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

public class IMAddCustomWordEvent {

    public final IMAddCommonWordDialog.CustomWord word;

    public IMAddCustomWordEvent(IMAddCommonWordDialog.CustomWord word) {
        this.word = word;
    }
}
