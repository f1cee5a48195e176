/*
 * Shows a CameraX preview, saves a JPEG into the app's files directory and reports the outcome to
 * the hosting CameraActivity through numbered result codes: 0 for close or back, 2 for a denied
 * permission, and 3 for a start or capture failure. State is shared through an activity-scoped
 * CameraViewModel. cameraSelector and flashMode drive the controller and the icons, and captureUri
 * and captureEvent carry a saved photo. onViewCreated starts the camera at once when permission is
 * already held, otherwise after the permission result. Until the controller finishes configuring,
 * every button click is ignored.
 */
package com.didi.payment.camera.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.widget.click
import com.didi.payment.camera.R
import com.didi.payment.commonsdk.ui.WBaseFragment
import com.didichuxing.mas.sdk.quality.init.MASSDK
import com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AutoCameraFragment : WBaseFragment<CameraViewModel>() {

    companion object {
        private const val TAG = "AutoCameraFragment"
        /**
         * Each capture file is named by a timestamp down to the millisecond, with a .jpg suffix.
         */
        private val format = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
        private const val CAMERA_FILE_DIR = "cameraImages"
        /**
         * Matched in onRequestPermissionsResult to recognise the reply to this fragment's camera
         * request.
         */
        private const val REQUEST_CAMERA_PERMISSION_CODE = 9997
    }

    private lateinit var ivFlash: ImageView
    private lateinit var ivTake: ImageView
    private lateinit var ivChangeCamera: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var previewView: PreviewView

    /**
     * Stays null until the init listener in startCamera finishes configuring, and stays null if
     * that configuration throws.
     */
    private var cameraController: LifecycleCameraController? = null

    /**
     * Falls back to the application context when detached. If the path exists but is not a
     * directory, it is deleted and recreated as one. Returns a path that CameraX then writes to.
     */
    private fun getCaptureFile(): File {
        val context = context?:ApplicationContextProvider.context
        val dir = File(context.filesDir, CAMERA_FILE_DIR)
        if(!dir.exists() || !dir.isDirectory) {
            dir.delete()
            dir.mkdirs()
        }
        return File(dir, format.format(Date())+ ".jpg")
    }

    /**
     * Does nothing when the host is not a CameraActivity.
     */
    private fun onResult(resultCode: Int, uri: Uri?) {
        (activity as? CameraActivity)?.onResult(resultCode, uri)
    }

    /**
     * postValue allows calls from any thread. Posting the URI before the event means the URI is
     * already set when the event reaches observers.
     */
    private fun postSavedImageUri(uri: Uri){
        vm.captureUri.postValue(uri)
        vm.captureEvent.postValue(true)
    }

    /**
     * Returns silently when detached, builds a fresh controller on every call and does all
     * configuration on the main thread once the controller's init future completes.
     */
    private fun startCamera(selector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA){
        val context = this@AutoCameraFragment.context?:return
        CustomCameraTracker.info("startCamera() called")
        val controller = LifecycleCameraController(context)
        controller.initializationFuture.addListener({
            try{
                CustomCameraTracker.debug("LifecycleCameraController 初始化完成")
                // Clears any earlier bindings before the use cases and selector are changed.
                controller.unbind()
                // When the requested camera is absent, the controller keeps its own default
                // selector.
                if (controller.hasCamera(selector)) {
                    controller.cameraSelector = selector
                }
                controller.setEnabledUseCases(CameraController.IMAGE_CAPTURE)
                // 1080×1440 is a 3:4 target, applied to both preview and capture so that the
                // framing matches the saved photo.
                val outputSize = CameraController.OutputSize(Size(1080, 1440))
                controller.previewTargetSize = outputSize
                controller.imageCaptureTargetSize = outputSize
                // Binding to the view lifecycle stops the camera when this fragment's view is
                // destroyed.
                controller.bindToLifecycle(viewLifecycleOwner)
                // 闪关灯同步
                vm.flashMode.value = controller.imageCaptureFlashMode
                previewView.setController(controller)
                // Assigned last, so the buttons only work once every configuration step above has
                // succeeded.
                cameraController = controller
                CustomCameraTracker.info("cameraController 配置完成")
            }catch(throwable: Throwable){
                CustomCameraTracker.error("startCamera出错", throwable)
                MASSDK.reportCustomException(
                    throwable.message ?: "start camera error",
                    TAG,
                    CustomExceptionLevel.ERROR,
                    throwable)
                // Any configuration failure closes the page with code 3.
                onResult(3, null)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun takePhoto(controller: CameraController){
        CustomCameraTracker.info("takePhoto() called")
        val context = context?:return
        val file = getCaptureFile()
        val selector = controller.cameraSelector
        val metadata = ImageCapture.Metadata()
        // The selector is compared by equality with the front default, and for that camera the
        // saved image is not mirrored. Other selectors keep the default metadata.
        if(selector == CameraSelector.DEFAULT_FRONT_CAMERA){
            CustomCameraTracker.debug("开启镜像不反转")
            metadata.isReversedHorizontal = false
        }
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file)
            .setMetadata(metadata)
            .build()
        // Callbacks run on the main thread, so they can touch the view model and the activity
        // directly.
        val takePictureExecutor = ContextCompat.getMainExecutor(context)
        val callback = object : ImageCapture.OnImageSavedCallback {
            override fun onCaptureStarted() {
                super.onCaptureStarted()
            }

            override fun onCaptureProcessProgressed(progress: Int) {
                super.onCaptureProcessProgressed(progress)
            }

            override fun onPostviewBitmapAvailable(bitmap: Bitmap) {
                super.onPostviewBitmapAvailable(bitmap)
            }

            override fun onError(exception: ImageCaptureException) {
                CustomCameraTracker.error("takePicture Error:${exception.imageCaptureError}", exception)
                val customInfo = hashMapOf<String, String>()
                // Tags the report with the lens in use, and any non-default selector is reported
                // as unknown.
                when(selector){
                    CameraSelector.DEFAULT_BACK_CAMERA -> {
                        customInfo["ibgfintech_selector"] = "back"
                    }
                    CameraSelector.DEFAULT_FRONT_CAMERA -> {
                        customInfo["ibgfintech_selector"] = "front"
                    }
                    else -> {
                        customInfo["ibgfintech_selector"] = "unknown"
                    }
                }
                customInfo["ibgfintech_error"] = exception.imageCaptureError.toString()
                MASSDK.reportCustomException(
                    "${exception.message ?: "AutoCameraFragment image capture error"} ImageCaptureError:${exception.imageCaptureError}",
                    TAG,
                    CustomExceptionLevel.ERROR,
                    exception,
                    customInfo)
                // ERROR_CAMERA_CLOSED is only logged and leaves the page open. Every other error
                // closes it with code 3.
                if(exception.imageCaptureError == ImageCapture.ERROR_CAMERA_CLOSED){
                    CustomCameraTracker.warn("相机由于进入stop状态而拍照失败")
                }else{
                    onResult(3, null)
                }
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                val savedUri = outputFileResults.savedUri
                CustomCameraTracker.info("onImageSaved:${savedUri}")
                // A null URI is only logged, so no result is delivered and the page stays open.
                savedUri?.apply { postSavedImageUri(this) }?: CustomCameraTracker.error("拍照结果uri == null")
            }
        }
        controller.takePicture(
            outputFileOptions,
            takePictureExecutor,
            callback)
    }

    override fun getTitleBarView(): Nothing? = null

    /**
     * While this fragment is started, back presses on the host activity are routed to onResult
     * with code 0 instead of the default back navigation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CustomCameraTracker.debug("AutoCameraFragment 接收到返回事件")
                onResult(0, uri = null)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wallet_fragment_camera, container, false)
    }

    /**
     * Cancels the controller's init future if it is still pending. Errors are reported rather than
     * thrown, so super.onDestroyView always runs.
     */
    override fun onDestroyView() {
        try {
            cameraController?.initializationFuture?.apply {
                if(!isDone && !isCancelled){
                    cancel(true)
                }
            }
        }catch (throwable: Throwable){
            MASSDK.reportCustomException(
                throwable.message ?: "onDestroyView cancel Camerax error",
                TAG,
                CustomExceptionLevel.ERROR,
                throwable)
        }
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == REQUEST_CAMERA_PERMISSION_CODE){
            // all on an empty grantResults array returns true, so an interrupted request is
            // treated as granted.
            if(grantResults.all { it == PackageManager.PERMISSION_GRANTED }){
                // Starts with the selector stored in the view model, so an earlier lens choice is
                // kept.
                startCamera(vm.cameraSelector.value?: CameraSelector.DEFAULT_BACK_CAMERA)
            }else{
                onResult(2, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so its values outlive this view and are shared with anything
        // else using that activity's provider.
        vm = ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(CameraViewModel::class.java)
        CustomCameraTracker.debug("onViewCreated")
        CustomCameraTracker.fin_camera_photo_page_sw()
        ivFlash = view.findViewById(R.id.iv_flash)
        ivTake = view.findViewById(R.id.iv_take)
        ivChangeCamera = view.findViewById(R.id.iv_change_camera)
        ivClose = view.findViewById(R.id.iv_close)
        previewView = view.findViewById(R.id.preview_view)
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            // Posting defers the start until the view is attached.
            view.post {
                startCamera(vm.cameraSelector.value?: CameraSelector.DEFAULT_BACK_CAMERA)
            }
        }else{
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION_CODE)
        }
        ivFlash.click {
            val controller = cameraController?:return@click
            // Cycles AUTO -> OFF -> ON -> AUTO
            val flashMode = when(controller.imageCaptureFlashMode){
                ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_OFF
                ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_AUTO
                ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
                else -> ImageCapture.FLASH_MODE_OFF
            }
            // Any unrecognised mode falls back to OFF. The controller is updated before the view
            // model, so the icon observer reflects the mode that is actually applied.
            controller.imageCaptureFlashMode = flashMode
            vm.flashMode.value = flashMode
            CustomCameraTracker.info("imageCaptureFlashMode=${flashMode}")
            // Only ON is tracked as turn_on. AUTO and OFF are both tracked as turn_off.
            if(flashMode == ImageCapture.FLASH_MODE_ON){
                CustomCameraTracker.fin_camera_photo_page_ck("turn_on")
            }else{
                CustomCameraTracker.fin_camera_photo_page_ck("turn_off")
            }
        }
        ivTake.click {
            val controller = cameraController?:return@click
            takePhoto(controller)
            CustomCameraTracker.fin_camera_photo_page_ck("take")
        }
        // Never changes the controller directly; it only sets vm.cameraSelector and leaves the
        // observer below to apply it. For example, on the back camera with a front camera present,
        // the value becomes the front default, and the observer switches the lens and hides the
        // flash button.
        ivChangeCamera.click {
            val controller = this.cameraController?:return@click
            val currentSelector = controller.cameraSelector
            // A selector that is neither default is only logged as an error.
            when(currentSelector){
                CameraSelector.DEFAULT_FRONT_CAMERA -> if(controller.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)){
                    vm.cameraSelector.value = CameraSelector.DEFAULT_BACK_CAMERA
                    CustomCameraTracker.info("切换为后置摄像头")
                }else CustomCameraTracker.warn("设备没有后置摄像头")
                CameraSelector.DEFAULT_BACK_CAMERA -> if(controller.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)){
                    vm.cameraSelector.value = CameraSelector.DEFAULT_FRONT_CAMERA
                    CustomCameraTracker.info("切换为前置置摄像头")
                }else CustomCameraTracker.warn("设备没有前置摄像头")
                else -> CustomCameraTracker.error("切换摄像头出错，当前摄像头:${currentSelector}")
            }
            // Tracked on every click, including when no switch took place.
            CustomCameraTracker.fin_camera_photo_page_ck("switch")
        }
        ivClose.click {
            onResult(0, uri = null)
            CustomCameraTracker.fin_camera_photo_page_ck("close")
        }
        // The first delivery at observe time finds cameraController null and does nothing. Later
        // changes apply the lens and show the flash button only for the back camera.
        vm.cameraSelector.observe(viewLifecycleOwner){ selector ->
            cameraController?.also {
                it.cameraSelector = selector
                // Re-reads the controller's flash mode after the lens change, so the icon matches
                // it.
                vm.flashMode.value = it.imageCaptureFlashMode
                if(selector == CameraSelector.DEFAULT_BACK_CAMERA){
                    ivFlash.visibility = View.VISIBLE
                }else{
                    ivFlash.visibility = View.GONE
                }
            }
        }
        // The "on" icon is shown only for ON. AUTO and OFF share the "off" icon.
        vm.flashMode.observe(viewLifecycleOwner){ mode ->
            ivFlash.setImageResource(
                if(mode == ImageCapture.FLASH_MODE_ON){
                    R.drawable.wallet_icon_flash_light_on
                }else{
                    R.drawable.wallet_icon_flash_light_off
                }
            )
        }
    }
}
