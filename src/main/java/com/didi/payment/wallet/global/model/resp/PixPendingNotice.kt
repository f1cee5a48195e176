/*
 * Title, description, icon and button label for a pending notice, all nullable and Serializable.
 */
package com.didi.payment.wallet.global.model.resp

import java.io.Serializable

data class PixPendingNotice(
    @JvmField var resTitle: String?,
    @JvmField var resDesc: String?,
    @JvmField var resIcon: String?,
    @JvmField var resButtonLabel: String?
) : Serializable
