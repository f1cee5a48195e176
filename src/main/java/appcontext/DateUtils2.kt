/*
 * Gives UI helpers the application context through its host: the running DriverApplication.
 */
package appcontext

import android.content.Context
import com.didichuxing.driver.sdk.DriverApplication

object DateUtils2 {
    interface Host {
        fun getAppContext(): Context
    }

    @JvmStatic
    val host: Host = object : Host {
        override fun getAppContext(): Context = DriverApplication.getInstance().applicationContext
    }
}
