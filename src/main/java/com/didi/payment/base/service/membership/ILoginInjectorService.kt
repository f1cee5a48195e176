/*
 * Declares one login injection call taking a Context, an Int type and an invite code.
 */
package com.didi.payment.base.service.membership

import android.content.Context

interface ILoginInjectorService {
    fun loginInject(context: Context, type: Int, insertInviteCode: String)
}
