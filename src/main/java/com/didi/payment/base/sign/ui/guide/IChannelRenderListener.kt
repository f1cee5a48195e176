/*
 * A channel render page that wants to hear about the page's back action. ChannelSignRenderActivity
 * calls onBackClick when the close button or system back is pressed, before it finishes; the
 * listener reports the click itself instead of the activity.
 */
package com.didi.payment.base.sign.ui.guide

interface IChannelRenderListener {

    fun onBackClick()
}
