/*
 * Implements the context provider contract by returning the application context of the running app
 * singleton.
 */
package viewinflate

import android.content.Context
import app.context2.ContextProvider
import com.didichuxing.driver.sdk.DriverApplication
import serviceannotation.ServiceAlias

@ServiceAlias
class AppContextProvider : ContextProvider {
    override val context: Context
        get() = DriverApplication.getInstance().applicationContext
}
