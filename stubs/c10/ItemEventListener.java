/*
 * Stand-in for the EasyAdapter library's item event listener (obfuscated package "c10"): a holder
 * reports an event on its item view; the return value says whether the event was handled.
 */
package c10;

import android.view.View;

public interface ItemEventListener {
    boolean onEventNotify(String event, View view, int position, Object... obj);
}
