/*
 * Holds map keys for sign render parameters; ChannelSignNetModel writes the same literals
 * channel_id, biz_scope and sign_extra_info directly in its cancel requests.
 */
package com.didi.payment.base.sign.consts

object SignRenderParamConsts {

    /**
     * params data : channel id
     */
    const val PARAM_DATA_CHANNEL_ID = "channel_id"
    /**
     * params data : source id
     */
    const val PARAM_DATA_SOURCE_ID = "source_id"
    /**
     * params data : biz scope
     */
    const val PARAM_DATA_BIZ_SCOPE = "biz_scope"
    /**
     * params data : sign extra info
     */
    const val PARAM_SIGN_EXTRA_INFO = "sign_extra_info"
}
