/*
 * Scans a picture the user picked instead of the camera: it shows the image given by the "key_uri"
 * argument, decodes the code in it through ScanImageDecoder and hands the text to
 * DateUtils2.handleScanResult, acting as that call's loading and error callback like the live
 * scan does. A picture without a code, or an error dialog's button, and a back press (onReset)
 * return the parent QrScanFragment to the live scan.
 */
package com.didiglobal.scan.view.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.didi.sdk.util.ThreadUtils
import com.didiglobal.scan.net.DateUtils2
import com.didiglobal.scan.net.DateUtils2.ErrorCallback
import com.didiglobal.scan.net.DateUtils2.LoadingCallback
import com.didiglobal.scan.view.ScanErrorDialogFragment
import scan.ScanImageDecoder

class QrCodeScanFromLocalFragment : BaseQrScanFragment(), LoadingCallback, ErrorCallback {

    private var uri: Uri? = null

    private var imageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uri = arguments?.getString("key_uri")?.let { Uri.parse(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = FrameLayout(inflater.context)
        root.setBackgroundColor(Color.BLACK)
        val image = ImageView(inflater.context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(
            image,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        imageView = image
        uri?.let { image.setImageURI(it) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        decode()
    }

    private fun decode() {
        showLoading()
        ScanImageDecoder.decode(context, uri, object : ScanImageDecoder.DecodeCallback {
            override fun onError() {
                hideLoading()
                showError("No code found in this picture", null, null, null, null)
            }

            override fun onSuccess(result: String) {
                hideLoading()
                val context = context ?: return
                DateUtils2.handleScanResult(
                    context,
                    getScanFrom(),
                    result,
                    getScanIndex(),
                    this@QrCodeScanFromLocalFragment,
                    this@QrCodeScanFromLocalFragment
                )
            }
        })
    }

    /**
     * Back to the live scan.
     */
    override fun onReset() {
        parentScanFragment?.showQrCodeScan()
    }

    override fun showLoading() {
        parentScanFragment?.showLoading()
    }

    override fun hideLoading() {
        parentScanFragment?.hideLoading()
    }

    override fun showError(error: String, content: String?, host: String?, deeplink: String?, functionName: String?) {
        // The decoder may answer on its worker thread, so the dialog is shown from the main thread.
        ThreadUtils.getMainHandler().post {
            if (activity == null || activity?.isDestroyed == true || !isAdded) {
                return@post
            }
            hideLoading()
            ScanErrorDialogFragment.show(
                error,
                content,
                host,
                deeplink,
                functionName,
                childFragmentManager,
                object : ScanErrorDialogFragment.RetryCallback {
                    override fun onClick() {
                        onReset()
                    }
                },
                null
            )
        }
    }
}
