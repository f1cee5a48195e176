/*
 * Registers a LoginJumper service with DRouter that passes the caller's context unchanged to
 * p_2.a().c.
 */
package com.didi.payment.base.provider

import android.content.Context
import app.bridge2.LoginJumper
import com.didi.drouter.annotation.Service
import com.didi.unifylogin.api.p_2

@Service(function = [LoginJumper::class])
class JumpLoginProvider : LoginJumper {
    override fun jumpLogin(context: Context) {
        p_2.a().c(context)
    }
}
