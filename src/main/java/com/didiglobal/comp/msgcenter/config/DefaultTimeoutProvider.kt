package com.didiglobal.comp.msgcenter.config

/**
 * Fallback timeout provider that always reports -1.
 */
open class DefaultTimeoutProvider : TimeoutProvider {
    override val timeout: Long
        get() = -1L
}
