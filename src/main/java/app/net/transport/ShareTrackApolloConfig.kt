/*
 * Holds share-track and navigation settings in a singleton whose init block reads each
 * ApolloClient toggle once, on first access, and copies its parameters into fields. Every field
 * starts at a built-in default. A toggle that is missing, denied or without params leaves its
 * fields at those defaults. Exposed properties have private setters and only init writes them, so
 * a toggle change is not seen again for the life of the process. Callers read the properties or
 * call isPassPointAllowed, which combines a field here with a stage check from FenmeZaConfig.
 */
package app.net.transport

import logging.TrackLogger
import app.fenmeza.FenmeZaConfig
import com.didi.map.sdk.nav.car.driver.DriverAnimConfig
import com.didichuxing.apollo.sdk.ApolloClient

/**
 * Share-track switches and thresholds, read from Apollo toggles when the object is initialised.
 */
object ShareTrackApolloConfig {
    /**
     * Computed on each read, not stored. It is true only when endRepeatMode is exactly 1, so the
     * initial -1, the params fallback 0, or a mode such as 2 all give false.
     */
    val isEndRepeatEnabled: Boolean
        get() = endRepeatMode == 1
    /**
     * Replaced from eta_timeout_threshold only when the abnormal-status toggle exists, is allowed
     * and has params; otherwise it stays 30.
     */
    var etaTimeoutThreshold: Int = 30
        private set

    /**
     * The private limits from here down to routePointLenBroadOrder are filled by that same
     * abnormal-status block. They keep these literals whenever the block is skipped.
     */
    private var etaValuePickup: Int = 900

    private var etaValueSendoff: Int = 3600

    private var edaValuePickup: Int = 5000

    private var edaValueSendoff: Int = 50000
    private var hawaiiRoadNameLen: Int = 50

    private var startNameLen: Int = 50

    private var endNameLen: Int = 50

    private var routePointLen: Int = 500

    private var locFailLen: Int = 180
    /**
     * The literal 3 is repeated as the getParam fallback in init, so an absent key and a skipped
     * block give the same value. Change both together.
     */
    var etaTimesThreshold: Int = 3
        private set

    private var edaTimesThreshold: Int = 10

    private var etaValueBroadOrder: Int = 1800

    private var edaValueBroadOrder: Int = 10000

    private var routePointLenBroadOrder: Int = 100
    /**
     * Only the pass-point block sets this. isPassPointAllowed checks it first.
     */
    private var passPointSendoffEnabled: Boolean = false
    /**
     * arriveState and leaveState are read only when the pass-point toggle is allowed and has
     * params. Otherwise they stay at 40 and 100.
     */
    private var arriveState: Int = 40
    private var leaveState: Int = 100
    /**
     * The tts, guide_line and bubble switches come from the destination-unreachable toggle, and
     * each becomes true only when its param equals 1.
     */
    private var ttsEnabled: Boolean = false
    private var ttsDistance: Int = 30
    private var ttsEda: Int = 70
    private var guideLineEnabled: Boolean = false
    /**
     * Starts false even though the bubble param falls back to 1. With params present but no bubble
     * key it becomes true; with no params at all it stays false.
     */
    private var bubbleEnabled: Boolean = false
    private var guideLineDistance: Int = 30
    private var dottedLineEnabled: Boolean = false
    private var dottedLineDistance: Int = 30
    private var defaultAllowed: Boolean = true
    /**
     * True only when its toggle exists and is allowed. An absent toggle leaves the initial false.
     */
    var fixUnexpectedEta: Boolean = false
        private set
    /**
     * This field and the turn-arrow settings through navZoomFactor come from string params parsed
     * inside the only try block in init.
     */
    private var gLightNavEnabled: Boolean = false
    private var uturnRightCountries: String = "JP,AU"
    /**
     * Both zoom bounds can be replaced by DriverAnimConfig values after they are parsed, as done
     * in the turn-arrow block.
     */
    private var maxZoomAndroid: Float = 19.5f
    private var minZoomAndroid: Float = 17.2f
    private var minZoomDiff: Float = 0.2f
    private var maxScale: Float = 3.5f
    private var topWidth: Float = 6f
    private var sideWidth: Float = 5f
    private var routeWidth: Float = 2f
    private var frontDis: Int = 25
    private var backDis: Int = 20
    private var topCheckDis: Int = 10
    private var topCheckCount: Int = 5
    private var miniTurnAngle: Int = 20
    private var uTurnAngle: Int = 5
    /**
     * Becomes 1.5 only when DriverAnimConfig is enabled while the turn-arrow toggle is allowed and
     * has params. Otherwise it stays 1.1.
     */
    private var navZoomFactor: Float = 1.1f
    /**
     * Enabled only when the traffic toggle is allowed, has params and android_show_lines_status
     * equals 1.
     */
    var trafficLineEnabled: Boolean = false
        private set
    /**
     * -1 means the end-repeat params were never read. Once they are read the fallback is 0, and
     * isEndRepeatEnabled needs exactly 1.
     */
    var endRepeatMode: Int = -1
        private set
    /**
     * These end-repeat distances and counts share one gate with endRepeatMode and keep their
     * literals when it is skipped. Their getParam fallbacks repeat the same numbers.
     */
    var routeEnd2Psg: Int = 300
        private set
    var loc2RouteEnd: Int = 100
        private set
    var loc2Psg: Int = 100
        private set
    var reportThreshold: Int = 8
        private set
    var checkTimeRange: Int = 30
        private set
    /**
     * Copied straight from isAllow of the debug toast toggle; no params are read.
     */
    private var debugToastEnabled: Boolean = false
    /**
     * Comes from should_track in the abnormal-status block. Only the value 1 turns it on.
     */
    var shouldTrack: Boolean = false
        private set
    /**
     * True only when the second-stage toggle is allowed, has params and open equals 1.
     */
    var bluetoothSecStageEnabled: Boolean = false
        private set
    /**
     * Read from isTreatment. A missing params object counts as group 0, which gives false.
     */
    var routeOptionTreatment: Boolean = false
        private set
    /**
     * Mirrors isAllow of its toggle whenever that toggle exists; no params are involved.
     */
    private var nonorderNavigationEnabled: Boolean = false
    /**
     * This switch and the next three are read from one toggle's params, and each needs the value
     * 1.
     */
    private var googleContainerFix: Boolean = false
    private var hawaiiNextInter: Boolean = false
    private var mapNullFix: Boolean = false
    private var fragViewFix: Boolean = false
    /**
     * Mirrors isAllow of its toggle; a missing toggle gives false.
     */
    var hawaiiRoadBook: Boolean = false
        private set
    /**
     * True only when its toggle is allowed, has params and enable equals 1.
     */
    var appendOriginLoc: Boolean = false
        private set
    private var defaultTrackEnabled: Boolean = true


    /**
     * Each block asks for one toggle by key and writes only its own fields, so the blocks do not
     * depend on one another. Only the turn-arrow block catches exceptions. If a call outside it
     * throws, initialization of the whole object fails.
     */
    init {
        val toggle =
            ApolloClient.getToggle("map_driver_android_mapkit_debug_toast_toggle")
        // A null toggle leaves false. Otherwise isAllow is copied, so a denied toggle also gives
        // false.
        if (toggle != null) {
            debugToastEnabled = toggle.isAllow()
        }
        val toggle2 =
            ApolloClient.getToggle("map_driver_abnormal_status_toggle")
        // Fields change only if the toggle exists, is allowed and returns params. A null params
        // object skips both the reads and the summary log.
        if (toggle2 != null) {
            if (toggle2.isAllow()) {
                val param = toggle2.getParams()
                if (param != null) {
                    // Each fallback equals the field's initial value, so a missing key gives the
                    // same number as a skipped block.
                    etaTimeoutThreshold = param.getParam("eta_timeout_threshold", 30)
                    etaValuePickup = param.getParam("eta_value_pickup", 900)
                    etaValueSendoff = param.getParam("eta_value_sendoff", 3600)
                    edaValuePickup = param.getParam("eda_value_pickup", 5000)
                    edaValueSendoff = param.getParam("eda_value_sendoff", 50000)
                    hawaiiRoadNameLen = param.getParam("hawaii_road_name_len", 50)
                    startNameLen = param.getParam("start_name_len", 50)
                    endNameLen = param.getParam("end_name_len", 50)
                    routePointLen = param.getParam("route_point_len", 500)
                    locFailLen = param.getParam("loc_fail_len", 180)
                    val shouldTrackSwitch = param.getParam("should_track", 0)
                    // Example: should_track 1 gives true. 0, the fallback, or any other number
                    // such as 2 gives false.
                    shouldTrack = shouldTrackSwitch != null && shouldTrackSwitch == 1
                    etaTimesThreshold = param.getParam("eta_times_threshold", 3)
                    edaTimesThreshold = param.getParam("eda_times_threshold", 10)
                    etaValueBroadOrder = param.getParam("eta_value_broad_order", 1800)
                    edaValueBroadOrder = param.getParam("eda_value_broad_order", 10000)
                    routePointLenBroadOrder =
                        param.getParam("route_point_len_broad_order", 100)
                    // Logs every value read above under the shared tag. It runs only after all
                    // reads in this block have finished.
                    TrackLogger.log(
                        "ShareTrackApolloHelper",
                        "eta_timeout_threshold:" + etaTimeoutThreshold
                                + " eta_value_pickup:" + etaValuePickup
                                + " eta_value_sendoff:" + etaValueSendoff
                                + " eda_value_pickup:" + edaValuePickup
                                + " eda_value_sendoff:" + edaValueSendoff
                                + " hawaii_road_name_len:" + hawaiiRoadNameLen
                                + " start_name_len:" + startNameLen
                                + " end_name_len:" + endNameLen
                                + " route_point_len:" + routePointLen
                                + " loc_fail_len:" + locFailLen
                                + " shouldTrackBizStatus:" + shouldTrack
                                + " eta_times_threshold:" + etaTimesThreshold
                                + " eda_times_threshold$" + edaTimesThreshold
                                + " eta_value_broad_order" + etaValueBroadOrder
                                + "eda_value_broad_order" + edaValueBroadOrder
                                + "route_point_len_broad_order" + routePointLenBroadOrder
                    )
                }
            } else {
                // A toggle that exists but is denied is logged here. An absent toggle produces no
                // log at all.
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "map_driver_abnormal_status_toggle not allow"
                )
            }
        }
        val btSecStageToggle =
            ApolloClient.getToggle("global_map_driver_bluetooth_sec_stage_toggle")
        if (btSecStageToggle != null) {
            // When allowed, the log below runs even if params are null and the flag keeps false.
            if (btSecStageToggle.isAllow()) {
                val param = btSecStageToggle.getParams()
                if (param != null) {
                    val openSwitch = param.getParam("open", 0)
                    bluetoothSecStageEnabled = openSwitch != null && openSwitch == 1
                }
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_driver_bluetooth_sec_stage_toggle: $bluetoothSecStageEnabled"
                )
            } else {
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_driver_bluetooth_sec_stage_toggle NOT allowed"
                )
            }
        }
        val passPointToggle =
            ApolloClient.getToggle("global_map_driver_pass_point_sendoff_toggle")
        if (passPointToggle != null) {
            if (passPointToggle.isAllow()) {
                val param3 =
                    passPointToggle.getParams()
                if (param3 != null) {
                    // enable, arrive_state and leave_state are read together from one params
                    // object, so a denied toggle keeps false, 40 and 100.
                    val enableSwitch = param3.getParam("enable", 0)
                    passPointSendoffEnabled = enableSwitch != null && enableSwitch == 1
                    arriveState = param3.getParam("arrive_state", 40)
                    leaveState = param3.getParam("leave_state", 100)
                    TrackLogger.log(
                        "ShareTrackApolloHelper",
                        "global_map_driver_pass_point_sendoff_toggle 1: $passPointSendoffEnabled"
                    )
                }
                // Logs whether or not params existed. With null params only this second line
                // appears, showing false.
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_driver_pass_point_sendoff_toggle 2: $passPointSendoffEnabled"
                )
            } else {
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_driver_pass_point_sendoff_toggle NOT allowed"
                )
            }
        }
        val destUnreachableToggle =
            ApolloClient.getToggle("map_driver_destination_unreachable_AB")
        if (destUnreachableToggle != null) {
            if (destUnreachableToggle.isAllow()) {
                val destUnreachableParam =
                    destUnreachableToggle.getParams()
                if (destUnreachableParam != null) {
                    // Example: tts set to 1 with no tts_distance key gives ttsEnabled true and
                    // ttsDistance 30.
                    val ttsSwitch = destUnreachableParam.getParam("tts", 0)
                    ttsEnabled = ttsSwitch != null && ttsSwitch == 1
                    ttsDistance = destUnreachableParam.getParam("tts_distance", 30)
                    ttsEda = destUnreachableParam.getParam("tts_eda", 70)
                    val guideLineSwitch =
                        destUnreachableParam.getParam("guide_line", 0)
                    guideLineEnabled = guideLineSwitch != null && guideLineSwitch == 1
                    guideLineDistance = destUnreachableParam.getParam("guide_line_distance", 30)
                    // Unlike the other switches, the fallback here is 1, so an absent bubble key
                    // turns the bubble on.
                    val bubbleSwitch = destUnreachableParam.getParam("bubble", 1)
                    bubbleEnabled = bubbleSwitch != null && bubbleSwitch == 1
                }
                // Logs the toggle object itself rather than the parsed fields.
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "map_driver_pickup_unreachable_AB: $destUnreachableToggle"
                )
            } else {
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "map_driver_pickup_unreachable_AB: Not allowed"
                )
            }
        }
        val dottedLineToggle =
            ApolloClient.getToggle("map_driver_destination_dotted_line__AB")
        if (dottedLineToggle != null) {
            if (dottedLineToggle.isAllow()) {
                val dottedParam =
                    dottedLineToggle.getParams()
                if (dottedParam != null) {
                    // Both dotted-line values come from one params object, and enable must be
                    // exactly 1.
                    val dottedLineSwitch = dottedParam.getParam("enable", 0)
                    dottedLineEnabled = dottedLineSwitch != null && dottedLineSwitch == 1
                    dottedLineDistance = dottedParam.getParam("distance", 30)
                }
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "map_driver_destination_dotted_line__AB: $dottedLineToggle"
                )
            } else {
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "map_driver_destination_dotted_line__AB: Not allowed"
                )
            }
        }
        val fixUnexpectedEtaToggle =
            ApolloClient.getToggle("global_map_driver_fix_unexpected_eta_toggle")
        if (fixUnexpectedEtaToggle != null) {
            if (fixUnexpectedEtaToggle.isAllow()) {
                fixUnexpectedEta = true
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_driver_fix_unexpected_eta_toggle: allow"
                )
            } else {
                // Written explicitly, so while the toggle exists the field matches isAllow.
                fixUnexpectedEta = false
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_driver_fix_unexpected_eta_toggle: NOT allow"
                )
            }
        }
        // Params here are strings converted with toFloat and toInt, which throw on text like
        // "abc". Assignments before a bad key keep their new values and later ones keep the
        // defaults. For example, a bad max_scale leaves gLightNavEnabled, the countries, both zoom
        // bounds and minZoomDiff updated, but widths, distances and angles at their literals, and
        // the DriverAnimConfig override is skipped.
        try {
            val gLightNavToggle = ApolloClient.getToggle(
                "global_map_driver_g_light_nav_turn_arrow_on_route"
            )
            if (gLightNavToggle != null) {
                if (gLightNavToggle.isAllow()) {
                    val scenesParam = gLightNavToggle.getParams()
                    if (scenesParam != null) {
                        // Plain string equality with "1", so texts such as "true" or " 1" leave it
                        // off.
                        gLightNavEnabled = "1" == scenesParam.getParam("enable", "0")
                        uturnRightCountries =
                            scenesParam.getParam("uturn_right_countries", "JP,AU")
                        maxZoomAndroid =
                            scenesParam.getParam("max_zoom_android", "19.5").toFloat()
                        minZoomAndroid =
                            scenesParam.getParam("min_zoom_android", "17.2").toFloat()
                        minZoomDiff = scenesParam.getParam("min_zoom_diff", "0.2").toFloat()
                        maxScale = scenesParam.getParam("max_scale", "3.5").toFloat()
                        topWidth = scenesParam.getParam("top_width", "6").toFloat()
                        sideWidth = scenesParam.getParam("side_width", "5").toFloat()
                        routeWidth = scenesParam.getParam("route_width", "2").toFloat()
                        frontDis = scenesParam.getParam("front_dis", "25").toInt()
                        backDis = scenesParam.getParam("back_dis", "20").toInt()
                        topCheckDis = scenesParam.getParam("top_check_dis", "10").toInt()
                        topCheckCount = scenesParam.getParam("top_check_count", "5").toInt()
                        miniTurnAngle = scenesParam.getParam("mini_turn_angle", "20").toInt()
                        uTurnAngle = scenesParam.getParam("u_turn_angle", "5").toInt()
                        // Runs after parsing. When DriverAnimConfig is enabled, getZoomOffset
                        // replaces minZoomAndroid, getCarZoom replaces maxZoomAndroid, and
                        // navZoomFactor goes from 1.1 to 1.5. In that case min_zoom_android and
                        // max_zoom_android have no effect.
                        val animConfig = DriverAnimConfig
                        if (animConfig.isEnabled) {
                            minZoomAndroid = animConfig.zoomOffset
                            maxZoomAndroid = animConfig.carZoom
                            navZoomFactor = 1.5f
                        }
                    }
                    TrackLogger.log(
                        "ShareTrackApolloHelper",
                        ("global_map_driver_g_light_nav_turn_arrow_on_route: "
                                + gLightNavEnabled
                                + ", " + gLightNavToggle)
                    )
                } else {
                    TrackLogger.log(
                        "ShareTrackApolloHelper",
                        "global_map_driver_g_light_nav_turn_arrow_on_route: Not allowed"
                    )
                }
            }
        } catch (e: Exception) {
            // Only the exception text is logged. Init then goes on to the later toggles with
            // whatever values were set before the failure.
            TrackLogger.log(
                "ShareTrackApolloHelper",
                "global_map_driver_g_light_nav_turn_arrow_on_route: exception: $e"
            )
        }
        val trafficToggle =
            ApolloClient.getToggle("global_map_traffic_google_ab")
        // Combined check. Unlike the blocks above, a denied toggle here writes nothing and logs
        // nothing.
        if (trafficToggle != null && trafficToggle.isAllow()) {
            val trafficParam = trafficToggle.getParams()
            if (trafficParam != null) {
                val androidShowLinesStatus =
                    trafficParam.getParam("android_show_lines_status", 0)
                trafficLineEnabled =
                    androidShowLinesStatus != null && androidShowLinesStatus == 1
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_traffic_google_ab: enableTrafficLine= $trafficLineEnabled"
                )
            }
        }
        val endRepeatToggle = ApolloClient.getToggle(
            "global_map_end_repeat_start_android_ab"
        )
        if (endRepeatToggle != null && endRepeatToggle.isAllow()) {
            val endRepeatParam =
                endRepeatToggle.getParams()
            if (endRepeatParam != null) {
                // Stored as a raw mode, not a Boolean. Whenever params exist, the fallback 0
                // replaces the initial -1.
                endRepeatMode = endRepeatParam.getParam("enable", 0)
                routeEnd2Psg = endRepeatParam.getParam("route_end_2_psg", 300)
                loc2RouteEnd = endRepeatParam.getParam("loc_2_route_end", 100)
                loc2Psg = endRepeatParam.getParam("loc_2_psg", 100)
                reportThreshold = endRepeatParam.getParam("report_threshold", 8)
                checkTimeRange = endRepeatParam.getParam("check_time_range", 30)
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_end_repeat_start_toggle: enable= $endRepeatMode, RouteEnd2Psg: $routeEnd2Psg, Loc2RouteEnd: $loc2RouteEnd, Loc2Psg: $loc2Psg, reportThreshold: $reportThreshold, timeRange: $checkTimeRange"
                )
            }
        }
        val routeOptionToggle = ApolloClient.getToggle(
            "global_driver_googleLightNav_routeOption_jp"
        )
        if (routeOptionToggle != null && routeOptionToggle.isAllow()) {
            val routeOptionParam =
                routeOptionToggle.getParams()
            // Null params give null here, which the elvis below turns into 0. The log and the flag
            // therefore always see a number.
            val groupVal =
                if (routeOptionParam != null) routeOptionParam.getParam("isTreatment", 0) else null
            val groupInt = groupVal ?: 0
            TrackLogger.log(
                "ShareTrackApolloHelper",
                "global_driver_googleLightNav_routeOption_jp group = $groupInt"
            )
            // Assigned from the same groupInt that was logged, so the log and the flag agree.
            routeOptionTreatment = groupInt == 1
        }
        val nonorderNavToggle = ApolloClient.getToggle(
            "global_map_nonorder_navigation_toggle"
        )
        if (nonorderNavToggle != null) {
            // Assigned only when the toggle exists; otherwise the initial false stays.
            nonorderNavigationEnabled = nonorderNavToggle.isAllow()
            TrackLogger.log(
                "ShareTrackApolloHelper",
                "global_map_nonorder_navigation_toggle: $nonorderNavigationEnabled"
            )
        }
        val crashFixToggle = ApolloClient.getToggle("global_st_crash_fix")
        if (crashFixToggle != null) {
            if (crashFixToggle.isAllow()) {
                val crashFixParam =
                    crashFixToggle.getParams()
                if (crashFixParam != null) {
                    // Each of the four switches reads its own key with fallback 0 and becomes true
                    // only for 1.
                    val googleSwitch = crashFixParam.getParam("goolge_container", 0)
                    googleContainerFix = googleSwitch != null && googleSwitch == 1
                    val hawaiiNextInterSwitch =
                        crashFixParam.getParam("hawaii_next_inter", 0)
                    hawaiiNextInter = hawaiiNextInterSwitch != null && hawaiiNextInterSwitch == 1
                    val mapNullSwitch = crashFixParam.getParam("map_null", 0)
                    mapNullFix = mapNullSwitch != null && mapNullSwitch == 1
                    val fragViewSwitch = crashFixParam.getParam("frag_view", 0)
                    fragViewFix = fragViewSwitch != null && fragViewSwitch == 1
                }
                // Only fragViewFix is logged, although all four switches were read.
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_st_crash_fix allowed: fixGFragmentView: $fragViewFix"
                )
            } else {
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_st_crash_fix not allow"
                )
            }
        }
        val hawaiiRoadBookToggle =
            ApolloClient.getToggle("global_map_driver_hawaii_road_book_toggle")
        // A null toggle gives false, matching the initial value.
        hawaiiRoadBook = if (hawaiiRoadBookToggle != null) hawaiiRoadBookToggle.isAllow() else false
        val appendOriginLocToggle = ApolloClient.getToggle(
            "global_map_driver_append_origin_loc_toggle"
        )
        // enable is read only when the toggle is allowed and has params; in every other case
        // appendOriginLoc stays false.
        if (appendOriginLocToggle != null) {
            if (appendOriginLocToggle.isAllow()) {
                val param = appendOriginLocToggle.getParams()
                if (param != null) {
                    val appendSwitch = param.getParam("enable", 0)
                    appendOriginLoc = appendSwitch != null && appendSwitch == 1
                }
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_driver_append_origin_loc_toggle allowed"
                )
            } else {
                TrackLogger.log(
                    "ShareTrackApolloHelper",
                    "global_map_driver_append_origin_loc_toggle not allow"
                )
            }
        }
    }

    // Pass points are only used when the toggle is on and the stage qualifies.
    fun isPassPointAllowed(bizStage: Int): Boolean {
        // && short-circuits, so FenmeZaConfig is consulted for bizStage only after the
        // pass-point toggle gave enable 1.
        return passPointSendoffEnabled && FenmeZaConfig
            .isHawaiiYawForStage(bizStage)
    }

    /**
     * Declared after the init block. Kotlin runs initializers in textual order, so these are
     * assigned only after init finishes, and init must not read them.
     */
    private var defaultEtaThreshold = 30
    private var defaultRouteDistance = 300
    private var defaultCheckInterval = 15
    private var defaultWaitSeconds = 120
    private var defaultTimeoutSeconds = 120
    private var defaultBroadOrderLen = 100
}
