/*
 * Forwards each push event's code, type and message unchanged to PushStatsReporter.report.
 */
package com.didi.sdk.push;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class PushEventHandler implements PushEventListener {

    @Override
    public void onEvent(PushEvent event) {
        int code = event.getCode();
        int from = event.getType();
        String msg = event.getMessage();
        PushStatsReporter.getInstance().report(code, from, msg);
    }
}
