/*
 * Reports a KYC page event: the page url and its status.
 */
package com.didi.payment.base.service.kyc

interface IKycOmegaService {
    fun kycOmega(url: String, status: String)
}
