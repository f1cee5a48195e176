/*
 * A NachoListener whose open and close callbacks do nothing, for callers that need no handling.
 */
package com.didi.flutter.nacho;

import android.content.Context;

public class EmptyNachoListener implements NachoListener
{
    @Override
    public void onOpen(Context context, String url) {
    }

    @Override
    public void onClose(Context context, String url) {

    }

}
