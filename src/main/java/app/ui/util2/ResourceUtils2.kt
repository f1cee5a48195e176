/*
 * Reads resources of the running application outside any view (colours by id).
 */
package app.ui.util2

import androidx.core.content.ContextCompat
import com.didichuxing.driver.sdk.DriverApplication

object ResourceUtils2 {

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(DriverApplication.getInstance(), resId)
}
