/*
 * Body of the cashier's version-control request (v1/control/canChangeNewVersion); it carries the
 * common request params only.
 */
package com.didi.global.fintech.cashier.model.net.request

class CanChangeNewVersionRequest : CashierRequestCommonParams()
