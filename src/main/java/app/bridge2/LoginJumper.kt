/*
 * Declares one entry point that opens login from a Context.
 */
package app.bridge2

import android.content.Context

interface LoginJumper {
    fun jumpLogin(context: Context)
}
