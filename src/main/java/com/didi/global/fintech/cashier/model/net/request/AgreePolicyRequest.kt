/*
 * Body of the cashier's agree-policy request (v1/cashier/agreePolicy); it carries the common
 * request params only.
 */
package com.didi.global.fintech.cashier.model.net.request

class AgreePolicyRequest : CashierRequestCommonParams()
