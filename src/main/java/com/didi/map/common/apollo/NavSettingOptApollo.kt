/*
 * Binds the nav-setting-opt toggle key through init() on first access to the object. It reads no
 * experiment parameters, so callers only see its allow state. Java callers reach the object as
 * NavSettingOptApollo.INSTANCE or NavSettingOptApollo.instance.
 */
package com.didi.map.common.apollo

import com.didichuxing.apollo.sdk.ApolloParams
import com.example.compapollovisitor.BaseApollo

object NavSettingOptApollo : BaseApollo() {
    @JvmField
    val instance: NavSettingOptApollo = this

    override fun reAllow(): Boolean = false
    override fun getKey(): String {
        return "global_map_driver_nav_setting_opt_toggle"
    }

    override fun initParams(experiment: ApolloParams) {

    }

    init {
        init()
    }
}
