/*
 * The consume (phone top-up) module's service: its order detail page besides the module checks.
 */
package com.didi.payment.base.service

interface IConsumeService : IModuleService {
    fun getTopUpDetailActivity(): Class<*>
}
