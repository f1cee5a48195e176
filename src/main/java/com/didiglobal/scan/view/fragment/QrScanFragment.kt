/*
 * Hosts one child scan screen at a time in R.id.container: either a live QR scan or a scan of a
 * local image given by URI. Values read from the arguments are handed to each child before it is
 * attached. When the host activity is GlobalScanActivity, a process delegate is told when this
 * fragment is entered and left. Callers show or hide a loading overlay, and a back press can take
 * the user from a local scan back to its reset state.
 */
package com.didiglobal.scan.view.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.scan.GlobalScan
import com.didiglobal.scan.R
import com.didiglobal.scan.data.ManualInputInfo
import com.didiglobal.scan.delegate.QRCodeProcessDelegate
import com.didiglobal.scan.view.activity.GlobalScanActivity
import app.ui.pin.BiometricVerifier

class QrScanFragment : Fragment(), BiometricVerifier {
    private var rootView: View? = null
    private var loadingLayout: ViewGroup? = null
    private var processDelegate: QRCodeProcessDelegate? = null
    private var currentScanFragment: BaseQrScanFragment? = null
    /**
     * Stays -1 when the arguments omit "key_usertype" or there are no arguments at all.
     */
    private var userType: Int = -1
    private var scanFrom: GlobalScan.ScanFrom = GlobalScan.ScanFrom.INDEX
    private var manualInputInfo: ManualInputInfo? = null

    private fun readArguments() {
        val bundle = arguments ?: return
        userType = bundle.getInt("key_usertype", -1)

        val fromString = bundle.getString("key_from", GlobalScan.ScanFrom.INDEX.from)
        scanFrom = GlobalScan.fromString(fromString)

        val serializable = bundle.getSerializable("key_input_info")
        if (serializable is ManualInputInfo) {
            manualInputInfo = serializable
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate's onEnter runs before readArguments, so it sees the default userType and
        // scanFrom.
        attachProcessDelegate()
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.layout_fragment_scan, container, false)
        // The first child is shown here, after onCreate has parsed the arguments, so it gets the
        // parsed values. It runs before initView, but showScanFragment does not use loadingLayout.
        showQrCodeScan()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onDestroy() {
        processDelegate?.onLeave()
        super.onDestroy()
    }

    /**
     * The empty handler still consumes the tap, so while the overlay is visible the views beneath
     * it get no clicks.
     */
    private fun onLoadingLayoutClick(view: View) {
        // consume onclick, disable background click
    }

    fun getProcessDelegate(): QRCodeProcessDelegate? {
        return processDelegate
    }

    private fun attachProcessDelegate() {
        val activity = activity
        // Any other host activity leaves processDelegate null, so onEnter, onLeave and
        // getProcessDelegate all see null.
        if (activity is GlobalScanActivity) {
            processDelegate = ServiceLoader.create(QRCodeProcessDelegate::class.java)
                ?.provider
        }
        processDelegate?.onEnter(this)
    }

    private fun initListener() {
        loadingLayout?.setOnClickListener { onLoadingLayoutClick(it) }
    }

    private fun initView() {
        loadingLayout = rootView?.findViewById(R.id.loadingLayout)
    }

    /**
     * Returns false when no child is shown or the live scan is shown, leaving the back press to
     * the caller. Otherwise the current child is reset and the press is consumed.
     */
    fun handleBackPress(): Boolean {
        if (currentScanFragment == null || currentScanFragment is QrCodeScanFragment) {
            return false
        }
        currentScanFragment?.onReset()
        return true
    }

    fun showQrCodeScan() {
        showScanFragment(QrCodeScanFragment())
    }

    fun showLocalScan(uri: Uri) {
        val fragment = QrCodeScanFromLocalFragment()
        val arguments = Bundle()
        arguments.putString("key_uri", uri.toString())
        fragment.arguments = arguments
        showScanFragment(fragment)
    }

    private fun showScanFragment(fragment: BaseQrScanFragment?) {
        StatusBarUtils.setStatusBar(activity, true, 0)
        // The child gets its parent, scan origin, user type and manual input before the
        // transaction attaches it.
        currentScanFragment = fragment
        fragment?.parentScanFragment = this
        currentScanFragment?.setScanFrom(scanFrom)
        currentScanFragment?.setScanIndex(userType)
        currentScanFragment?.setManualInputInfo(manualInputInfo)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment!!)
        // This commit does not throw if it runs after the state is saved, but then the replacement
        // may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    fun showLoading() {
        loadingLayout?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingLayout?.visibility = View.GONE
    }
}
