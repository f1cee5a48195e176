/*
 * Manages on-device algorithm model caches kept under files/accessAlgoModels/type<n>, with
 * per-type keys stored in the access_algo_models_sp store. clearInvalidModels maps a BIZ_TYPE to a
 * model type index and checks that the stored version matches the latest one. It then checks that
 * each required file in that type's model folder exists and is non-empty; if not, it removes the
 * type's keys and deletes its folder. buildModelInfoJson packs a download message, .bin file
 * contents and every stored entry into one JSON string. The has*LocalModel methods wrap engine
 * probes so that a thrown error gives a fixed answer.
 */
package com.didi.safety.onesdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didichuxing.alphaonesdk.AlphaDetectEngine;
import com.didichuxing.dfbasesdk.utils.PasswordLoginPresenter;
import com.didichuxing.security.carface.CarFaceModel;
import com.didichuxing.security.doorgod.DoorGodModel;
import facemodel.FaceModel;
import flags2.FeatureToggle;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 算法模型相关工具类。
 * 仅提供清理、版本、目录、文件名和构建模型信息 JSON 等辅助能力。
 */
public class AccessAlgoModelUtil {

    /**
     * 若模型文件校验失败，则清理对应业务模型缓存。
     */
    public static void clearInvalidModels(Context context, BIZ_TYPE bizType) {
        // Cleanup runs only when the stored version equals the latest one; a version mismatch
        // leaves the cache untouched here.
        if (!isModelVersionCurrent(context, bizType)) {
            return;
        }

        // The same index picks the file list, the key suffixes and the folder name, so every
        // helper must derive it through toModelTypeIndex.
        int modelType = toModelTypeIndex(bizType);
        if (!areModelFilesValid(context, modelType)) {
            clearModelCache(context, bizType);
        }
    }

    /**
     * With nothing stored, getModelVersion falls back to "1.0", and getLatestModelVersion always
     * returns "1.0", so a type that was never versioned counts as current.
     */
    private static boolean isModelVersionCurrent(Context context, BIZ_TYPE bizType) {
        int modelType = toModelTypeIndex(bizType);
        String currentVersion = getModelVersion(context, modelType);
        String latestVersion = getLatestModelVersion(modelType);
        return TextUtils.equals(latestVersion, currentVersion);
    }

    /**
     * Returns true when the target is already gone. A directory's children are removed first,
     * depth first, because File.delete fails on a non-empty directory. The first child that cannot
     * be removed stops the walk and returns false, leaving later siblings in place.
     */
    private static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile() && file.delete()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null && children.length > 0) {
            for (File child : children) {
                if (child.isFile()) {
                    if (!child.delete()) {
                        return false;
                    }
                } else if (child.isDirectory()) {
                    if (!deleteRecursively(child)) {
                        return false;
                    }
                }
            }
            return file.delete();
        }
        return file.delete();
    }

    /**
     * Copies every entry of the access_algo_models_sp store into the given object, key for key,
     * including the per-type keys that clearModelCache removes.
     */
    private static void putConfigInfo(Context context, JSONObject jsonObject) throws Throwable {
        PasswordLoginPresenter prefs = new PasswordLoginPresenter(context, "access_algo_models_sp");
        Map<String, ?> allValues = prefs.getAll();
        if (allValues == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : allValues.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Mirrors the tree under file as JSON: a directory becomes a nested object under its own name,
     * and a .bin file becomes a string entry holding what BinFileReader.readContent returns. Other
     * files are left out, and any entry whose name starts with "__" is skipped together with
     * everything below it.
     */
    private static void addFilesToJson(JSONObject jsonObject, File file, int depth) throws Throwable {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.getName().startsWith("__")) {
            return;
        }
        if (file.isFile()) {
            if (file.getName().endsWith(".bin")) {
                String content = BinFileReader.readContent(file);
                jsonObject.put(file.getName(), content);
            }
        } else {
            JSONObject subObj = new JSONObject();
            // If the directory cannot be listed, listFiles gives null, the loop throws, and
            // buildModelInfoJson then returns null.
            File[] children = file.listFiles();
            for (File child : children) {
                addFilesToJson(subObj, child, depth);
                depth++;
            }
            jsonObject.put(file.getName(), subObj);
        }
    }

    /**
     * TYPE_AUDIO takes TYPE_FACE's index, and TYPE_CAR_FACE is pinned to 4, which
     * getRequiredFileNames pairs with the type 2 file list. Any other value uses its own ordinal.
     */
    private static int toModelTypeIndex(BIZ_TYPE bizType) {
        if (BIZ_TYPE.TYPE_AUDIO == bizType) {
            return BIZ_TYPE.TYPE_FACE.ordinal();
        }
        if (BIZ_TYPE.TYPE_CAR_FACE == bizType) {
            return 4;
        }
        return bizType.ordinal();
    }

    /**
     * Reads the value under model_version_type<n>, for example model_version_type2 for type 2,
     * defaulting to "1.0".
     */
    public static String getModelVersion(Context context, int modelType) {
        PasswordLoginPresenter prefs = new PasswordLoginPresenter(context, "access_algo_models_sp");
        return (String) prefs.get("model_version_type" + modelType, "1.0");
    }

    /**
     * Required files are looked up one level below the type root, e.g.
     * .../accessAlgoModels/type0/model.
     */
    private static String getModelDir(Context context, int modelType) {
        return getModelRootPath(context, modelType) + "/model";
    }

    /**
     * Types 2 and 4 share one list. Type 3 and any unknown type return null, which
     * areModelFilesValid treats as nothing to check.
     */
    public static String[] getRequiredFileNames(int modelType) {
        switch (modelType) {
            case 1:
                return AlphaDetectEngine.MODEL_FILES_TYPE1;
            case 0:
                return AlphaDetectEngine.MODEL_FILES_TYPE0;
            case 2:
            case 4:
                return AlphaDetectEngine.MODEL_FILES_TYPE2;
            case 3:
                return null;
            default:
                return null;
        }
    }

    /**
     * Example: type 2 with msg "timeout" gives downloadInfo "2,timeout". The modelInfo walk starts
     * at the accessAlgoModels root, so it covers every type folder, not only modelType. Any error
     * during the walk or the store read drops the whole result, and null is returned.
     */
    public static String buildModelInfoJson(Context context, int modelType, String msg) {
        String jsonString = null;
        try {
            JSONObject result = new JSONObject();
            result.put("downloadInfo", modelType + "," + msg);

            JSONObject modelInfo = new JSONObject();
            String modelRoot = context.getFilesDir().getAbsolutePath() + "/accessAlgoModels";
            addFilesToJson(modelInfo, new File(modelRoot), 0);
            result.put("modelInfo", modelInfo);

            JSONObject configInfo = new JSONObject();
            putConfigInfo(context, configInfo);
            result.put("configInfo", configInfo);

            jsonString = result.toString();
        } catch (Throwable ignored) {
        }
        return jsonString;
    }

    /**
     * Fixed at "1.0", the same value getModelVersion uses as its default.
     */
    public static String getLatestModelVersion(int modelType) {
        return "1.0";
    }

    private static String getModelRootPath(Context context, int modelType) {
        return context.getFilesDir().getAbsolutePath() + "/accessAlgoModels/type" + modelType;
    }

    /**
     * Any Throwable from the engine probe, including a missing class, yields false.
     */
    public static boolean hasCarFaceLocalModel() {
        try {
            return CarFaceModel.hasLocalModel();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean hasFaceLocalModel() {
        try {
            return FaceModel.hasLocalModel();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean hasDoorGodLocalModel() {
        try {
            return DoorGodModel.hasLocalModel();
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Unlike the three probes above, an error here yields true.
     */
    public static boolean hasOcrLocalModel() {
        try {
            return FeatureToggle.isFeatureEnabled();
        } catch (Throwable ignored) {
        }
        return true;
    }

    /**
     * Each key carries the type index as a suffix, so only that type's entries are removed; for
     * type 2 the first key is model_version_type2. Keys are removed before the folder. A failed
     * delete goes unnoticed, because the result of deleteRecursively is ignored and every
     * Throwable is swallowed.
     */
    private static void clearModelCache(Context context, BIZ_TYPE bizType) {
        try {
            int modelType = toModelTypeIndex(bizType);
            PasswordLoginPresenter prefs = new PasswordLoginPresenter(context, "access_algo_models_sp");
            prefs.remove("model_version_type" + modelType).apply();
            prefs.remove("config_model_md5_type" + modelType).apply();
            prefs.remove("config_model_url_type" + modelType).apply();
            prefs.remove("config_sdk_version_type" + modelType).apply();
            prefs.remove("request_config_time_type" + modelType).apply();
            prefs.remove("model_zip_md5_type" + modelType).apply();
            prefs.remove("model_zip_url_type" + modelType).apply();

            String modelRoot = getModelRootPath(context, modelType);
            deleteRecursively(new File(modelRoot));
        } catch (Throwable ignored) {
        }
    }

    /**
     * A file passes only if it is a regular file longer than zero bytes, and the first missing or
     * empty file returns false. A thrown error also counts as invalid, which leads
     * clearInvalidModels to clear the cache.
     */
    private static boolean areModelFilesValid(Context context, int modelType) {
        try {
            String[] fileNames = getRequiredFileNames(modelType);
            if (fileNames == null || fileNames.length <= 0) {
                return true;
            }
            File modelDir = new File(getModelDir(context, modelType));
            for (String fileName : fileNames) {
                File file = new File(modelDir, fileName);
                if (!file.isFile() || file.length() <= 0) {
                    return false;
                }
            }
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }
}
