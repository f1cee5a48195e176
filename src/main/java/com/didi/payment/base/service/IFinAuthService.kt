/*
 * Service (found through the SPI registry) of the fintech account and security settings; the
 * wallet home asks it whether the settings entry should carry a red dot.
 */
package com.didi.payment.base.service

interface IFinAuthService {
    fun showRedDot(): Boolean
}
