/*
 * Runs a full-screen barcode scanner that checks the decoded text against a length range and posts
 * it on the EventBus. initContentView reads the intent extras, lays out the viewfinder and hint,
 * wires torch control (a manual button plus automatic switch-on from the ambient light sensor),
 * then starts capture and the light sensor. onResume asks for camera permission, restarts
 * decoding, arms a 30-second timeout toast and feeds every preview frame to a barcode-feature
 * check. A decoded result goes through onBarCodeResultGot and handleBarCode, which either posts
 * CodeScan and finishes or resumes decoding. The state they share is torchOn, the one-shot
 * mScanningActionTracked flag and the timeout runnable, which is posted and removed on resume,
 * pause and each result.
 */
package com.didi.payment.utilities.zxing

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.commoninterfacelib.permission.PermissionUtil
import com.didi.dqr.ResultPoint
import com.didi.dqr.SoLoader
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.router.CodeScan
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.IImageLoadCallback
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.utilities.R
import com.didi.payment.utilities.scan.utils.PreviewImageUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didi.sdk.util.ThreadUtils
import com.didi.zxing.barcodescanner.BarcodeCallback
import com.didi.zxing.barcodescanner.BarcodeResult
import com.didi.zxing.barcodescanner.CameraPreview
import com.didi.zxing.barcodescanner.CaptureManager
import com.didi.zxing.barcodescanner.DecoratedBarcodeView
import com.didi.zxing.barcodescanner.SourceData
import com.didi.zxing.barcodescanner.camera.PreviewCallback

import org.greenrobot.eventbus.EventBus

/**
 * Registers the screen under path /zxing_bar_code for host one or wallet with any scheme, and
 * every navigation to it first passes through WalletRouterInterceptor.
 */
@Router(
    scheme = ".*",
    host = "one|wallet",
    path = "/zxing_bar_code",
    interceptor = [WalletRouterInterceptor::class]
)
class ZXingBarCodeActivity : WBaseActivity<ZXingBarCodeVM>() {
    lateinit var mViewFinderView: BarViewfinderView
    private lateinit var mDecoratedBarcodeView: DecoratedBarcodeView
    lateinit var mIvClose: ImageView
    lateinit var mTorchBtn: ImageView
    lateinit var mTvTitle: TextView
    lateinit var mTvDesc: TextView
    /**
     * Null until initCapture runs, so every use goes through a safe call.
     */
    var mCaptureManager: CaptureManager? = null
    /**
     * Kept in step by the torch listener and by the auto-flash path; the torch button, the light
     * sensor and onDestroy all read it.
     */
    var torchOn = false
    private var mLightSensor: Sensor? = null
    /**
     * Set when the user presses the torch button; while true the light sensor never switches the
     * torch on. destoryAmbientLightSensor resets it.
     */
    private var mFlashLightClickedByUser = false
    lateinit var mIvPic: ImageView
    var imgUrl: String? = ""
    var title: String? = ""
    /**
     * Both come from intent extras and default to 0; handleBarCode derives the accepted
     * text-length range from them.
     */
    var maxLength = 0
    var minLength = 0
    /**
     * handleBarCode delivers a decoded code only when this is 1; for any other value a decoded
     * result is not posted anywhere.
     */
    private var isFromDa: Int = 0
    var providerId: String? = null
    var classId: String? = null
    var scanScene: String? = null
    var screenMode: String? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * checkBarcodeFeatureIfNeeded skips frame analysis whenever this is false.
     */
    private var mScanningActionToggle = true
    private var sensorManager: SensorManager? = null

    // 扫码行为埋点是否已经上报过
    private var mScanningActionTracked = false

    /**
     * A reading at or below this lux value counts as too dark, for example 25 lux, while 55 lux
     * does not.
     */
    private val TOO_DARK_LUX = 40F

    private val mLightSensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // For a TYPE_LIGHT sensor, Android reports ambient illuminance in lux in values[0].
            val lux = event.values[0]

            // This only ever turns the torch on. At 30 lux with the torch off and no manual press
            // it switches on; once torchOn is true, later readings do nothing, and brighter light
            // never turns the torch off.
            if (lux <= TOO_DARK_LUX && !torchOn && !mFlashLightClickedByUser) {
                // 太暗且用户没有手动开过灯时才自动开灯
                mDecoratedBarcodeView.setTorchOn()
                // Set here at once, instead of waiting for onTorchOn, so readings that arrive
                // before the callback do not switch the torch on and report the event again.
                torchOn = true

                // 自动开灯埋点
                mutableMapOf<String, Any?>().let { params ->
                    params["light"] = "open"
                    params["method"] = "auto"
                    trackBarCodeEvent("ibt_didpay_pay_boleto_flashlight_ck", params)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }
    }


    override fun initStatusBar() {
        // Hides the status bar by making the window full screen, replacing the base class
        // status-bar setup.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_zxing_bar_code
    }

    override fun initContentView() {
        mViewFinderView = findViewById(R.id.zxing_viewfinder_view)
        mDecoratedBarcodeView = findViewById(R.id.bv_scanner_container)
        mIvClose = findViewById(R.id.iv_close)
        mTorchBtn = findViewById(R.id.iv_light)
        mIvPic = findViewById(R.id.iv_demo_pic)
        mTvTitle = findViewById(R.id.tv_title)
        mTvDesc = findViewById(R.id.tv_desc)


        mIvClose.setOnClickListener {
            trackBarCodeEvent("ibt_boleto_back_after_scan_page_sw")
            finish()
        }

        // Missing extras leave the strings null and the ints at 0.
        imgUrl = intent.getStringExtra("imgUrl")
        title = intent.getStringExtra("title")
        isFromDa = intent.getIntExtra("isFromDa", 0)
        minLength = intent.getIntExtra("minLength", 0)
        maxLength = intent.getIntExtra("maxLength", 0)
        providerId = intent.getStringExtra("providerId")
        classId = intent.getStringExtra("classId")
        scanScene = intent.getStringExtra("scanScene")
        screenMode = intent.getStringExtra("screenMode")

        // The sample-image event reports is_successful 3 when there is no URL, 2 when loading
        // fails and 1 when it loads. The load below is still attempted with an empty URL.
        if (TextUtils.isEmpty(imgUrl)) {
            mutableMapOf<String, Any?>().let { params ->
                params["is_successful"] = "3"
                trackBarCodeEvent("fin_billbarcode_scan_sample_suc_en", params)
            }
        }
        GlideUtils.loadImageWithTarget(this,
            imgUrl,
            mIvPic,
            object : IImageLoadCallback {
                override fun onLoadFailed() {
                    mutableMapOf<String, Any?>().let { params ->
                        params["is_successful"] = "2"
                        trackBarCodeEvent("fin_billbarcode_scan_sample_suc_en", params)
                    }
                }

                override fun onLoadSuccess() {
                    mutableMapOf<String, Any?>().let { params ->
                        params["is_successful"] = "1"
                        trackBarCodeEvent("fin_billbarcode_scan_sample_suc_en", params)
                    }
                }

                override fun onPlaceHold() {
                    super.onPlaceHold()
                }
            })
        // The title is shown only when the extra is present, inserted into the formatted string
        // resource.
        title?.let {
            mTvTitle.text = String.format(getString(R.string.Fintech_Payment_improvement_HQYQ_vyKx), it)
        }

        mDecoratedBarcodeView.barcodeView.apply {
            // Passes the accepted formats as a single comma-separated string.
            setDecodeFormats(
                "AZTEC,CODABAR,CODE_39,CODE_93,CODE_128,DATA_MATRIX,EAN_8,EAN_13,ITF,MAXICODE,PDF_417,QR_CODE,RSS_14,RSS_EXPANDED,UPC_A,UPC_E,UPC_EAN_EXTENSION"
            )
        }

        // The scan animation stays off until previewStarted turns it on.
        mViewFinderView.setAnimeFlag(false)

        // On a 1080×2340 px screen at density 3: cWidth = 1080 − 96 = 984, cHeight = 381 and mTop
        // = (2340 − 381) / 2 = 979, which puts the frame at the vertical centre.
        val cWidth = resources.displayMetrics.widthPixels - UIUtil.dp2px(32f)
        val cHeight = UIUtil.dp2px(127f)
        val mTop = (resources.displayMetrics.heightPixels - cHeight) / 2

        mViewFinderView.setViewPosition(cWidth, cHeight, mTop)
        // 提示文案放在扫描框下方
        mTvDesc.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            // This replaces the view's layout params entirely, so the hint's constraints come only
            // from here. With the numbers above, topMargin = 979 + 381 + 69 = 1429 px below the
            // top of root, and the start/end constraints centre it horizontally.
            topMargin = mTop + cHeight + UIUtil.dp2px(23f)
            topToTop = R.id.root
            startToStart = R.id.root
            endToEnd = R.id.root
        }

        // The button does not set torchOn itself; the TorchListener below updates it. Either
        // press marks a manual choice.
        mTorchBtn.setOnClickListener {
            if (torchOn) {
                mFlashLightClickedByUser = true
                mTorchBtn.setBackgroundResource(R.drawable.utilities_ic_bar_code_light)
                mDecoratedBarcodeView.setTorchOff()
                mutableMapOf<String, Any?>().let { params ->
                    params["light"] = "close"
                    params["method"] = "manual"
                    trackBarCodeEvent("ibt_didpay_pay_boleto_flashlight_ck", params)
                }
            } else {
                mFlashLightClickedByUser = true
                mTorchBtn.setBackgroundResource(R.drawable.utilities_ic_bar_code_light)
                mDecoratedBarcodeView.setTorchOn()
                mutableMapOf<String, Any?>().let { params ->
                    params["light"] = "open"
                    params["method"] = "manual"
                    trackBarCodeEvent("ibt_didpay_pay_boleto_flashlight_ck", params)
                }
            }
        }

        mDecoratedBarcodeView.setTorchListener(object : DecoratedBarcodeView.TorchListener {
            override fun onTorchOn() {
                mTorchBtn.setBackgroundResource(R.drawable.utilities_ic_bar_code_light)
                torchOn = true
            }

            override fun onTorchOff() {
                mTorchBtn.setBackgroundResource(R.drawable.utilities_ic_bar_code_light)
                torchOn = false
            }
        })

        // initCapture already starts decoding; the light sensor is registered after it.
        initCapture()
        initAutoFlash()
        trackBarCodeEvent("ibt_gp_didipay_lifebill_code_sw")
    }


    /**
     * When the camera permission is granted, the callback restarts decoding, arms the 30-second
     * timeout and reports the permission event.
     */
    override fun onResume() {
        super.onResume()
        PermissionUtil.request(
            this,
            { flag, _ ->
                if (flag) {
                    mCaptureManager?.startDecode()
                    ThreadUtils.postDelayed(runnable, 30000)
                    trackBarCodeEvent("ibt_boleto_scan_permission_yes_sw")
                }
            },
            arrayOf(
                Manifest.permission.CAMERA
            ),
            false
        )

        mCaptureManager?.startDecode()
        // With oneShot returning false, preview frames keep arriving, and each non-null frame goes
        // to the barcode-feature check.
        mDecoratedBarcodeView.barcodeView.cameraInstance.previewHandler.requestPreview(object : PreviewCallback {
            override fun onPreviewError(error: Exception?) {
                error?.printStackTrace()
            }

            override fun oneShot(): Boolean {
                return false
            }

            override fun onPreview(sourceData: SourceData?) {
                if (sourceData == null) return
                // Note the argument order: this method takes height before width, and it swaps
                // them back when it calls PreviewImageUtils.
                checkBarcodeFeatureIfNeeded(
                    sourceData.bytes(),
                    sourceData.height(),
                    sourceData.width()
                )
            }
        })
    }

    /**
     *  检测预览帧中是否有条码，首次检测到时上报埋点并更新提示文案
     */
    private fun checkBarcodeFeatureIfNeeded(data: ByteArray, height: Int, width: Int): PreviewImageUtils.BarcodeFeatureModel? {
        // 若 so 库加载失败，中断检测
        if (SoLoader.loadFailed || !mScanningActionToggle) return null
        // onPreview ignores the returned model; only the side effects below matter.
        val barcodeFeature = PreviewImageUtils.checkOneBarcodeFeature(data, width, height)
        // Reacts to the first frame with barcode features only. handleBarCode sets the same flag,
        // so a direct decode stops the event from being reported twice.
        if (!mScanningActionTracked && barcodeFeature != null && barcodeFeature.hasBarcodeFeature) {
            mScanningActionTracked = true
            trackBarCodeEvent("ibt_boleto_scan_scanning_action_bt")
            mTvDesc.text = getString(R.string.GRider_Notification_Identification_please_lAOO)
        }
        return barcodeFeature
    }

    /**
     * Cancels the pending timeout toast and pauses decoding; onResume arms both again.
     */
    override fun onPause() {
        super.onPause()
        ThreadUtils.removeCallbacks(runnable)
        mCaptureManager?.pauseDecode()
    }

    /**
     * Releases the capture manager, turns off a lit torch and unregisters the light listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCaptureManager?.release()
        if (torchOn) {
            mDecoratedBarcodeView.setTorchOff()
        }
        destoryAmbientLightSensor()
    }

    /**
     * Fires 30 seconds after it is posted unless a result arrives first. It only shows a failure
     * toast; scanning goes on and the screen stays open.
     */
    private val runnable = Runnable {
        WalletToast.toastFail(this, getString(R.string.Fintech_Payment_ptbr_eKFd_Fvtu))
    }

    private fun initCapture() {
        mCaptureManager = CaptureManager(this, mDecoratedBarcodeView)
        mCaptureManager?.setResultCallback(object : BarcodeCallback {
            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

            }

            // Decoding pauses before the result is handled, so no further results arrive during
            // validation; a rejected result restarts decoding.
            override fun barcodeResult(result: BarcodeResult) {
                mCaptureManager?.pauseDecode()
                onBarCodeResultGot(result)
            }

        })
        mCaptureManager?.setStateListener(object : CameraPreview.StateListener {
            override fun previewStarted() {
                mViewFinderView.setAnimeFlag(true)
            }

            override fun previewStopped() {
                mViewFinderView.setAnimeFlag(false)
            }

            // Retries decoding on the main thread 2 seconds after each camera error, so an error
            // that keeps recurring causes repeated retries.
            override fun cameraError(error: Exception) {
                mHandler.postDelayed({
                    mCaptureManager?.startDecode()
                }, 2000)
                error.printStackTrace()
            }

            override fun previewSized() {
            }

            override fun cameraClosed() {

            }
        })
        mCaptureManager?.startDecode()
    }

    private fun onBarCodeResultGot(result: BarcodeResult) {
        // Any result cancels the timeout. An invalid result shows a toast, resumes decoding and
        // starts a fresh 30-second timer.
        ThreadUtils.removeCallbacks(runnable)
        if (result.info().isInvalid)  {
            WalletToast.toastFail(this, getString(R.string.Fintech_Payment_SKUs_whOr_ahTv))
            mCaptureManager?.startDecode()
            ThreadUtils.postDelayed(runnable, 30000)
            return
        }
        handleBarCode(result)
    }

    private fun handleBarCode(result: BarcodeResult) {
        val data = result.text()


        // 若尚未上报过识别到条码的埋点，上报一次
        if (!mScanningActionTracked) {
            trackBarCodeEvent("ibt_boleto_scan_scanning_action_bt")
            mScanningActionTracked = true
        }

        // The lower bound is minLength clamped to 0, and the upper bound is the larger of that and
        // maxLength. With min 44 and max 48, a 47-character code is posted and the screen closes,
        // while 50 characters is rejected. With min 10 and max 5 the range is 10..10. With both at
        // 0 only empty text passes.
        if (isFromDa == 1) {
            if (data.length in Math.max(0, this.minLength)..Math.max(Math.max(0, this.minLength), this.maxLength)) {
                trackBarCodeEvent("ibt_boleto_scan_result_valid_sw")
                EventBus.getDefault().post(CodeScan(data))
                finish()
            } else {
                // This event goes straight to FinOmegaSDK, so it carries only these three fields
                // and none of the common ones. Decoding then resumes for another try.
                val params = HashMap<String, Any>()
                params["cur_length"] = data.length
                params["max_length"] = maxLength
                params["min_length"] = minLength
                FinOmegaSDK.trackEvent("fin_walletscan_barcode_overlimit_sw", params)
                mCaptureManager?.startDecode()
            }
        }
    }

    /**
     * Adds the page, provider, class, length-limit, scene and screen-mode fields to every event,
     * replacing any keys with the same names in params. The default gives each call a fresh map.
     */
    private fun trackBarCodeEvent(key: String, params: MutableMap<String, Any?> = mutableMapOf()) {
        params["pub_page"] = "billpayscan"
        params["pub_from_page"] = ""
        params["provider_id"] = providerId
        params["class_id"] = classId
        params["code_length_min"] = minLength
        params["code_length_max"] = maxLength
        params["scan_scene"] = scanScene
        params["screen_mode"] = screenMode
        FinOmegaSDK.trackEvent(key, params)
    }

    /**
     * If the device has no light sensor, nothing is registered and the torch never switches on by
     * itself.
     */
    private fun initAutoFlash() {
        sensorManager = applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mLightSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
        mLightSensor?.let {
            sensorManager?.registerListener(
                mLightSensorListener,
                it,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    /**
     * Acts only if a light sensor was registered. It fetches the sensor manager again if it is
     * null, unregisters the listener and clears the manual-press flag.
     */
    private fun destoryAmbientLightSensor() {
        mLightSensor?.let {
            if (sensorManager == null) {
                sensorManager = applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            sensorManager?.unregisterListener(mLightSensorListener)
            mLightSensor = null
            mFlashLightClickedByUser = false
        }
    }
}
