package com.didiglobal.comp.msgcenter.config

import com.didiglobal.comp.msgcenter.MsgCenterManager

/**
 * Shortcut accessors for the active config's handlers. Each read calls
 * MsgCenterManager.getInstance().getConfig() again, so nothing is cached here.
 */
object ConfigProvider {

    val timeFormatter: TimeFormatter
        get() {
            return MsgCenterManager.getInstance().getConfig().timeFormatter
        }

    val tracker: MsgCenterTracker
        get() {
            return MsgCenterManager.getInstance().getConfig().tracker
        }

    val navigator: Navigator
        get() {
            return MsgCenterManager.getInstance().getConfig().navigator
        }
}
