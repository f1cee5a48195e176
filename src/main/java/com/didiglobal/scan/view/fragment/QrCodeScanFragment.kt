/*
 * Runs a camera QR scan screen: it inflates the layout, wires the buttons, and builds a
 * CaptureManager whose callback pauses scanning and passes the decoded text to
 * DateUtils2.handleScanResult, with this fragment acting as that call's loading and error
 * callback. The paused and dialogShowing flags coordinate the lifecycle: onPause stops capture at
 * most once, and onResume restarts it only if it was paused and no error dialog is showing. Errors
 * are posted to the main thread and shown in a ScanErrorDialogFragment, whose retry listener may
 * restart capture and whose state listener keeps dialogShowing current. The pin and receive
 * buttons each pick an entry from manualInputInfo, split by the PIXRECEIVE action type, and
 * dispatch it through a PinEntryListener found by ServiceLoader.
 */
package com.didiglobal.scan.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import app.ui.pin.PinEntryListener
import com.didi.sdk.util.NumericUtils
import com.didi.sdk.util.ThreadUtils
import com.didi.sdk.util.ToastHelper
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CameraPreview
import com.didi.zxing.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.scan.R
import com.didiglobal.scan.delegate.ScanSchemeDispatcherDelegate
import com.didiglobal.scan.net.DateUtils2
import com.didiglobal.scan.net.DateUtils2.ErrorCallback
import com.didiglobal.scan.net.DateUtils2.LoadingCallback
import com.didiglobal.scan.view.ScanErrorDialogFragment
import com.didiglobal.scan.view.activity.GlobalScanActivity
import com.didiglobal.scan.view.weight.ViewFinder

class QrCodeScanFragment : BaseQrScanFragment(), LoadingCallback, ErrorCallback {
    private var barcodeView: DecoratedBarcodeView? = null
    private var captureManager: CaptureManager? = null
    /**
     * Mirrors the last TorchListener event rather than the button press, so onTorchClick always
     * toggles from the state the view last reported.
     */
    private var torchOn = false
    // true while scanning is stopped (paused or a result is being handled)
    private var paused = false
    /**
     * Used only to schedule the delayed camera retry in cameraError.
     */
    private val handler = Handler()

    private var backButton: View? = null
    private var torchButton: ImageView? = null
    private var enterPinButton: ImageView? = null
    private var receiveButton: ImageView? = null
    private var selectPhotoButton: View? = null
    private var viewFinder: ViewFinder? = null

    private var rootView: View? = null

    // while the error dialog is shown, onResume must not restart scanning
    private var dialogShowing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order matters: initView must run before initListener and initCapture, because both
        // read view fields that initView fills, and CaptureManager would otherwise receive a null
        // barcodeView.
        rootView = inflater.inflate(R.layout.layout_fragment_gloabl_scan, container, false)
        initView()
        initListener()
        initCapture()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the first start of capture. The paused flag starts false, so the first onResume
        // skips its restart and capture is not started twice.
        captureManager?.onResume()
    }

    override fun onResume() {
        super.onResume()
        // For example, after a scan sets paused to true, returning to this screen restarts capture
        // here. If the error dialog is open, capture stays stopped until its retry runs.
        if (paused && !dialogShowing) {
            captureManager?.onResume()
            paused = false
        }
    }

    private fun initView() {
        backButton = rootView?.findViewById(R.id.global_icon_scan_back)
        torchButton = rootView?.findViewById(R.id.global_icon_scan_torch)
        enterPinButton = rootView?.findViewById(R.id.global_icon_scan_enter_pin)
        receiveButton = rootView?.findViewById(R.id.global_icon_scan_receive)
        selectPhotoButton = rootView?.findViewById(R.id.global_icon_scan_select_photo)
        barcodeView = rootView?.findViewById(R.id.bv_scanner_container)
        viewFinder = rootView?.findViewById(R.id.zxing_loading_view)

        updateEnterPinVisibility()
        updateReceiveVisibility()
    }

    private fun initCapture() {
        captureManager = CaptureManager(activity, barcodeView).also {
            it.setBarcodeCallback(object : BarcodeCallback {
                override fun barcodeResult(result: BarcodeResult) {
                    // The flag is set before pausing, so a later onPause does not pause the
                    // CaptureManager again and onResume knows it must restart it.
                    paused = true
                    captureManager?.onPause()
                    (context ?: return).let { context ->
                        DateUtils2.handleScanResult(
                            context,
                            getScanFrom(),
                            result.text,
                            getScanIndex(),
                            this@QrCodeScanFragment, this@QrCodeScanFragment
                        )
                    }
                }
            })
        }

        captureManager?.addStateListener(object : CameraPreview.StateListener {
            override fun previewSized() {
            }

            override fun previewStarted() {
                viewFinder?.startAnimation()
            }

            override fun previewStopped() {
                viewFinder?.pauseAnimation()
            }

            override fun cameraError(e: Exception) {
                // retry opening the camera after a short delay
                handler.postDelayed({ captureManager?.onResume() }, 2000)
                e.printStackTrace()
            }

            override fun cameraClosed() {

            }
        })
    }

    private fun initListener() {
        backButton?.setOnClickListener { onBackClick(it) }
        torchButton?.setOnClickListener { onTorchClick(it) }
        barcodeView?.setTorchListener(object : DecoratedBarcodeView.TorchListener {
            override fun onTorchOn() {
                val icon =
                    service?.iconRes ?: R.drawable.global_icon_scan_torch_on
                setTorchIcon(icon)
                torchOn = true

            }

            override fun onTorchOff() {
                setTorchIcon(R.drawable.global_icon_scan_torch_off)
                torchOn = false
            }
        })
        selectPhotoButton?.setOnClickListener { onSelectPhotoClick(it) }
        enterPinButton?.setOnClickListener { onEnterPinClick(it) }
        receiveButton?.setOnClickListener { onReceiveClick(it) }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onTorchClick(view: View) {
        if (torchOn) {
            barcodeView?.setTorchOff()
        } else {
            barcodeView?.setTorchOn()
        }
    }

    private fun onSelectPhotoClick(view: View) {
        pickImage()
    }

    private fun onEnterPinClick(view: View) {
        // This takes the first entry whose action type is not PIXRECEIVE, the same rule used by
        // updateEnterPinVisibility, so the button that is shown matches the action that runs. The
        // entry's action type is the ServiceLoader alias, and if no provider is registered the
        // click does nothing.
        val item = getManualInputInfo()?.infoList?.firstOrNull {
            it.actionType != ScanSchemeDispatcherDelegate.ActionType.PIXRECEIVE.type
        }
        if (item != null) {
            val listener = ServiceLoader
                .createWithAlias(
                    PinEntryListener::class.java,
                    item.actionType
                )?.provider
            listener?.onEnterPinClick(item.content)
        }
    }

    private fun onReceiveClick(view: View) {
        // This mirrors onEnterPinClick but takes the first PIXRECEIVE entry instead, and it also
        // passes that entry's content to onEnterPinClick.
        val item = getManualInputInfo()?.infoList?.firstOrNull {
            it.actionType == ScanSchemeDispatcherDelegate.ActionType.PIXRECEIVE.type
        }
        if (item != null) {
            val listener = ServiceLoader
                .createWithAlias(
                    PinEntryListener::class.java,
                    item.actionType
                )?.provider
            listener?.onEnterPinClick(item.content)
        }
    }

    private fun updateEnterPinVisibility() {
        // This is evaluated only once, from initView. The button is hidden when there is no
        // matching entry or when the entry's isVisible is false.
        val item = getManualInputInfo()?.infoList?.firstOrNull {
            it.actionType != ScanSchemeDispatcherDelegate.ActionType.PIXRECEIVE.type
        }
        if (item != null && item.isVisible) {
            enterPinButton?.visibility = View.VISIBLE
            enterPinButton?.setImageResource(item.iconRes)
        } else {
            enterPinButton?.visibility = View.GONE
        }
    }

    private fun updateReceiveVisibility() {
        val item = getManualInputInfo()?.infoList?.firstOrNull {
            it.actionType == ScanSchemeDispatcherDelegate.ActionType.PIXRECEIVE.type
        }
        if (item != null && item.isVisible) {
            receiveButton?.visibility = View.VISIBLE
            receiveButton?.setImageResource(item.iconRes)
        } else {
            receiveButton?.visibility = View.GONE
        }
    }

    private fun pickImage() {
        // This assumes the host is GlobalScanActivity. A failed cast or a launch failure is caught
        // and shown as a short error toast.
        try {
            (activity as GlobalScanActivity).pickMediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } catch (e: Exception) {
            ToastHelper.showShortError(context, "Open Pick App Error")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        captureManager?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
        // The guard avoids a second pause when barcodeResult has already paused the
        // CaptureManager.
        if (!paused) {
            captureManager?.onPause()
            paused = true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The results are forwarded unchanged to the CaptureManager, and the superclass method is
        // not called.
        captureManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun setTorchIcon(@DrawableRes iconRes: Int) {
        torchButton?.setImageResource(iconRes)
    }

    override fun hideLoading() {
        parentScanFragment?.hideLoading()
    }

    override fun showLoading() {
        parentScanFragment?.showLoading()
    }

    override fun showError(error: String, content: String?, host: String?, deeplink: String?, functionName: String?) {
        // Posting makes the dialog code run on the main thread, whichever thread calls showError.
        ThreadUtils.getMainHandler().post {
            showErrorDialog(error, content, host, deeplink, functionName)
        }
    }

    private fun showErrorDialog(
        error: String,
        content: String?,
        host: String?,
        deeplink: String?,
        functionName: String?
    ) {
        // The posted block may run after the activity is gone. In that case no dialog is shown and
        // scanning stays paused.
        if (activity == null || activity?.isDestroyed == true) {
            return
        }
        // The loading indicator is hidden before the dialog is shown.
        hideLoading()
        ScanErrorDialogFragment.show(
            error,
            content,
            host,
            deeplink,
            functionName,
            childFragmentManager,
            RetryListener(
                functionName,
                deeplink,
                this@QrCodeScanFragment
            ),
            DialogStateListener(this@QrCodeScanFragment)
        )
    }

    private class RetryListener(
        private val functionName: String?,
        private val deeplink: String?,
        private val fragment: QrCodeScanFragment
    ) : ScanErrorDialogFragment.RetryCallback {
        override fun onClick() {
            // Scanning is restarted only when functionName or deeplink is empty. For example, with
            // a null deeplink, pressing retry clears paused and resumes capture, while with both
            // values set this does nothing and the fragment stays paused.
            if (NumericUtils.isEmpty(functionName) || NumericUtils.isEmpty(deeplink)) {
                fragment.paused = false
                fragment.captureManager?.onResume()
            }
        }
    }

    private class DialogStateListener(
        private val fragment: QrCodeScanFragment
    ) : ScanErrorDialogFragment.DialogStateCallback {
        override fun onDialogVisibilityChanged(isVisible: Boolean) {
            // This keeps dialogShowing matched to the dialog, which stops onResume from restarting
            // capture behind an open error.
            fragment.dialogShowing = isVisible
        }
    }
}
