/*
 * State of the camera page shared by CameraActivity and its two fragments: the chosen camera and
 * flash mode, the saved photo's URI, and the flags that switch to review (captureEvent), back to
 * the camera (cancel) or finish with the photo (confirm).
 */
package com.didi.payment.camera.ui

import android.app.Application
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.lifecycle.MutableLiveData
import com.didi.payment.commonsdk.ui.WBaseViewModel

class CameraViewModel(application: Application) : WBaseViewModel(application) {
    val cameraSelector = MutableLiveData<CameraSelector>()
    val flashMode = MutableLiveData<Int>()
    val captureUri = MutableLiveData<Uri>()
    val captureEvent = MutableLiveData<Boolean>()
    val cancel = MutableLiveData<Boolean>()
    val confirm = MutableLiveData<Boolean>()
}
