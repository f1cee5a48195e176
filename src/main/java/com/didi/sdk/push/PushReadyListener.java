/*
 * Sets a static ready flag on the first push event it receives and then removes itself, so later
 * events no longer reach it.
 */
package com.didi.sdk.push;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class PushReadyListener implements PushEventListener {
    static boolean ready = false;

    @Override
    public void onEvent(PushEvent event) {
        ready = true;
        PushClient.getInstance().removeEventListener(this);
    }
}
