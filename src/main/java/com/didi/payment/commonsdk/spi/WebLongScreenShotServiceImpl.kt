/*
 * Saves images to the device album for H5 pages and reports a numeric result to a JS callback.
 * saveImage decodes a base64 image from the params, while saveLongScreenShot renders the whole
 * WebView content into a bitmap. Each entry point stores its activity, params, callback and
 * WebView in fields via initParams, then checks image-write permission. It either saves at once or
 * requests the permission and saves in the grant callback. Results are 0 on success and 1 on
 * failure; saveImage also sends 2 when permission is denied.
 */
package com.didi.payment.commonsdk.spi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.didi.commoninterfacelib.permission.PermissionUtil
import com.didi.drouter.annotation.Service
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.payment.base.systemAdapter.TiramisuAdapter
import com.didi.payment.base.utils.ktx.requestPermissions
import com.didi.payment.base.web.WebLongScreenShotService
import com.didi.payment.commonsdk.R
import com.didi.payment.commonsdk.utils.KycOmega
import com.didi.payment.commonsdk.utils.saveToAlbum
import com.didi.payment.commonsdk.widget.WalletToastNew
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Service(function = [WebLongScreenShotService::class])
class WebLongScreenShotServiceImpl : WebLongScreenShotService {
    /**
     * These fields hold the state of the latest call; the save helpers read activity and callback
     * from here rather than from parameters, so initParams must run before them.
     */
    private var activity: FragmentActivity? = null
    private var params: JSONObject? = null
    private var callback: JsCallback? = null
    private var mWebView: FusionWebView? = null

    private fun drawBitmapView(): Bitmap? {
        if (mWebView == null) return null
        // Height covers the full scrolled content, not just the visible area: contentHeight 1000
        // at scale 1.5 gives 1500.5, truncated to 1500 pixels. RGB_565 uses 2 bytes per pixel and
        // drops transparency.
        val scale: Float = mWebView!!.scale   // 获得当前缩放比例
        // 创建对应大小的bitmap
        val bitmap: Bitmap = Bitmap.createBitmap(
            mWebView!!.width,
            (mWebView?.contentHeight!! * scale + 0.5).toInt(),
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        mWebView?.draw(canvas)
        return bitmap
    }

    private fun getBitmapFromH5(jsonObject: JSONObject?): Bitmap? {
        // optString gives an empty string for a missing key, so this only returns null when the
        // params object itself is null.
        val base64Image = jsonObject?.optString("image")?:return null
        // Without a comma the whole string is kept, so a bare base64 payload also works.
        val base64Data = base64Image.substringAfter(",") // 去掉 "data:image/jpeg;base64,"

        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return try {
            // decodeByteArray returns null for bytes that are not a decodable image, which
            // saveBitmapToGalleryV2 then reports as result 1.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds the {"result": n} payload sent to the JS callback.
     */
    private fun callbackResult(result: Int): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("result", result)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    private fun initParams(activity: FragmentActivity?, params: JSONObject?, callback: JsCallback?,webView: FusionWebView?) {
        this.activity = activity
        this.params = params
        this.callback = callback
        this.mWebView = webView
    }

    /**
     * Used by the long-screenshot path: a null bitmap returns without any callback, and results
     * and toasts are only sent while an activity is set.
     */
    private fun saveBitmapToGallery(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        val display =
            SimpleDateFormat("yyyy-MM-dd-hh-mm-ss", Locale.getDefault()).format(Date())
        val mImageName = "screenshot-$display.jpeg"
        // A non-null URI from saveToAlbum is what counts as success.
        val uri = saveToAlbum(bitmap, activity, mImageName)
        if (uri != null) {
            activity?.let {
                callback?.onCallBack(callbackResult(0))
                WalletToastNew.showSuccessMsg(activity, activity?.getString(R.string.Fintech_Payment_issues_Qban_vqdM))
            }
        } else {
            activity?.let {
                callback?.onCallBack(callbackResult(1))
                WalletToastNew.showFailedMsg(activity, activity?.getString(R.string.Fintech_Payment_issues_dzBA_Yupp))
            }
        }
    }

    /**
     * Used by saveImage: unlike saveBitmapToGallery, it shows no toast and also reports a null
     * bitmap as result 1.
     */
    private fun saveBitmapToGalleryV2(bitmap: Bitmap?) {
        if (bitmap == null) {
            Log.e("saveImage","bitmap is null")
            callback?.onCallBack(callbackResult(1))
            return
        }

        val display =
            SimpleDateFormat("yyyy-MM-dd-hh-mm-ss", Locale.getDefault()).format(Date())
        val mImageName = "screenshot-$display.jpeg"
        val uri = saveToAlbum(bitmap, activity, mImageName)
        if (uri != null) {
            Log.e("saveImage","end success")
            activity?.let {
                callback?.onCallBack(callbackResult(0))
            }
        } else {
            Log.e("saveImage","imageUri is null")
            activity?.let {
                callback?.onCallBack(callbackResult(1))
            }
        }
    }

    override fun saveImage(activity: FragmentActivity?, params: JSONObject?, callback: JsCallback?) {
        Log.e("saveImage","start")
        //检查参数是否存在
        if(activity == null || callback == null){
            Log.e("saveImage","activity or callback is null")
            callback?.onCallBack(callbackResult(1))
            return
        }
        // No WebView is needed here, so the field is set to null.
        this.initParams(activity, params, callback, null)
        //检查是否有权限
        if(TiramisuAdapter().isDelImagesPermission  || PermissionUtil.c(activity,
                TiramisuAdapter().writePermissionName)
        ) {
            saveBitmapToGalleryV2(getBitmapFromH5(params))
        } else {
            activity.requestPermissions(
                TiramisuAdapter().writePermissionName,
                { list ->
                    Log.e("saveImage","onPermissionsDenied")
                    // Denial reports result 2, which keeps it apart from a save failure.
                    callback.onCallBack(callbackResult(2))
                },
                {
                    // The grant callback reuses the params captured by this call.
                    saveBitmapToGalleryV2(getBitmapFromH5(params))
                }
            )
        }
    }

    override fun saveLongScreenShot(activity: FragmentActivity?, params: JSONObject?, callback: JsCallback?, webView: FusionWebView?) {
        // The tracking event is sent before the null checks, so it fires even for calls that
        // return early.
        KycOmega.trackEvent("fin_phone_number_ck")
        // Unlike saveImage, missing arguments end the call without notifying the callback.
        if (activity == null || webView == null || callback == null) return
        this.initParams(activity, params, callback, webView)
        //检查是否有权限
        if(TiramisuAdapter().isDelImagesPermission  || PermissionUtil.c(activity,
                TiramisuAdapter().writePermissionName)
            ) {
                saveBitmapToGallery(drawBitmapView())
        } else {
            // Here a denial is reported as 1 with a failure toast, not as 2.
            activity.requestPermissions(
                TiramisuAdapter().writePermissionName,
                { list ->
                    callback.onCallBack(callbackResult(1))
                    WalletToastNew.showFailedMsg(activity, activity.getString(R.string.Fintech_Payment_issues_dzBA_Yupp))},
                {
                    // The WebView is drawn only after permission is granted, so the capture
                    // reflects its state at that moment.
                    saveBitmapToGallery(drawBitmapView())
                }
            )
        }
    }
}
