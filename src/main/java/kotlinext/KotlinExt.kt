/*
 * Process-wide holder for the Kotlin extension helpers: init keeps the application so they can
 * reach it later.
 */
package kotlinext

import android.app.Application

object KotlinExt {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
