/*
 * Stand-in for PushStateObserver, a push-event listener of the maker's push SDK (absent) that
 * ServiceRegistry adds last to the PushEventListener set. Nothing in the repository reads what
 * it observes, so it does nothing with the events.
 */
package com.didi.sdk.push;

public class PushStateObserver implements PushEventListener {

    @Override
    public void onEvent(PushEvent pushEvent) {
    }
}
