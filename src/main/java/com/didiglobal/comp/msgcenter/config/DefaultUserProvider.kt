package com.didiglobal.comp.msgcenter.config

/**
 * Fallback user provider whose id is always the fixed string common.
 */
open class DefaultUserProvider : BottomBarView {
    override val userId: String
        get() = "common"
}
