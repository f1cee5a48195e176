/*
 * Runs a photo capture flow by swapping two fragments in one container, driven by LiveData flags
 * on a CameraViewModel it shares with them. AutoCameraFragment is shown first. A true captureEvent
 * swaps in PhotoFragment for review, and a true cancel swaps the camera back. A true confirm
 * passes the captured URI to onResult, which sets the activity result and finishes.
 */
package com.didi.payment.camera.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.camera.R
import com.didi.payment.commonsdk.ui.WBaseActivity

@Router(scheme = ".*", host = "one|wallet", path = "/camera", interceptor = [WalletRouterInterceptor::class])
class CameraActivity : WBaseActivity<CameraViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        CustomCameraTracker.info("onCreate:savedInstanceState=${savedInstanceState?.size()}")
        // Lets the layout draw behind the status and navigation bars; it is set before
        // super.onCreate.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_activity_camera)
        // Scoped to this activity, so fragments that ask ViewModelProvider with requireActivity()
        // get this same instance and its flags.
        vm =
                ViewModelProvider(this, defaultViewModelProviderFactory).get(CameraViewModel::class.java)

        // Both fragments are created once, so each swap puts the same instance back into the
        // container.
        val autoCameraFragment = AutoCameraFragment()
        val photoFragment = PhotoFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, autoCameraFragment)
            .commitAllowingStateLoss()
        // Only true values switch fragments; false is ignored here and in the observers below.
        vm.captureEvent.observe(this) { event ->
            if (event) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, photoFragment)
                    .commitAllowingStateLoss()
            }
        }
        vm.cancel.observe(this) { event ->
            if (event) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, autoCameraFragment)
                    .commitAllowingStateLoss()
            }
        }
        vm.confirm.observe(this) { event ->
            if (event) {
                // If captureUri holds no value, onResult reports the flow as cancelled.
                onResult(RESULT_OK, vm.captureUri.value)
            }
        }
    }


    /**
     * PhotoFragment's close button also calls this directly, with RESULT_CANCELED and null.
     */
    fun onResult(resultCode: Int, uri: Uri?) {
        CustomCameraTracker.info("onResult:resultCode=$resultCode,uri=$uri")
        val intent = Intent()
        if (resultCode == RESULT_OK) {
            // A confirmed result without a photo is reported as cancelled
            if (uri != null) {
                intent.data = uri
                setResult(RESULT_OK, intent)
            } else {
                setResult(RESULT_CANCELED)
            }
        } else {
            // Any other code, such as RESULT_CANCELED, is passed through with no intent data.
            setResult(resultCode)
        }
        finish()
    }

    companion object {
        const val RESULT_PERMISSION_DENIED = 2
        const val RESULT_CAMERA_ERROR = 3
    }
}
