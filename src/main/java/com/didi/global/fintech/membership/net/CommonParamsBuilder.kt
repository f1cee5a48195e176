/*
 * Builds the common request parameter map from Membership.mConfig, build info, screen size,
 * location and Membership state. Almost every value passes through a null check, so the map
 * carries an empty string instead of null, and entries keep insertion order because the map is a
 * linkedMapOf. A signature is computed partway through from the entries added so far, more entries
 * follow it, and any extra common params from the config are merged in last without overriding
 * built-in keys.
 */
package com.didi.global.fintech.membership.net

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Pair
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.constant.SecurityConstants
import com.didi.global.fintech.membership.utils.AppMetaDataReader
import com.didi.global.fintech.membership.utils.AppPackageUtils
import com.didi.global.fintech.membership.utils.ScreenSizeHelper
import com.didichuxing.omega.sdk.OmegaSDK
import com.didi.sdk.util.StringUtils2
import java.util.Locale

object CommonParamsBuilder {

    private val SOSO_MAP_TYPE = "soso"
    private var gmapMapType = "gmap"
    private val WGS84_MAP_TYPE = "wgs84"

    /**
     *@param context 上下文
     * @return 公共参数
     */
    fun buildCommonParams(context: Context): MutableMap<String, Any?> {
        val finalMap = linkedMapOf<String, Any?>()

        // Read once and used for both country and location_country, so a config value of MX
        // appears under both keys.
        var locCountry: String? = Membership.mConfig.getLocCountry()
        if (locCountry == null) {
            locCountry = ""
        }
        var suuid: String? = Membership.mConfig.getSUUID()
        if (suuid == null) {
            suuid = ""
        }
        // 内部版本号
        finalMap["vcode"] = Membership.mConfig.getVersionCode()

        var deviceId: String? = Membership.mConfig.getDeviceId()
        if (deviceId == null) {
            deviceId = ""
        }
        finalMap["dviceid"] = deviceId

        var versionName: String? = Membership.mConfig.getVersionName(context)
        if (versionName == null) {
            versionName = ""
        }
        finalMap["appversion"] = versionName
        // 系统型号
        var model = Build.MODEL
        if (model == null) {
            model = ""
        }

        finalMap["model"] = model

        var oSVersion = Build.VERSION.RELEASE
        if (oSVersion == null) {
            oSVersion = ""
        }
        // 系统版本号
        finalMap["os"] = oSVersion

        var imei = Membership.mConfig.getImei()
        if (imei == null) {
            imei = ""
        }
        finalMap["imei"] = imei
        // 设备唯一标识
        finalMap["suuid"] = suuid
        // 渠道号
        var channel = Membership.mConfig.getChannel(context)
        if (channel == null) {
            channel = ""
        }
        finalMap["channel"] = channel
        // 1:乘客 2:司机
        val dataType = if (AppPackageUtils.isDriverApp()) 2 else 1
        finalMap["datatype"] = dataType
        // Hashes suuid, already forced to an empty string if null, together with the salt
        // constant; the digest is lowercased with Locale.ROOT so the result does not depend on the
        // device locale, then prefixed with test and stored as cancel.
        val md5 = StringUtils2.hash(suuid + SecurityConstants.salt)
        val lowerCase = md5.lowercase(Locale.ROOT)
        val cancel = "test$lowerCase"
        finalMap["cancel"] = cancel
        val mapType = Membership.mConfig.getMapTypeString(context)
        // Both wgs84 and gmap are sent as wgs84; any other string, including null, falls back to
        // soso.
        if (WGS84_MAP_TYPE == mapType || gmapMapType == mapType) {
            finalMap["maptype"] = WGS84_MAP_TYPE
        } else {
            finalMap["maptype"] = SOSO_MAP_TYPE
        }

        // 客户端生成签名添加需要的参数
        val sig = Membership.mConfig.generateSignature(finalMap)

        // generateSignature above was called when the map held only the entries from vcode through
        // maptype, so that is its input; token, pixels, location and all later keys are put after
        // it, and moving a put across that call changes what the signature is built from.
        var sigValue: String? = sig
        if (sig == null) {
            sigValue = ""
        }
        // 签名串
        finalMap["sig"] = sigValue

        var token = Membership.mConfig.getToken()

        // Both a null and an empty token become the string 0, the logged-out marker.
        if (TextUtils.isEmpty(token)) {
            token = "0"
        }
        // 未登录状态 传0
        finalMap["token"] = token

        var size = ScreenSizeHelper.getScreenSize(context)

        if (size == null) {
            size = ""
        }
        // 屏幕像素尺寸
        finalMap["pixels"] = size

        var macSerialNo = Membership.mConfig.getMacSerialNo()
        if (macSerialNo == null) {
            macSerialNo = ""
        }
        finalMap["mac"] = macSerialNo

        var cpuSerialNo = Membership.mConfig.getCpuSerialNo()
        if (cpuSerialNo == null) {
            cpuSerialNo = ""
        }
        // cpu序列号
        finalMap["cpu"] = cpuSerialNo

        var androidID = Membership.mConfig.getAndroidID()
        if (androidID == null) {
            androidID = ""
        }
        // android id
        finalMap["android_id"] = androidID
        // 网络类型
        var networkType = Membership.mConfig.getNetworkType()
        if (networkType == null) {
            networkType = ""
        }
        finalMap["networkType"] = networkType
        // 设备唯一标识
        var uUIDValue: String? = Membership.mConfig.getUUID()
        if (uUIDValue == null) {
            uUIDValue = ""
        }
        finalMap["uuid"] = uUIDValue

        // Milliseconds since the epoch as a string, taken at build time so each call gets a fresh
        // value.
        finalMap["time"] = System.currentTimeMillis().toString()

        var langValue: String? = Membership.mConfig.getLang()
        if (langValue == null) {
            langValue = ""
        }
        finalMap["lang"] = langValue

        // If the location pair is null, lat and lng both become empty strings; otherwise each
        // Double is sent in its toString form.
        var didiLocation: Pair<Double, Double>? = Membership.mConfig.getDidiLocation(context)
        var latString: String? = didiLocation?.first?.toString()
        if (latString == null) {
            latString = ""
        }

        // 当前纬度
        finalMap["lat"] = latString
        //当前经度
        var lngString: String? = didiLocation?.second?.toString()
        if (lngString == null) {
            lngString = ""
        }
        finalMap["lng"] = lngString
        //当前城市
        var cityId: String? = Membership.mConfig.getCityId()
        // A city id of -1 leaves city_id out of the map entirely, while null is sent as an empty
        // string.
        if ("-1" != cityId) {
            finalMap["city_id"] = cityId ?: ""
        }
        finalMap["country"] = locCountry
        finalMap["trip_cityid"] = ""
        //当前币种
        var currency = Membership.mConfig.getCurrency()
        if (currency == null) {
            currency = ""
        }
        finalMap["currency"] = currency

        // Unlike most fields, a null phone omits the key instead of sending an empty string.
        var phone: String? = Membership.mConfig.getPhone()
        if (phone != null) {
            finalMap["phone"] = phone
        }

        //当前位置所在国家
        finalMap["location_country"] = locCountry
        //Bussiness_code
        var bizType = Membership.mConfig.getBizType()
        if (bizType == null) {
            bizType = ""
        }
        finalMap["biz_type"] = bizType
        var terminalId = Membership.mConfig.getTerminalId()
        if (terminalId == null) {
            terminalId = ""
        }
        finalMap["terminal_id"] = terminalId
        var platformType = Membership.mConfig.getPlatformType()
        if (platformType == null) {
            platformType = ""
        }
        finalMap["platform_type"] = platformType
        var originID = Membership.mConfig.getOriginId()
        if (originID == null) {
            originID = ""
        }
        finalMap["origin_id"] = originID
        var offset = Membership.mConfig.getTimeZoneUtcOffset()
        if (offset == null) {
            offset = ""
        }
        finalMap["utc_offset"] = offset
        // Reads getCityId again but without the -1 check, so -1 is still sent here as
        // location_cityid.
        var location_cityid = Membership.mConfig.getCityId()
        if (location_cityid == null) {
            location_cityid = ""
        }
        finalMap["location_cityid"] = location_cityid
        val membership = Membership
        // Stored exactly as returned, with no null-to-empty conversion.
        finalMap["fintech_token"] = membership.lastTokenValue
        finalMap["verifySdkVersion"] = "2.4"
        // A null source is sent as an empty string.
        val source = membership.currentSource
        if (source != null) {
            finalMap["source"] =
                source
        }else{
            finalMap["source"]=""
        }

        finalMap["bizLine"] = membership.bizSource
        finalMap["oid"] = OmegaSDK.getOmegaId()
        finalMap["product_id"] = ""
        finalMap["hermesSdkVersion"] = AppMetaDataReader.getVersion(context)
        // Config-supplied params are added last and only for keys not already present, so built-in
        // values such as token or sig always win over a duplicate key from the config.
        val commonParam = Membership.mConfig.getCommonParam(context)
        if (commonParam != null) {
            for ((key, value) in commonParam) {
                if (!finalMap.containsKey(key)) {
                    finalMap[key] = value
                }
            }
        }

        return finalMap
    }
}
