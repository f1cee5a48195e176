/*
 * Receives either the FaceInfo list from a face scan or the error that ended it.
 */
package facescan

import com.telrofen.welcome_sdk.data.local.FaceInfo

interface FaceScanCallback {
    fun onSuccess(faceInfo: List<FaceInfo>)

    fun onError(e: Throwable)
}
