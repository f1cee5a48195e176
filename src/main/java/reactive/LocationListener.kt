/*
 * Callback contract that receives an android Location each time one is reported.
 */
package reactive

import android.location.Location

interface LocationListener {
    fun onLocationChanged(location: Location)
}
