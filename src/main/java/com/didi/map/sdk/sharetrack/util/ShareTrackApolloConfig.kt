/*
 * Reads remote feature toggles through ApolloClient and exposes the resulting map and navigation
 * switches as booleans. The init block reads most toggles eagerly, once, when the object is first
 * touched. It stores them in private fields whose initial values stand when a toggle is missing or
 * not allowed. Other toggles are read through by-lazy properties, so each is fetched only on its
 * first read, and some of those reads also overwrite the shared upload intervals. Public getters
 * combine these cached values with the current map type from Flags and the region check.
 */
package com.didi.map.sdk.sharetrack.util

import com.didi.common.map.util.DLog
import com.didichuxing.apollo.sdk.ApolloClient
import maps.BiometricVerifier
import mapconfig.Flags
import app.ui.util.RegionChecks

object ShareTrackApolloConfig {

    /**
     * The init block always reassigns this, so it ends up true only when the restart-point toggle
     * is allowed and its fix parameter is 1.
     */
    private var restartPointChangeEnabled: Boolean = true
    private var arrivedThreshold: Int = 50
    private var driveawayThreshold: Int = 100
    private var normalUploadInterval: Int = 3
    private var fasterUploadInterval: Int = 2
    private var fasterUploadEta: Int = 500
    private var fastestUploadInterval: Int = 1
    private var fastestUploadEta: Int = 130
    private var dropoffUploadInterval: Int = 3
    private var pickupSendArriveToServer: Boolean = false
    /**
     * Read from the pickup strategy toggle. The init block replaces any value below 40 with 100.
     */
    private var restartEngineDistance: Int = 100
    private var edaLeifengTreatment: Boolean = false
    private var sendTripEnabled: Boolean = false
    private var homepageFollowEnabled: Boolean = false
    /**
     * Chooses which round-road toggle the lazy round-road check reads. It is set through
     * setMapBizName.
     */
    private var mapBizName: String = "driver"
    /**
     * Replaced by the single-view toggle's interval parameter when that toggle is allowed and has
     * params.
     */
    private var singleViewInterval: Long = 500
    private var roundRoadEnabled: Boolean = false
    /**
     * Stays null until the round-road check runs with an allowed toggle. It then holds the
     * err_code parameter split on commas.
     */
    private var tooCloseErrCodes: List<String>? = null
    private var highlightAoiEnabled: Boolean = false
    private var landFusionEnabled: Boolean = false
    private var googleNavRtdEnabled: Boolean = false
    private var googleNavRtdPromptEnabled: Boolean = false
    private var googleSingleViewEnabled: Boolean = false

    private var autoBackLightEnabled: Boolean = false
    private var fixLineDisplay = false
    private var fixEda = false
    private var googleNavigationServiceFix = false

    // The lazy checks below also overwrite the shared upload intervals and ETAs when their toggle is allowed.
    private val pushDataReportAbLazy by lazy {
        isPushDataReportAbEnabled()
    }

    private val pushDataReportBrLazy by lazy {
        isPushDataReportBrEnabled()
    }

    private val pushDataReductionLazy by lazy {
        isPushDataReductionEnabled()
    }

    private val didiAoiLazy by lazy {
        isDidiAoiEnabled()
    }

    /**
     * Evaluated once, so the round-road result and the error-code list it writes stay fixed after
     * the first read.
     */
    private val hawaiiRoundRoadLazy by lazy {
        _isHawaiiRoundRoadEnabled()
    }

    private val multiWindowLazy by lazy {
        isMultiWindowEnabled()
    }

    /**
     * Runs only once, so a toggle that changes remotely after the first access is not reflected in
     * these fields.
     */
    init {
        // Each block follows one pattern. A null or not-allowed toggle leaves the field at its
        // initial value. Missing params make the getParam result null, which is not equal to 1 and
        // so yields false.
        val toggle = ApolloClient.getToggle("global_map_google_nav_fix_issues_1030")
        if (toggle != null && toggle.isAllowed()) {
            val paramsExp4 = toggle.getParams()
            fixLineDisplay = (paramsExp4?.getParam("fix_line_display", 0) == 1)
            fixEda = (paramsExp4?.getParam("fix_eda", 0) == 1)
        }

        autoBackLightEnabled = (ApolloClient.getToggle("global_map_inner_nav_autoback_light")?.isAllowed() == true)

        val restartPointToggle = ApolloClient.getToggle("global_map_driver_dnavi_restart_point_change_AB")
        // For example, an allowed toggle with fix = 0 gives false, the same result as a missing
        // toggle.
        restartPointChangeEnabled = if (restartPointToggle != null && restartPointToggle.isAllowed()) {
            (restartPointToggle.getParams()?.getParam("fix", 0) == 1)
        } else {
            false
        }

        val pickUpStrategyAb = ApolloClient.getToggle("global_map_pickup_strategy_ab")
        if (pickUpStrategyAb != null && pickUpStrategyAb.isAllowed()) {
            val params = pickUpStrategyAb.getParams()
            pickupSendArriveToServer = (params?.getParam("send_arrive_to_server", 0) == 1)
            // The elvis fallback covers a null params object, while getParam's own default covers
            // a missing key.
            restartEngineDistance = params?.getParam("restart_engine_distance", 100) ?: 100
            // Values under 40 are rejected: a configured 30 becomes 100, while 40 is kept.
            if (restartEngineDistance < 40) {
                restartEngineDistance = 100
            }
            DLog.d("ApolloUtils", "global_map_pickup_strategy_ab allow.")
        }

        val edaLeifengABToggle = ApolloClient.getToggle("global_map_eda_leifeng_ab")
        if (edaLeifengABToggle != null && edaLeifengABToggle.isAllowed()) {
            val params = edaLeifengABToggle.getParams()
            edaLeifengTreatment = (params?.getParam("is_treatment_group", 0) == 1)
        }

        val sendTripAbToggle = ApolloClient.getToggle("global_map_sendtrip_strategy_ab")
        if (sendTripAbToggle != null && sendTripAbToggle.isAllowed()) {
            val params = sendTripAbToggle.getParams()
            // Reads the same send_arrive_to_server key name as the pickup toggle, but from the
            // send-trip toggle's params.
            sendTripEnabled = (params?.getParam("send_arrive_to_server", 0) == 1)
            DLog.d("ApolloUtils", "global_map_sendtrip_strategy_ab allowed: $sendTripEnabled")
        }

        val freedownloadApollo = ApolloClient.getToggle("global_map_homepage_follow_enabled")
        if (freedownloadApollo != null && freedownloadApollo.isAllowed()) {
            homepageFollowEnabled = (freedownloadApollo.getParams()?.getParam("enable", 0) == 1)
        }

        val highLightAoiAbToggle = ApolloClient.getToggle("global_map_sctx_driver_highlight_aoi_ab")
        if (highLightAoiAbToggle != null && highLightAoiAbToggle.isAllowed()) {
            highlightAoiEnabled = (highLightAoiAbToggle.getParams()?.getParam("enable_show", 0) == 1)
            DLog.d("ApolloUtils", "global_map_sctx_driver_highlight_aoi_ab allowed: $highlightAoiEnabled")
        }

        val landFusionAbToggle = ApolloClient.getToggle("global_map_driver_android_google_land_fusion2_ab")
        if (landFusionAbToggle != null && landFusionAbToggle.isAllowed()) {
            landFusionEnabled = (landFusionAbToggle.getParams()?.getParam("group", 0) == 1)
            // The thresholds are replaced whenever this toggle is allowed, whether or not its
            // group is 1.
            arrivedThreshold = landFusionAbToggle.getParams()?.getParam("arrived_threshold", 50) ?: 50
            driveawayThreshold = landFusionAbToggle.getParams()?.getParam("driveaway_threshold", 100) ?: 100
            DLog.d("ApolloUtils", "global_map_driver_android_google_land_fusion2_ab enabled: "
                + "$landFusionEnabled, arrived_threshold = $arrivedThreshold, driveaway_threshold = $driveawayThreshold")
        }

        val googleNavRtdToggle = ApolloClient.getToggle("global_map_google_nav_rtd")
        if (googleNavRtdToggle != null && googleNavRtdToggle.isAllowed()) {
            // Being allowed is enough to enable the feature. The prompt also needs prompt_enabled
            // equal to 1.
            googleNavRtdEnabled = true
            googleNavRtdPromptEnabled = (googleNavRtdToggle.getParams()?.getParam("prompt_enabled", 0) == 1)
        }
        DLog.d("ApolloUtils", "global_map_google_nav_rtd enabled = $googleNavRtdEnabled, prompt enabled = $googleNavRtdPromptEnabled")

        val googleSingleViewToggle = ApolloClient.getToggle("global_map_google_single_view_toggle")
        if (googleSingleViewToggle != null && googleSingleViewToggle.isAllowed()) {
            googleSingleViewEnabled = true
            val intervalFromApollo = googleSingleViewToggle.getParams()?.getParam("interval", 500)
            // The result is null only when params are missing, and then the initial 500 stays.
            if (intervalFromApollo != null) {
                singleViewInterval = intervalFromApollo.toLong()
            }
        }
        DLog.d("ApolloUtils", "global_map_google_single_view_toggle enabled = $googleSingleViewEnabled")

        val googleNavigationServiceFixToggle = ApolloClient.getToggle("global_driver_google_navigation_service_fix")
        if (googleNavigationServiceFixToggle != null && googleNavigationServiceFixToggle.isAllowed()) {
            googleNavigationServiceFix = true
            DLog.d("ApolloUtils", "global_driver_google_navigation_service_fix enabled.")
        }
    }

    private fun isMultiWindowEnabled(): Boolean {
        val toggle = ApolloClient.getToggle("global_driver_google_nav_multi_window_toggle")
        // Only the allowed state is read, and a missing toggle counts as disabled.
        val enabled = (toggle?.isAllowed() == true)
        DLog.d("ApolloUtils", "global_driver_google_nav_multi_window_toggle enabled = $enabled")
        return enabled
    }

    private fun isDidiAoiEnabled(): Boolean {
        var enabled = false
        val didiTwoPointApollo = ApolloClient.getToggle("global_map_driver_didi_aoi_ab")
        didiTwoPointApollo?.let {
            if (it.isAllowed()) {
                // Enabled only for group 1. Other groups, or missing params, give false.
                val group = it.getParams()?.getParam("group", 0)
                enabled = (group == 1)
            }
        }
        DLog.d("ApolloUtils", "global_map_driver_didi_aoi_ab enable = $enabled")
        return enabled
    }

    private fun _isHawaiiRoundRoadEnabled(): Boolean {
        // Eats-business maps read the food toggle and its enable key. All other maps read the
        // hawaii toggle and its group key.
        val isEatsMap = BiometricVerifier.isEatsBiz(mapBizName)
        if (isEatsMap) {
            // Besides returning the flag, this writes roundRoadEnabled and tooCloseErrCodes as
            // shared state.
            ApolloClient.getToggle("global_map_food_round_road_ab")?.let {
                if (it.isAllowed()) {
                    it.getParams().let { params ->
                        roundRoadEnabled = params?.getParam("enable", 0) == 1
                        // If reading or splitting err_code fails, tooCloseErrCodes keeps its
                        // previous value.
                        try {
                            val strings = params?.getParam("err_code", "") ?: ""
                            // For example, an err_code of "a,b" becomes the list ["a", "b"].
                            val errCodeList = strings.split(",")
                            tooCloseErrCodes = errCodeList
                        } catch (exception: Exception) {
                            // ignore and use default
                        }
                    }
                    DLog.d("ApolloUtils", "global_map_food_round_road_ab: "
                        + "enabled=$roundRoadEnabled, tooCloseErrCode=$tooCloseErrCodes")
                }
            }
        } else {
            ApolloClient.getToggle("global_map_hawaii_round_road_ab")?.let {
                if (it.isAllowed()) {
                    it.getParams().let { params ->
                        roundRoadEnabled = params?.getParam("group", 0) == 1
                        try {
                            val strings = params?.getParam("err_code", "") ?: ""
                            val errCodeList = strings.split(",")
                            tooCloseErrCodes = errCodeList
                        } catch (exception: Exception) {
                            // ignore and use default
                        }
                    }
                    DLog.d("ApolloUtils", "global_map_hawaii_round_road_ab: "
                        + "enabled=$roundRoadEnabled, tooCloseErrCode=$tooCloseErrCodes")
                }
            }
        }
        DLog.d("ApolloUtils", "RoundValues__ _isHawaiiRoundRoadEnabled: $roundRoadEnabled")
        // Returns the field rather than a local, so when no toggle is allowed the result is the
        // initial false.
        return roundRoadEnabled
    }

    private fun isPushDataReportAbEnabled(): Boolean {
        var enabled = false
        val toggle = ApolloClient.getToggle("global_map_push_data_report_ab")
        toggle?.let {
            if (it.isAllowed()) {
                val params = it.getParams()
                // Whenever the toggle is allowed, the intervals and ETAs are overwritten even if
                // isTreatmentGroup is not 1. Each fallback equals the field's initial value.
                enabled = (params?.getParam("isTreatmentGroup", 0) == 1)
                normalUploadInterval = params?.getParam("normalUploadInterval", 3) ?: 3
                fasterUploadInterval = params?.getParam("fasterUploadInterval", 2) ?: 2
                fastestUploadInterval = params?.getParam("fastestUploadInterval", 1) ?: 1
                fasterUploadEta = params?.getParam("fasterUpladEta", 500) ?: 500
                fastestUploadEta = params?.getParam("fastestUpladEta", 130) ?: 130
            }
        }
        DLog.d("ApolloUtils", "global_map_push_data_report_ab enable = $enabled")
        return enabled
    }

    private fun isPushDataReportBrEnabled(): Boolean {
        var enabled = false
        val toggle = ApolloClient.getToggle("global_map_push_data_report_br")
        toggle?.let {
            if (it.isAllowed()) {
                val params = it.getParams()
                // Works like the AB check but reads the Brazil toggle. Whichever lazy check is
                // evaluated last leaves its values in the shared fields.
                enabled = (params?.getParam("isTreatmentGroup", 0) == 1)
                normalUploadInterval = params?.getParam("normalUploadInterval", 3) ?: 3
                fasterUploadInterval = params?.getParam("fasterUploadInterval", 2) ?: 2
                fastestUploadInterval = params?.getParam("fastestUploadInterval", 1) ?: 1
                fasterUploadEta = params?.getParam("fasterUpladEta", 500) ?: 500
                fastestUploadEta = params?.getParam("fastestUpladEta", 130) ?: 130
            }
        }
        DLog.d("ApolloUtils", "global_map_push_data_report_br enable = $enabled")
        return enabled
    }

    private fun isPushDataReductionEnabled(): Boolean {
        var reductionEnabled = false
        val pushDataReductionABToggle = ApolloClient.getToggle("global_map_pushdata_reduction_ab")
        if (pushDataReductionABToggle != null && pushDataReductionABToggle.isAllowed()) {
            val params = pushDataReductionABToggle.getParams()
            // The group is only logged, because being allowed is enough to make this return true.
            val group = params?.getParam("isTreatmentGroup", 0) ?: 0
            normalUploadInterval = params?.getParam("normalUploadInterval", 3) ?: 3
            fasterUploadInterval = params?.getParam("fasterUploadInterval", 2) ?: 2
            fastestUploadInterval = params?.getParam("fastestUploadInterval", 1) ?: 1
            fasterUploadEta = params?.getParam("fasterUpladEta", 500) ?: 500
            fastestUploadEta = params?.getParam("fastestUpladEta", 130) ?: 130
            // Only this toggle sets dropoffUploadInterval.
            dropoffUploadInterval = params?.getParam("dropoffUploadInterval", 3) ?: 3
            DLog.d("ApolloUtils", "global_map_pushdata_reduction_ab group = $group")
            reductionEnabled = true
        }
        return reductionEnabled
    }

    fun isFixEda(): Boolean = fixEda

    fun isHighLightEnabled(): Boolean {
        // Didi-map flags use the lazily read AOI toggle, Google maps use the value read in init,
        // and any other map type gets false.
        return if (Flags.isDidiMap() || Flags.isDidiNavMap()) {
            didiAoiLazy
        } else if (Flags.isGoogleMap()) {
            highlightAoiEnabled
        } else {
            false
        }
    }

    fun isGoogleSingleViewActive(): Boolean {
        // All three must hold: the toggle was allowed at init, the map is Google, and
        // GoogleFusionNavHelper reports enabled or nav available.
        return googleSingleViewEnabled
                && Flags.isGoogleMap()
                && (GoogleFusionNavHelper.getInstance().isEnabled
            || GoogleFusionNavHelper.getInstance().isNavAvailable)
    }

    fun isEdaLeifengTreatment(): Boolean = edaLeifengTreatment

    fun shouldUsePushDataReport(): Boolean {
        // Reduction is checked first. When it is allowed, neither report toggle is evaluated here
        // and the reduction toggle's intervals remain. Otherwise the region picks the report
        // toggle, so Brazil reads pushDataReportBrLazy.
        return if (isPushDataReductionActive()) {
            true
        } else {
            if (RegionChecks.isBrazil()) pushDataReportBrLazy else pushDataReportAbLazy
        }
    }

    fun isPushDataReductionActive(): Boolean = pushDataReductionLazy

    /**
     * Affects the round-road check only if called before that check's first evaluation, because
     * its result is cached.
     */
    fun setMapBizName(bizName: String) {
        DLog.d("ApolloUtils", "setMapBizName RoundValues__: setMapBizName: $bizName")
        mapBizName = bizName
    }
}
