/*
 * Stand-in for the MAS SDK's app foreground/background event (com.didichuxing.mas.sdk.quality.
 * collect.ditest.agent.android.background.ApplicationStateEvent, the maker's monitoring SDK): an
 * event object naming the monitor that saw the app change state.
 */
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.background;

import java.util.EventObject;

public class ApplicationStateEvent extends EventObject {
    public ApplicationStateEvent(Object source) {
        super(source);
    }
}
