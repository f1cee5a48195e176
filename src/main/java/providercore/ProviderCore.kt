/*
 * Entry point of the core provider module: init keeps the application context it is started with.
 */
package providercore

import android.content.Context

object ProviderCore {
    @JvmStatic
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
