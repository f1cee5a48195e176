/*
 * Posted on the EventBus when the user's access is blocked; the open wallet pages that listen
 * close themselves.
 */
package com.didi.payment.base.anti;

public class AccessBlockEvent {
}
