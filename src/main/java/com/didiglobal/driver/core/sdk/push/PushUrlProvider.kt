/*
 * Picks the address the push socket connects to. It starts from a domain name given by
 * AppInfoProxy and replaces it with resolved IPs when resolution succeeds. Resolution first tries
 * HTTP DNS when the socket_use_dns toggle is on, then falls back to the system resolver, and any
 * failure leaves the domain in place. Each completed call logs the chosen path and reports an
 * ip-source code to analytics and the push connection trackers: "0" when the domain is kept, "1"
 * for HTTP DNS and "2" for the system resolver.
 */
package com.didiglobal.driver.core.sdk.push

import android.text.TextUtils
import android.util.Log
import app.facade.AppInfoProxy
import com.didi.sdk.push.SocketConnEventTracker
import com.didi.sdk.push.PushStatsReporter
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import selvolor.HttpDnsManager
import selvolor.ipstack.Dns64Manager
import driverstate.DriverStateCheck
import java.net.InetAddress
import java.util.HashMap
import java.util.Random

/**
 * 提供推送服务器地址的单例类
 */
object PushUrlProvider {

    private var cachedPushUrl: String? = null

    @JvmStatic
    fun getPushUrl(): String? {
        val sbLog = StringBuilder("startpush")
        // When the driver state check passes, the app name is used directly and no DNS lookup
        // happens. Otherwise pushUrl starts as null and the lookup branch runs.
        var pushUrl = if (DriverStateCheck.isDriverReady()) {
            AppInfoProxy.getInstance().getAppName()
        } else null
        var ipSource = "0"
        if (!TextUtils.isEmpty(pushUrl)) {
            sbLog.append(" offlineDomainName:$pushUrl")
        } else {
            // 获取推送域名
            val pushDomainName: String? = AppInfoProxy.getInstance().getAppName()
            pushUrl = pushDomainName
            Log.i("PushConnStateListener", "$pushDomainName" + "pushDomainName")
            // This early return skips the log, the stats report and any IP resolution, so the
            // caller gets the bare domain.
            if (Dns64Manager.isEnabled()) {
                // IPv6模式，直接返回域名，由底层决策
                cachedPushUrl = pushDomainName
                return pushDomainName
            } else {
                sbLog.append(" domainName:$pushDomainName")
                var ips: String? = null
                try {
                    if (ApolloClient.getToggle("socket_use_dns").enabled()) {
                        if (PushIpResolver2.isHttpDnsEnabled()) {
                            // A null domain makes !! throw here. The catch below absorbs it, and
                            // pushUrl stays null.
                            ips = PushIpResolver2.lookupHttpDnsIps(pushDomainName!!)
                        } else {
                            ips = HttpDnsManager.getInstance().lookupIp(pushDomainName)
                        }
                        sbLog.append("$ips")
                        if (!TextUtils.isEmpty(ips)) {
                            ipSource = "1"
                        }
                    }
                    // Runs when the toggle is off or HTTP DNS returned nothing. With the cached
                    // flag on, all addresses are joined; otherwise one address is picked at
                    // random, so repeated calls may spread across hosts.
                    if (TextUtils.isEmpty(ips)) {
                        // 如果获取不到IP列表则用传统方法获取
                        if (PushIpResolver2.isHttpDnsEnabled()) {
                            ips = PushIpResolver2.lookupSystemIps(pushDomainName!!)
                        } else {
                            val addrs: Array<out InetAddress> = InetAddress.getAllByName(pushDomainName)
                            // An empty array would make nextInt throw IllegalArgumentException,
                            // which the catch below turns into keeping the domain.
                            val index = Random().nextInt(addrs.size)
                            ips = addrs[index].hostAddress
                        }
                        sbLog.append(" look up ip from InetAddress:$ips")
                        ipSource = "2"
                    }
                } catch (e: Throwable) {
                    // 解析失败时继续使用域名
                }

                if (TextUtils.isEmpty(ips)) {
                    // 解析不到IP则直接使用域名
                    sbLog.append("")
                } else {
                    pushUrl = ips
                }
            }
        }

        sbLog.append(" final pushurl:$pushUrl")
        val log = sbLog.toString()
        DriverLogger.getInstance().printInfo("startpush", log)
        DriverLogger.getInstance().logPush(log)
        // Reached on every path except the IPv6 early return.
        reportDnsStats(ipSource)

        cachedPushUrl = pushUrl
        return pushUrl
    }

    private fun reportDnsStats(type: String) {
        // http dns stats
        val param = HashMap<String, Any>()
        param["type"] = type
        OmegaSDKAdapter.trackEvent("push_dns_stats", param)

        // push conn stats
        val contentType = type.toIntOrNull()
        if (contentType != null) {
            SocketConnEventTracker.getInstance().setIpSource(contentType)
            PushStatsReporter.getInstance().setDnsType(contentType)
        }
    }
}
