/*
 * Posted on the EventBus when a flow ends and the wallet pages behind it are to close; each
 * WBaseActivity hears it in onReceivePopbackEvent.
 */
package com.didi.payment.commonsdk.ui.event

class BackStackEvent
