/*
 * Handles the toWalletOtherApp route by looking up the requested platform. If that platform is the
 * one this client runs as, it decodes the path parameter and routes to it in-app. When
 * is99PayClient() holds and needLogin is true, it asks for a login first. If the platform differs
 * from this client's, it launches the configured package, or its Play Store page when that package
 * is not installed. The login detour stores the incoming URI in uriCache and replays it from a
 * login callback.
 */
package com.didi.payment.commonsdk.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.utils.PaySharedPreferencesUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.interfaces.IMembershipLoginResult
import com.didi.payment.commonsdk.interfaces.MembershipLoginHandler
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.getCurActivity
import router.UrlRouter
import java.net.URLDecoder

@Router(host = "one|wallet", path = "/toWalletOtherApp", scheme = ".*")
class WalletToOtherAppHandler : IRouterHandler {

    /**
     * 平台与对应应用包名的配置列表
     */
    companion object{
        /**
         * Lookups match on platform, so each platform value should appear once; find returns the
         * first match.
         */
        private val routeMap = arrayListOf(
            WalletToOtherAppConfig("com.taxis99","taxi99"),
            WalletToOtherAppConfig("com.pribeno.wallet","99pay")
        )

        /**
         * Returns null for a null or unknown platform, which makes handle return without doing
         * anything.
         */
        fun findByPlatform(platform:String?):WalletToOtherAppConfig?{
            return routeMap.find { platform == it.platform }
        }
    }

    /**
     * Holds the request URI between toLogin and its login callback; handle clears it at the start
     * of each request.
     */
    private var uriCache:Uri? = null

    private fun getCurrentPlatform():String{
        // Yields an empty string when the client is neither type, and no configured platform is
        // empty, so such a client always takes the other-app branch.
        return if(WalletCommonParamsUtil.isPassengerBrazilClient()) "taxi99" else if(WalletCommonParamsUtil.is99PayClient()) "99pay" else ""
    }

    private fun openAppOrGooglePlay(context: Context?,packageName:String?,uri: Uri?){
        if(context == null) return
        if(packageName == null) return
        //检查是否安装应用
        val pm = context.packageManager
        val intent = pm.getLaunchIntentForPackage(packageName)
        if(intent != null){
            //安装，直接打开app
            intent.data = uri
            context.startActivity(intent)
        }else{
            //未安装，跳转google play
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            // Only the store fallback is guarded; a failure to start it is logged and otherwise
            // ignored.
            try {
                context.startActivity(intent)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    private fun toLogin(context: Context?,uri:Uri?){
        val callback = object :IMembershipLoginResult{
            override fun memberShipLoginResult(b: Boolean?) {
                // Only a true result replays the cached URI on the top activity, clears the cache
                // and unbinds this callback.
                if(b == true){
                    UrlRouter.host(uriCache?.toString()).start(UiUtils.getTopActivity(), RouterKtx.WalletRouterCallBack())
                    uriCache = null
                    MembershipLoginHandler.unBindCallback(this)
                }
            }

        }
        // Binding and caching happen before the login route is started, so the callback and URI
        // are in place when the result arrives.
        MembershipLoginHandler.bindCallback(callback)
        uriCache = uri
        UrlRouter.host("WalletLatour://one/ddw_fin_login").start(context, RouterKtx.WalletRouterCallBack())
    }

    override fun handle(request: Request, result: Result) {
        uriCache = null
        val uri = request.uri
        val platform = uri.getQueryParameter("platform").orEmpty()
        val needLogin = uri.getQueryParameter("needLogin").orEmpty()
        // Example: platform=99pay on a client where is99PayClient() holds matches the current
        // platform and routes in-app; the same link on a Brazil passenger client opens
        // com.pribeno.wallet instead.
        val config = findByPlatform(platform)?:return
        if(config.platform == getCurrentPlatform()){
            // 获取并解码path参数
            val path = uri.getQueryParameter("path")?.takeIf { it.isNotBlank() } ?: return
            // getQueryParameter already decodes once, so this is a second pass: path=a%252Fb
            // arrives as a%2Fb and becomes a/b. Malformed escapes throw and end handling.
            val decodedPath = try {
                URLDecoder.decode(path, "UTF-8")
            } catch (e: Exception) {
                return
            }
            //在99pay，并且需要登录
            if(WalletCommonParamsUtil.is99PayClient() && needLogin == "true"){
                // The login state is read from shared preferences using the request context.
                if(PaySharedPreferencesUtil.is99payLogin(request.context)){
                    //登录了，直接跳转
                    UrlRouter.host(decodedPath).start(getCurActivity(request.context), RouterKtx.WalletRouterCallBack())
                }else{
                    toLogin(request.context,uri)
                }
            }else{
                UrlRouter.host(decodedPath).start(getCurActivity(request.context), RouterKtx.WalletRouterCallBack())
            }
        }else {
            if(config.platform.isNotBlank()){
                openAppOrGooglePlay(request.context,config.packageName,uri)
            }

        }
    }
}
