/*
 * Keeps process-wide feature switches and tuning values for the SDK in static fields with static
 * getters and setters. init reads each named remote toggle from ApolloClient, checks its allow
 * flag and string parameters, and writes the results through the setters; the rest of the program
 * then reads the stored values. Comma-separated parameters go through splitToList, and several
 * switches also test the caller's bizType or bizCode, the Android version, or the device brand and
 * model. Until init runs, every field keeps its declared default. Fields that init does not reset
 * first keep their earlier value when their toggle comes back null.
 */
package com.didi.safety.onesdk.business;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.security.safecollector.DeviceInfoUtils;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

public class ApolloHolder {
    /**
     * delayFrame, drawCache and colorfulLogReport are reset by init and then filled from the
     * parameters of the OneSDK_colorful_log toggle.
     */
    private static int delayFrame;
    private static boolean drawCache;

    /**
     * Written by init straight from the allow flag of OneSDK_RealTimeOriginalImage when that
     * toggle exists.
     */
    private static volatile boolean realTimeOriginalImage;
    /**
     * init clears this before reading OneSDK_async_detect_record, so it is true only when that
     * toggle exists and allows.
     */
    private static boolean asyncDetectRecord;

    /**
     * True only when the OneSDK_open_other_side_camera toggle allows and both the bizType and the
     * device model appear in its lists; init resets it to false first.
     */
    private static boolean openOtherSideCamera;
    /**
     * Set by init to true only when OneSDK_ifx_fast_malloc_v2 allows and its enable parameter is
     * exactly "1".
     */
    private static boolean fastMalloc;

    public static int getDelayFrame() {
        return delayFrame;
    }

    public static boolean isDrawCache() {
        return drawCache;
    }

    public static boolean isColorfulLogReport() {
        return colorfulLogReport;
    }

    /**
     * init calls this with 0 before parsing delayFrame and skips it when the value is not an
     * integer, so a bad parameter leaves 0.
     */
    public static void setDelayFrame(int b) {
        delayFrame = b;
    }

    public static void setDrawCache(boolean z) {
        drawCache = z;
    }

    public static void setColorfulLogReport(boolean z) {
        colorfulLogReport = z;
    }

    public static boolean isAsyncDetectRecord() {
        return asyncDetectRecord;
    }

    public static boolean isOpenOtherSideCamera() {
        return openOtherSideCamera;
    }

    public static void setOpenOtherSideCamera(boolean z) {
        openOtherSideCamera = z;
    }

    public static void setAsyncDetectRecord(boolean z) {
        asyncDetectRecord = z;
    }

    public static boolean isFastMalloc() {
        return fastMalloc;
    }

    public static void setFastMalloc(boolean z) {
        fastMalloc = z;
    }

    public static void setRealTimeOriginalImage(boolean z) {
        realTimeOriginalImage = z;
    }

    /**
     * Cleared by init before OneSDK_model_exist_check is read; it becomes true only when that
     * toggle allows and its report parameter is exactly "1".
     */
    private static volatile boolean reportModelExist;

    /**
     * Copied by init from the allow flag of OneSDK_Unload_AttackModel when that toggle exists.
     */
    private static volatile boolean unloadAttackModel;

    public static void setUnloadAttackModel(boolean z) {
        unloadAttackModel = z;
    }

    public static boolean isUnloadAttackModel() {
        return unloadAttackModel;
    }

    /**
     * Replaced on every init by the result of isApplyCamera2Enabled for the current OneSdkParam.
     */
    private static volatile boolean applyCamera2;

    public static boolean isApplyCamera2() {
        return applyCamera2;
    }

    public static void setApplyCamera2(boolean z) {
        applyCamera2 = z;
    }

    /**
     * Copied by init from the allow flag of OneSDK_FoldScreen_Adaptation when that toggle exists.
     */
    private static volatile boolean foldScreenAdaptation;

    public static boolean isFoldScreenAdaptation() {
        return foldScreenAdaptation;
    }

    public static void setFoldScreenAdaptation(boolean z) {
        foldScreenAdaptation = z;
    }


    /**
     * 指定了参数Camera2Id
     */
    private static volatile boolean specifyCamera2Id = true;

    /**
     * The field starts true, and init overwrites it only when the OneSDK_Specify_Camera2Id toggle
     * object is non-null.
     */
    public static boolean isSpecifyCamera2Id() {
        return specifyCamera2Id;
    }

    public static void setSpecifyCamera2Id(boolean z) {
        specifyCamera2Id = z;
    }


    /**
     * Copied by init from the allow flag of OneSDK_Calculate_Encode when that toggle exists.
     */
    private static volatile boolean calculateEncode;

    public static void setCalculateEncode(boolean z) {
        calculateEncode = z;
    }


    // ---------------------------------------------CAR FACE COMPLETE START -----------
    private static volatile boolean carFaceComplete;

    /**
     * init calls this only when the bizType is TYPE_CAR_FACE, so for other biz types the value
     * from an earlier init, or false, stays.
     */
    public static void setCarFaceComplete(boolean z) {
        carFaceComplete = z;
    }

    // ---------------------------------------------CAR FACE COMPLETE END ----


    // ---------------------------------------------so 加载的方式START -----------

    private static String loadSoWay;

    /**
     * Returns null when the OneSDK_load_so_way toggle is off or has no params. Otherwise it
     * returns the raw way parameter string, with no trimming or validation.
     */
    public static String getLoadSoWay() {
        return loadSoWay;
    }

    public static void setLoadSoWay(String s) {
        loadSoWay = s;
    }



    /**
     * These fields are filled by isFingerprintCameraEnabled. The temperature lists and the length
     * are written partway through it, so they can change even when the switch itself ends up
     * false.
     */
    private static volatile boolean fingerprintCameraSwitch;
    private static boolean onlyCapture;
    /**
     * Once written, each list holds at least three floats, in the order they appear in the
     * parameter string.
     */
    private static volatile List<Float> temperatureStart;
    private static volatile List<Float> temperatureEnd;
    private static volatile int fingerprintCameraLength;

    public static boolean isFingerprintCameraSwitch() {
        return fingerprintCameraSwitch;
    }

    public static void setFingerprintCameraSwitch(boolean z) {
        fingerprintCameraSwitch = z;
    }

    /**
     * Returns the same list instance the setter stored, or null if it has never been written.
     */
    public static List<Float> getTemperatureStart() {
        return temperatureStart;
    }

    public static void setTemperatureStart(List<Float> list) {
        temperatureStart = list;
    }

    public static List<Float> getTemperatureEnd() {
        return temperatureEnd;
    }

    public static void setTemperatureEnd(List<Float> list) {
        temperatureEnd = list;
    }

    /**
     * Returns 0 until isFingerprintCameraEnabled has parsed a positive fingerprintCameraLength;
     * after that, the last positive value parsed.
     */
    public static int getFingerprintCameraLength() {
        return fingerprintCameraLength;
    }

    public static void setFingerprintCameraLength(int i) {
        fingerprintCameraLength = i;
    }

    /**
     * Updated only on the success path of isFingerprintCameraEnabled; any earlier return keeps the
     * previous value.
     */
    public static boolean isOnlyCapture() {
        return onlyCapture;
    }

    public static void setOnlyCapture(boolean z) {
        onlyCapture = z;
    }



    // ---------------------------------------------入口二次验证START -----------
    private static volatile boolean entryDoubleCheck;

    /**
     * Copied by init from the allow flag of OneSDK_Entry_Double_Check when that toggle exists.
     */
    public static boolean isEntryDoubleCheck() {
        return entryDoubleCheck;
    }

    public static void setEntryDoubleCheck(boolean z) {
        entryDoubleCheck = z;
    }

    private static volatile boolean wsgTrigger;

    /**
     * Copied by init from the allow flag of OneSDK_Wsg_Triggger when that toggle exists.
     */
    public static boolean isWsgTrigger() {
        return wsgTrigger;
    }

    public static void setWsgTrigger(boolean z) {
        wsgTrigger = z;
    }

    private static volatile boolean glesVerify;

    /**
     * Copied by init from the allow flag of OneSDK_GLES_Verify when that toggle exists.
     */
    public static boolean isGlesVerify() {
        return glesVerify;
    }

    public static void setGlesVerify(boolean z) {
        glesVerify = z;
    }

    /**
     * Copied by init from the allow flag of OneSDK_Collect_DeviceInfo when that toggle exists.
     */
    private static volatile boolean collectDeviceInfo;

    public static void setCollectDeviceInfo(boolean z) {
        collectDeviceInfo = z;
    }

    /**
     * Decides the fingerprint camera switch and also stores its parameters. The checks run in
     * order, and the first failure returns false: Android above N (API 24), toggle present and
     * allowed, params present, bizCode listed in bizCode_WhiteList, at least three entries in each
     * temperature list, every entry a float, and fingerprintCameraLength a positive integer. For
     * example, temperatureAndroidStart " 30, 35.5,40" parses to [30.0, 35.5, 40.0].
     */
    private static boolean isFingerprintCameraEnabled(OneSdkParam oneSdkParam) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return false;
        }
        ApolloToggle2 apolloToggle = ApolloClient.getToggle("OneSDK_fingerprintCameraSwitch", false);
        if (apolloToggle == null) {
            return false;
        }

        if (!apolloToggle.allow()) {
            return false;
        }

        // 获取开关内部参数
        ApolloParams params = apolloToggle.getParams();
        if (params == null) {
            return false;
        }

        List<String> bizCodes = splitToList(
                params.getParam("bizCode_WhiteList", ""));

        // bizCode is compared as its decimal string, so bizCode 1001 matches an entry "1001".
        // splitToList never returns null, so a missing whitelist is rejected by the emptiness
        // test.
        if (bizCodes == null || bizCodes.isEmpty() || !(bizCodes.contains(String.valueOf(oneSdkParam.bizCode)))) {
            return false;
        }

        List<String> temperatureStart = splitToList(
                params.getParam("temperatureAndroidStart", ""));
        List<String> temperatureEnd = splitToList(
                params.getParam("temperatureAndroidEnd", ""));

        List<Float> tempStart = new LinkedList<>();
        List<Float> tempEnd = new LinkedList<>();

        // Fewer than three entries in either list rejects the switch before anything is parsed or
        // stored; longer lists are kept whole.
        if (temperatureStart.size() < 3 || temperatureEnd.size() < 3) {
            return false;
        }
        for (String i : temperatureStart) {
            try {
                tempStart.add(Float.parseFloat(i));
            } catch (NumberFormatException e) {
                // A single non-numeric entry rejects the whole switch, and the partly filled list
                // is dropped.
                return false;
            }
        }

        for (String i : temperatureEnd) {
            try {
                tempEnd.add(Float.parseFloat(i));
            } catch (NumberFormatException e) {
                return false;
            }
        }

        // These lists are stored before the length check below, so a later failure still leaves
        // them updated.
        ApolloHolder.setTemperatureStart(tempStart);
        ApolloHolder.setTemperatureEnd(tempEnd);
        int length_number = 0;

        String length = params.getParam(
                "fingerprintCameraLength", "0");

        try {
            length_number = Integer.parseInt(length);
            // Zero, a negative number, or the missing-parameter default "0" all reject the switch.
            if (length_number <= 0) {
                return false;
            }
            ApolloHolder.setFingerprintCameraLength(length_number);
        } catch (NumberFormatException e) {
            return false;
        }
        String onlyCapture = params.getParam("onlyCapture", "0");
        // Only the exact string "1" sets onlyCapture; "true" or a padded " 1" do not.
        ApolloHolder.setOnlyCapture(onlyCapture.equals("1"));

        return true;
    }

    /**
     * 开关控制是否加密，biz_type 控制哪些 biz_type 流程使用。
     */
    private static volatile List<String> encryptBizTypes;

    /**
     * init writes this only when OneSDK_Interface_Encrypt allows and has params; otherwise the
     * earlier list, or null, remains.
     */
    public static void setEncryptBizTypes(List<String> strings) {
        encryptBizTypes = strings;
    }

    private static volatile List<String> bluetoothBizTypes;

    /**
     * Written by init only when OneSDK_Trigger_Bluetooth allows and has params; nothing clears it
     * when that toggle is off.
     */
    public static void setBluetoothBizTypes(List<String> strings) {
        bluetoothBizTypes = strings;
    }

    private static volatile List<String> packageNames;

    /**
     * Null until OneSDK_Repeat_Entry has allowed with params; after that, the trimmed, non-blank
     * packageName entries.
     */
    public static List<String> getPackageNames() {
        return packageNames;
    }

    public static void setPackageNames(List<String> strings) {
        packageNames = strings;
    }

    private static volatile List<String> modelExistBizTypes;

    public static void setModelExistBizTypes(List<String> strings) {
        modelExistBizTypes = strings;
    }

    public static void setReportModelExist(boolean z) {
        reportModelExist = z;
    }

    /**
     * Returns false when no list is stored or the list is empty. Otherwise the string must equal
     * one of the trimmed biz_type entries exactly, including case.
     */
    public static boolean isModelExistBizType(String s) {
        if (modelExistBizTypes == null) {
            return false;
        }
        if (modelExistBizTypes.isEmpty()) {
            return false;
        }

        return modelExistBizTypes.contains(s);
    }

    public static boolean isReportModelExist() {
        return reportModelExist;
    }


    private static volatile boolean checkFocus;

    /**
     * init resets this to false, then sets it true only when OneSDK_camera_permission_check_focus
     * allows and check_focus is exactly "1".
     */
    public static boolean isCheckFocus() {
        return checkFocus;
    }

    public static void setCheckFocus(boolean z) {
        checkFocus = z;
    }

    /**
     * Requires Android above N, an allowed toggle with params, and non-empty whitelists that
     * contain both the bizType's toString and the decimal bizCode. The model blacklist works the
     * other way: an empty list blocks nothing, and the device's system model blocks only when it
     * equals an entry.
     */
    private static boolean isApplyCamera2Enabled(OneSdkParam oneSdkParam) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return false;
        }
        ApolloToggle2 apollo = ApolloClient.getToggle("OneSDK_Apply_Camera2", false);
        if (apollo == null) {
            return false;
        }

        if (!apollo.allow()) {
            return false;
        }

        ApolloParams params = apollo.getParams();

        if (params == null) {
            return false;
        }

        List<String> temp = splitToList(params.getParam("bizType_WhiteList", ""));

        // Both whitelists must match. For example, a listed bizType whose bizCode is missing from
        // bizCode_WhiteList still returns false.
        if (temp == null || temp.isEmpty() || !(temp.contains(oneSdkParam.bizType.toString()))) {
            return false;
        }

        List<String> temp2 = splitToList(params.getParam("bizCode_WhiteList", ""));

        if (temp2 == null || temp2.isEmpty() || !(temp2.contains(String.valueOf(oneSdkParam.bizCode)))) {
            return false;
        }

        List<String> temp3 = splitToList(params.getParam("model_BlackList", ""));

        if (temp3 != null && !temp3.isEmpty() && temp3.contains(DeviceInfoUtils.getSystemModel())) {
            return false;
        }


        return true;
    }

    /**
     * Unlike the camera checks, this has no Android version gate. all_flowRate "1" enables it for
     * every bizCode before the whitelist is read; otherwise the bizCode must appear in
     * bizCode_WhiteList.
     */
    private static boolean isCarFaceCompleteEnabled(OneSdkParam oneSdkParam) {


        ApolloToggle2 apollo = ApolloClient.getToggle("OneSDK_CarFace_complete", false);
        if (apollo == null) {
            return false;
        }

        if (!apollo.allow()) {
            return false;
        }

        ApolloParams params = apollo.getParams();

        if (params == null) {
            return false;
        }

        if (params.getParam("all_flowRate", "0").equals("1")) {
            return true;
        }

        List<String> temp = splitToList(params.getParam("bizCode_WhiteList", ""));

        if (temp == null || temp.isEmpty() || !(temp.contains(String.valueOf(oneSdkParam.bizCode)))) {
            return false;
        }

        return true;
    }


    /**
     * 此处初始化所有配置
     */
    public static void init(OneSdkParam oneSdkParam) {

        // Every later getter depends on this having run. The biz-scoped switches below are
        // recomputed from the current bizType and bizCode on each call, so calling init again for
        // a different flow replaces them.
        ApolloToggle2 apollo = ApolloClient.getToggle("one_camera_toggle", false);

        if (apollo != null)
            ApolloHolder.setOneCameraToggle(apollo.allow());

        apollo = ApolloClient.getToggle("OneSDK_Wsg_Triggger", false);


        // Plain switches like this one are written only when the toggle object exists. A null
        // toggle keeps the value from the previous init, or the field default.
        if (apollo != null)
            ApolloHolder.setWsgTrigger(apollo.allow());
        //入口二次验证
        apollo = ApolloClient.getToggle("OneSDK_Entry_Double_Check", false);
        if (apollo != null)
            ApolloHolder.setEntryDoubleCheck(apollo.allow());

        apollo = ApolloClient.getToggle("OneSDK_GLES_Verify", false);
        if (apollo != null)
            ApolloHolder.setGlesVerify(apollo.allow());

        apollo = ApolloClient.getToggle("OneSDK_Specify_Camera2Id", true);
        if (apollo != null)
            ApolloHolder.setSpecifyCamera2Id(apollo.allow());

        apollo = ApolloClient.getToggle("OneSDK_Collect_DeviceInfo", false);
        if (apollo != null)
            ApolloHolder.setCollectDeviceInfo(apollo.allow());

        apollo = ApolloClient.getToggle("OneSDK_Interface_Encrypt", false);

        // The comma-separated bizType parameter is stored as split; nothing clears the list when
        // this toggle is off.
        if (apollo != null && apollo.allow()) {
            ApolloParams params = apollo.getParams();
            if (params != null) {
                List<String> bizTypeStr = splitToList(params.getParam("bizType", ""));
                ApolloHolder.setEncryptBizTypes(bizTypeStr);

            }
        }

        // These helpers run on every init, and their booleans replace the previous ones; the
        // fingerprint helper also stores its temperature, length and capture values.
        ApolloHolder.setApplyCamera2(isApplyCamera2Enabled(oneSdkParam));

        // Car-face completion is re-evaluated only for the car-face biz type.
        if (oneSdkParam.bizType == BIZ_TYPE.TYPE_CAR_FACE)
            ApolloHolder.setCarFaceComplete(isCarFaceCompleteEnabled(oneSdkParam));

        ApolloHolder.setFingerprintCameraSwitch(isFingerprintCameraEnabled(oneSdkParam));

        apollo = ApolloClient.getToggle("OneSDK_Trigger_Bluetooth", false);
        if (apollo != null && apollo.allow()) {
            ApolloParams params = apollo.getParams();
            if (params != null) {
                ApolloHolder.setBluetoothBizTypes(splitToList(params.getParam("biz_type", "")));
            }
        }

        apollo = ApolloClient.getToggle("OneSDK_Repeat_Entry", false);
        if (apollo != null && apollo.allow()) {
            ApolloParams params = apollo.getParams();
            if (params != null) {
                ApolloHolder.setPackageNames(splitToList(params.getParam("packageName", "")));
            }
        }

        apollo = ApolloClient.getToggle("OneSDK_RealTimeOriginalImage", false);
        if (apollo != null)
            ApolloHolder.setRealTimeOriginalImage(apollo.allow());

        apollo = ApolloClient.getToggle("OneSDK_Unload_AttackModel", false);
        if (apollo != null)
            ApolloHolder.setUnloadAttackModel(apollo.allow());

        apollo = ApolloClient.getToggle("OneSDK_Record_FirstVideo", false);
        if (apollo != null)
            ApolloHolder.setRecordFirstVideo(apollo.allow());

        apollo = ApolloClient.getToggle("OneSDK_FoldScreen_Adaptation", false);
        if (apollo != null)
            ApolloHolder.setFoldScreenAdaptation(apollo.allow());

        // Cleared first, so that an absent, disallowed or parameterless toggle leaves no list and
        // no reporting from an earlier init.
        ApolloHolder.setModelExistBizTypes(null);
        ApolloHolder.setReportModelExist(false);

        apollo = ApolloClient.getToggle("OneSDK_model_exist_check", false);

        if (apollo != null && apollo.allow()) {
            ApolloParams params = apollo.getParams();

            if (params != null) {

                ApolloHolder.setModelExistBizTypes(splitToList(params.getParam("biz_type", "")));

                // The report parameter must be exactly "1"; a missing parameter gives false.
                ApolloHolder.setReportModelExist("1".equals(params.getParam("report", "")));
            }
        }

        // Reset first, so that only an allowed toggle with check_focus "1" turns it on.
        ApolloHolder.setCheckFocus(false);

        apollo = ApolloClient.getToggle("OneSDK_camera_permission_check_focus", false);
        if (apollo != null && apollo.allow()) {
            ApolloParams params = apollo.getParams();

            if (params != null) {
                ApolloHolder.setCheckFocus("1".equals(params.getParam("check_focus", "")));
            }
        }

        apollo = ApolloClient.getToggle("OneSDK_Calculate_Encode", false);
        if (apollo != null)
            ApolloHolder.setCalculateEncode(apollo.allow());

        // There are three outcomes. If the toggle allows, the report flag is set and synchTime is
        // parsed, with an empty or non-numeric value giving 0 ("300" gives 300, "abc" gives 0). If
        // it disallows, the flag is false and synchTime is 0. A null toggle changes neither, so
        // synchTime keeps its default of 200.
        apollo = ApolloClient.getToggle("OneSDK_WSGENVSynchronousReport", false);
        if (apollo != null) {
            if (apollo.allow()) {
                ApolloHolder.setWsgEnvSynchronousReport(true);
                ApolloParams params = apollo.getParams();
                // With no params, the flag is still true but synchTime keeps its previous value.
                if (params != null) {
                    String timeS = params.getParam("synchTime", "");

                    if (!TextUtils.isEmpty(timeS)) {
                        try {
                            ApolloHolder.setSynchTime(Integer.parseInt(timeS));
                        } catch (Throwable ignored) {
                            ApolloHolder.setSynchTime(0);
                        }
                    } else {
                        ApolloHolder.setSynchTime(0);
                    }


                }
            } else {
                ApolloHolder.setWsgEnvSynchronousReport(false);
                ApolloHolder.setSynchTime(0);
            }

        }

        apollo = ApolloClient.getToggle("OneSDK_frame_auto_rotate", false);
        // Both flags start false. Once the toggle allows, frameAutoRotate is true whatever
        // follows, while frameAutoRotateModelAllowed is written only after the bizType check
        // passes.
        ApolloHolder.setFrameAutoRotate(false);
        ApolloHolder.setFrameAutoRotateModelAllowed(false);
        if (apollo != null && apollo.allow()) {
            ApolloHolder.setFrameAutoRotate(true);
            try {
                ApolloParams params = apollo.getParams();
                if (params != null) {
                    List<String> apolloList = ApolloHolder.splitToList(params.getParam("biz_type", ""));
                    if (apolloList == null || !apolloList.contains(oneSdkParam.bizType.toString())) {
                        // Thrown to reach the outer catch, which leaves
                        // frameAutoRotateModelAllowed false for biz types that are not listed.
                        throw new IllegalArgumentException("Current bizType not specified");
                    }
                    // 命中 model_white_list 中的品牌和机型时为 false，解析出错时仍为 true
                    boolean modelAllowed = true;
                    try {
                        String whiteListJsonString = params.getParam("model_white_list", "");
                        if (!TextUtils.isEmpty(whiteListJsonString)) {
                            // The JSON must have the shape
                            // {"brandModels":[{"brand":"...","model":["..."]}]} so that it matches
                            // the field names of AutoFrameRotateWhiteList.
                            AutoFrameRotateWhiteList whiteList =
                                    new Gson().fromJson(whiteListJsonString, AutoFrameRotateWhiteList.class);
                            if (whiteList != null && whiteList.brandModels != null && !whiteList.brandModels.isEmpty()) {
                                String brand = DeviceInfoUtils.getBrand(OneSdkManager.getContext());
                                String model = DeviceInfoUtils.getModel(OneSdkManager.getContext());
                                for (AutoFrameRotateWhiteList.BrandModel brandModel : whiteList.brandModels) {
                                    // An entry applies when its brand is "*" or equals the device
                                    // brand, and its model list is non-empty. Example: for device
                                    // brand X and model Y, both {brand:"*", model:["Y"]} and
                                    // {brand:"X", model:["*"]} turn modelAllowed false. Models are
                                    // compared as whole list elements, not substrings.
                                    if (brandModel != null && brandModel.brand != null
                                            && brandModel.model != null && !brandModel.model.isEmpty()
                                            && ("*".equals(brandModel.brand) || brandModel.brand.equals(brand))) {
                                        if (brandModel.model.contains("*") || brandModel.model.contains(model)) {
                                            modelAllowed = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable ignored) {

                    }

                    // Any JSON or lookup failure above is swallowed, so a broken white list leaves
                    // this true.
                    ApolloHolder.setFrameAutoRotateModelAllowed(modelAllowed);
                }
            } catch (Throwable ignored) {

            }
        }

        // Reset to null so that a disabled toggle does not keep a way from an earlier init.
        ApolloHolder.setLoadSoWay(null);
        apollo = ApolloClient.getToggle("OneSDK_load_so_way", false);
        if (apollo != null && apollo.allow()) {
            ApolloParams params = apollo.getParams();
            if (params != null) {
                String wayStr = params.getParam("way", "");
                ApolloHolder.setLoadSoWay(wayStr);
            }
        }

        // Defaults are applied first, and each parameter below replaces its default only if it
        // parses. For example, delayFrame "3" gives 3 and "x" leaves 0, and drawCache is true only
        // for the integer 1.
        ApolloHolder.setColorfulLogReport(false);
        ApolloHolder.setDelayFrame(0);
        ApolloHolder.setDrawCache(false);

        apollo = ApolloClient.getToggle("OneSDK_colorful_log", false);
        if (apollo != null && apollo.allow()) {
            ApolloParams params = apollo.getParams();
            if (params != null) {
                ApolloHolder.setColorfulLogReport("1".equals(params.getParam("report", "")));
                String drawCacheStr = params.getParam("drawCache", "0");
                if (!TextUtils.isEmpty(drawCacheStr)) {
                    try {
                        int draw = Integer.parseInt(drawCacheStr);
                        ApolloHolder.setDrawCache(1 == draw);
                    } catch (Throwable ignored) {

                    }
                }

                String delayStr = params.getParam("delayFrame", "0");
                if (!TextUtils.isEmpty(delayStr)) {
                    try {
                        ApolloHolder.setDelayFrame(Integer.parseInt(delayStr));
                    } catch (Throwable ignored) {

                    }
                }
            }
        }


        // Cleared so that only an allowing OneSDK_async_detect_record toggle turns it on.
        ApolloHolder.setAsyncDetectRecord(false);

        apollo = ApolloClient.getToggle("OneSDK_async_detect_record", false);
        if (apollo != null && apollo.allow()) {
            ApolloHolder.setAsyncDetectRecord(true);
        }

        ApolloHolder.setOpenOtherSideCamera(false);

        // Any exception, including the one thrown for an unlisted bizType, is caught and gives
        // false, and missing params also give false. True needs both the bizType and the device
        // model listed exactly.
        apollo = ApolloClient.getToggle("OneSDK_open_other_side_camera", false);
        if (apollo != null && apollo.allow()) {
            boolean available;
            try {
                ApolloParams params = apollo.getParams();
                if (params != null) {
                    List<String> apolloList = ApolloHolder.splitToList(params.getParam("biz_type", ""));
                    if (apolloList == null || apolloList.isEmpty() || !apolloList.contains(oneSdkParam.bizType.toString())) {
                        throw new IllegalArgumentException("Specified bizType is not available");
                    }

                    List<String> models = ApolloHolder.splitToList(params.getParam("model", ""));
                    available = models != null && !models.isEmpty() && models.contains(DeviceInfoUtils.getModel(OneSdkManager.getContext()));
                } else {
                    available = false;
                }
            } catch (Throwable ignored) {
                available = false;
            }

            ApolloHolder.setOpenOtherSideCamera(available);
        }

        // Reset first; the enable parameter must be exactly "1" for true.
        ApolloHolder.setFastMalloc(false);
        apollo = ApolloClient.getToggle("OneSDK_ifx_fast_malloc_v2", false);
        if (apollo != null && apollo.allow()) {
            ApolloParams params = apollo.getParams();
            if (params != null) {
                ApolloHolder.setFastMalloc("1".equals(params.getParam("enable", "")));
            }
        }
    }

    /**
     * Starts at 200 and keeps that value until init reads OneSDK_WSGENVSynchronousReport; init
     * writes 0 when the toggle disallows or the value does not parse.
     */
    private static volatile int synchTime = 200;

    /**
     * Set true whenever OneSDK_WSGENVSynchronousReport allows, false when it disallows, and left
     * unchanged when that toggle is null.
     */
    private static volatile boolean wsgEnvSynchronousReport;

    public static void setWsgEnvSynchronousReport(boolean z) {
        wsgEnvSynchronousReport = z;
    }

    public static void setSynchTime(int time) {
        synchTime = time;
    }

    @Keep
    private static class AutoFrameRotateWhiteList {
        @Keep
        public static class BrandModel {
            public String brand;
            /**
             * Models for this brand; a "*" element in the list matches any model.
             */
            public List<String> model;
        }

        public List<BrandModel> brandModels;
    }

    /**
     * 按逗号分割字符串，去掉首尾空白后返回非空的各项
     */
    public static List<String> splitToList(String str) {
        // Null input yields an empty list, so callers always get a non-null, modifiable
        // LinkedList.
        if (str == null) {
            return new LinkedList<>();
        }
        // String.split drops trailing empty items and the loop drops blank ones; for example, " a,
        // ,b ," gives [a, b].
        String[] ss = str.split(",");
        if (ss == null || ss.length == 0) {
            return new LinkedList<>();
        }
        List<String> list = new LinkedList<>();
        for (String s : ss) {
            s = s.trim();
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    private static volatile boolean oneCameraToggle;

    /**
     * Copied by init from the allow flag of one_camera_toggle when that toggle exists.
     */
    public static boolean isOneCameraToggle() {
        return oneCameraToggle;
    }

    public static void setOneCameraToggle(boolean z) {
        oneCameraToggle = z;
    }

    private static volatile boolean recordFirstVideo;

    /**
     * Copied by init from the allow flag of OneSDK_Record_FirstVideo when that toggle exists.
     */
    public static void setRecordFirstVideo(boolean z) {
        recordFirstVideo = z;
    }


    private static boolean frameAutoRotateModelAllowed;

    /**
     * Meaningful only when frameAutoRotate is true. It is also false when the bizType is not in
     * the toggle's biz_type list.
     */
    public static boolean isFrameAutoRotateModelAllowed() {
        return frameAutoRotateModelAllowed;
    }

    public static void setFrameAutoRotateModelAllowed(boolean z) {
        frameAutoRotateModelAllowed = z;
    }

    private static boolean frameAutoRotate;

    public static boolean isFrameAutoRotate() {
        return frameAutoRotate;
    }

    public static void setFrameAutoRotate(boolean z) {
        frameAutoRotate = z;
    }

    /**
     * Declared last but, as a static field with no initializer, it is false from class load,
     * before init runs.
     */
    private static boolean colorfulLogReport;

    // ---- the face run's switches, read from their remote toggles when asked

    /** The liveness video is recorded and uploaded (OneSDK_face_video_capture). */
    public static boolean isVideoCaptureEnabled() {
        return ApolloClient.getToggle("OneSDK_face_video_capture").allow();
    }

    /** The second camera's video is uploaded too (OneSDK_face_extra_video_upload). */
    public static boolean isExtraVideoUploadEnabled() {
        return ApolloClient.getToggle("OneSDK_face_extra_video_upload").allow();
    }

    /** Pictures are turned by the degree the engine gave each frame (OneSDK_face_frame_degree). */
    public static boolean useFrameDegree() {
        return ApolloClient.getToggle("OneSDK_face_frame_degree").allow();
    }

    /** Face runs report their start and end to the security SDK (OneSDK_face_security_report). */
    public static boolean isSecurityReportEnabled() {
        return ApolloClient.getToggle("OneSDK_face_security_report").allow();
    }
}
