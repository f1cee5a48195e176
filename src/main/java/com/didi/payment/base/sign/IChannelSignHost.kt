/*
 * Marks an activity that hosts the channel sign flow (its sign fragment and ChannelSignFlowVM), so
 * the sign back handlers know the top activity can take a sign result.
 */
package com.didi.payment.base.sign

interface IChannelSignHost
