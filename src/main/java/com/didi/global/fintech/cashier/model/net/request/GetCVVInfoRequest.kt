/*
 * Body of the cashier's CVV-info request (v1/cashier/getCvvInfo); it carries the common request
 * params only.
 */
package com.didi.global.fintech.cashier.model.net.request

class GetCVVInfoRequest : CashierRequestCommonParams()
