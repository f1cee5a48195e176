/*
 * Hosts a QrScanFragment in the container view and passes it the launching intent's extras as its
 * arguments. A photo picker launcher hands the chosen image uri to the fragment's local scan.
 * Activity results and back presses go to the fragment first. The activity is registered with the
 * default EventBus from onCreate to onDestroy, and it closes when a CloseScanPageEvent is posted.
 * A back press the fragment does not consume goes to finishScan, which subclasses can override.
 */
package com.didiglobal.scan.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.util.ToastHelper
import com.didiglobal.scan.R
import com.didiglobal.scan.view.fragment.QrScanFragment
import event.CloseScanPageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GlobalScanActivity : FragmentActivity() {

    companion object {
        private const val TAG = "GlobalScanActivity"
    }

    /**
     * Set in initView during onCreate and null before that, so the picker callback and result
     * forwarding must tolerate null.
     */
    private var scanFragment: QrScanFragment? = null
    private var container: ViewGroup? = null

    // 注册图片选择结果回调
    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) {
                // A null uri means the picker returned no image, for example after the user
                // cancels, so nothing is scanned.
                ToastHelper.showToast(this, "Get Photo Failed")
                Log.e(TAG, "uri null while pick photo")
            } else {
                scanFragment?.showLocalScan(uri)
                // Runs only when scanFragment is null; the uri is dropped and an error toast is
                // shown instead.
                scanFragment ?: let {
                    ToastHelper.showToast(this, "Open Pic Confirm Page Error")
                    Log.e(TAG, "qrScanFragment is null")
                }
            }
        }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_global_scan)
        initView()
        // Paired with the unregister in onDestroy so the default bus keeps no reference to a
        // destroyed activity.
        registerEventBus()
    }

    override fun onDestroy() {
        unregisterEventBus()
        super.onDestroy()
    }

    private fun initView() {
        container = findViewById(R.id.container)
        scanFragment = QrScanFragment().apply {
            val bundle = Bundle()
            // Copies every extra key into the fragment's arguments; with no extras, the fragment
            // gets an empty bundle.
            intent?.extras?.let { bundle.putAll(it) }
            arguments = bundle
        }

        // Replace removes any fragment already in the container before adding this one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, scanFragment!!)
            .commit()
    }

    open fun finishScan() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null != scanFragment) {
            scanFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: CloseScanPageEvent) {
        finish()
    }

    override fun onBackPressed() {
        // True means the fragment handled the back press itself; false, or a null fragment, falls
        // through to finishScan.
        if (scanFragment?.handleBackPress() == true) {
            return
        }
        finishScan()
    }
}
