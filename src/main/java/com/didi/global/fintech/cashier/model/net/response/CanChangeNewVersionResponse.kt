/*
 * Data of the cashier's version-control reply (v1/control/canChangeNewVersion); nothing reads its
 * fields.
 */
package com.didi.global.fintech.cashier.model.net.response

import java.io.Serializable

class CanChangeNewVersionResponse : Serializable
