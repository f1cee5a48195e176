/*
 * Base for scan fragments nested inside a QrScanFragment. It holds per-scan settings that callers
 * set through the public setters and subclasses read through the protected getters. In onCreate it
 * takes the process delegate from its parent QrScanFragment and loads a ThemeResources provider
 * through ServiceLoader. onReset is an empty hook for subclasses.
 */
package com.didiglobal.scan.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.scan.GlobalScan
import com.didiglobal.scan.data.ManualInputInfo
import com.didiglobal.scan.delegate.QRCodeProcessDelegate
import app.ui.pin.ThemeResources

abstract class BaseQrScanFragment : Fragment() {

    protected var service: ThemeResources? = null
        private set

    private var manualInputInfo: ManualInputInfo? = null

    /**
     * Stays -1 until setScanIndex is called.
     */
    private var scanIndex = -1

    private var scanFrom: GlobalScan.ScanFrom = GlobalScan.ScanFrom.INDEX

    /**
     * Assigned from outside; the delegate lookup below reads parentFragment, not this field.
     */
    var parentScanFragment: QrScanFragment? = null

    private var processDelegate: QRCodeProcessDelegate? = null

    protected fun getManualInputInfo(): ManualInputInfo? = manualInputInfo

    fun setManualInputInfo(manualInputInfo: ManualInputInfo?) {
        this.manualInputInfo = manualInputInfo
    }

    protected fun getScanIndex(): Int = scanIndex

    fun setScanIndex(scanIndex: Int) {
        this.scanIndex = scanIndex
    }

    protected fun getScanFrom(): GlobalScan.ScanFrom = scanFrom

    fun setScanFrom(from: GlobalScan.ScanFrom) {
        scanFrom = from
    }

    open fun onReset() {}

    private fun initProcessDelegate() {
        // Keeps a delegate that is already set; when the parent is not a QrScanFragment, the
        // delegate stays null.
        if (processDelegate == null) {
            (parentFragment as? QrScanFragment)?.let {
                processDelegate = it.getProcessDelegate()
            }
        }
    }

    private fun initService() {
        // Looked up again on every onCreate, replacing any earlier provider.
        service = ServiceLoader.create(ThemeResources::class.java).provider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProcessDelegate()
        initService()
    }
}
