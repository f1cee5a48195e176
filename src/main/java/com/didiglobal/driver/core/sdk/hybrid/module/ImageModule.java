/*
 * Exposes image, scan, screenshot and upload features to the page, each a thin wrapper that checks
 * the JSON and delegates to a single ImageHelper. The helper does the work and answers through
 * listeners, which this class turns into JSON for the page's callback. Because several flows run
 * through other activities and permission prompts, the host must forward activity results,
 * permission results and picked photo URIs to this module so the helper can finish the pending
 * request. Null data makes every bridge method return without calling back.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.StringUtils2;

public class ImageModule extends AbstractHybridModule {

    /**
     * Built once from the host activity at construction, so it stays bound to that activity for
     * the module's life.
     */
    private final ImageHelper mImageHelper;

    public ImageModule(HybridableContainer container) {
        super(container);
        mImageHelper = new ImageHelper(getActivity());
    }

    /**
     * 图片上传
     */
    @JsMethod("bigImageNativeUpload")
    public void bigImageNativeUpload(JSONObject data, final JsCallback callback) {
        if (data != null) {
            // The helper receives the page's callback itself and does all replying.
            mImageHelper.startUploadWithBridge(data, callback);
        }
    }

    /**
     * 选择照片
     */
    @JsMethod({"chooseImage"})
    public void chooseImage(JSONObject data, final JsCallback callback) {
        if (data != null) {
            mImageHelper.showImageChooser(data, new ImageHelper.ImageStringListener() {
                @Override
                public void onResult(String result, Map<String, Object> extraParams) {
                    // Capacity fits the image entry plus the extra params. Extras are copied after
                    // image, so an extra named image would replace the result.
                    Map<String, Object> funcParams = new HashMap<>(null == extraParams ? 1 : 1 + extraParams.size());
                    funcParams.put("image", result);
                    if (null != extraParams) {
                        funcParams.putAll(extraParams);
                    }
                    JSONObject json = new JSONObject(funcParams);
                    callback.onCallback(json);
                }
            });
        }
    }

    @JsMethod({"chooseImageV2"})
    public void chooseImageV2(JSONObject data, final JsCallback callback) {
        // Same behaviour as chooseImage under a second bridge name.
        chooseImage(data, callback);
    }

    /**
     * 图片压缩
     */
    @JsMethod("compressImage")
    public void compressImage(JSONObject data, final JsCallback callback) {
        if (data != null) {
            // limitSize defaults to 0 when absent.
            int limitSize = data.optInt("limitSize");
            mImageHelper.handleCompressImage(limitSize, new ImageHelper.ImageStringListener() {
                @Override
                public void onResult(String result, Map<String, Object> extraParams) {
                    DriverLogger.getInstance().debug("【compressImage】"
                            + "result size : " + Formatter.formatShortFileSize(getActivity().getApplicationContext(), result.length()));
                    JSONObject json = new JSONObject(Collections.singletonMap("image", result));
                    callback.onCallback(json);
                }
            });
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results of activities the helper started so it can reach the listeners waiting
        // on them.
        mImageHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void handlePhotoSelect(Uri url) {
        // Not a bridge method: the host calls it with a photo Uri chosen elsewhere, and the helper
        // handles it as a selection.
        mImageHelper.handlePhotoSelectResult(url);
    }

    @Override
    public void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results so the helper can continue the request that needed them.
        mImageHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * boleto barcode scan
     */
    @JsMethod("boletoBarCodeScan")
    public void launchBarCodeScanner(JSONObject data, final JsCallback callback) {
        if (data != null) {
            mImageHelper.startQrScanManualInput(data, new ImageHelper.ScanResultListener() {
                @Override
                public void onResult(JSONObject result) {
                    new StringBuilder()
                            .append("JSONObject")
                            .append(result.optString("barcode"));
                    // The scan result JSON goes back to the page unchanged.
                    callback.onCallback(result);
                }
            });
        }
    }

    /**
     * 二维码扫描
     */
    @JsMethod("launchScan")
    public void launchQrCodeScanner(JSONObject data, final JsCallback callback) {
        if (data != null) {
            mImageHelper.startBarcodeScan(data, new ImageHelper.ScanResultListener() {
                @Override
                public void onResult(JSONObject result) {
                    callback.onCallback(result);
                }
            });
        }
    }

    /**
     * 启动拍照
     */
    @JsMethod("photograph")
    public void photograph(JSONObject data, final JsCallback callback) {
        if (data != null) {
            // Width, height and quality default to 0 when missing; the helper receives them as
            // given.
            int width = data.optInt("width");
            int height = data.optInt("height");
            int quality = data.optInt("quality");
            mImageHelper.handleImageCamera(width, height, quality, new ImageHelper.ImageStringListener() {
                @Override
                public void onResult(String result, Map<String, Object> extraParams) {
                    callback.onCallback(new JSONObject(Collections.singletonMap("image", result)));
                }
            });
        }
    }

    /**
     * 启动选择照片
     */
    @JsMethod("pickImage")
    public void pickImage(JSONObject data, final JsCallback callback) {
        if (data != null) {
            mImageHelper.showImagePicker(data, new ImageHelper.ImagePickerListener() {
                @Override
                public void onResult(JSONObject result) {
                    callback.onCallback(result);
                }
            });
        }
    }

    /**
     * 图片大小设置
     */
    @JsMethod("resizeImage")
    public void resizeImage(JSONObject data, final JsCallback callback) {
        if (data != null) {
            int width = data.optInt("width");
            int height = data.optInt("height");
            // Same defaults as photograph: 0 for any missing width, height or quality.
            int quality = data.optInt("quality");
            mImageHelper.handleResizeImage(width, height, quality, new ImageHelper.ImageStringListener() {
                @Override
                public void onResult(String result, Map<String, Object> extraParams) {
                    JSONObject json = new JSONObject(Collections.singletonMap("image", result));
                    callback.onCallback(json);
                }
            });
        }
    }

    /**
     * 对界面截图
     */
    @JsMethod("screenshot")
    public void screenshot(JSONObject data, final JsCallback callback) {
        final HashMap<String, Object> resultMap = new HashMap<>();
        // Also returns without replying when the module has no activity.
        if (data == null || getActivity() == null) {
            return;
        }
        // save defaults to 0 when absent.
        int isSave = data.optInt("save");
        mImageHelper.takeScreenshot(isSave, new ImageHelper.ImageStringListener() {

            @Override
            public void onResult(String result, Map<String, Object> extraParams) {
                // An empty result is reported as errno -1 with no result; otherwise errno 0 with
                // the result string.
                if (StringUtils2.isEmpty(result)) {
                    resultMap.put("errno", -1);
                } else {
                    resultMap.put("errno", 0);
                    resultMap.put("result", result);
                }
                callback.onCallback(new JSONObject(resultMap));
            }
        });
    }

    /**
     * 短视频上传
     */
    @JsMethod("videoNativeUpload")
    public void videoNativeUpload(JSONObject data, final JsCallback callback) {
        if (data != null) {
            // As in bigImageNativeUpload, the callback is handed to the helper, which does all
            // replying.
            mImageHelper.startUploadWithBridge(data, callback);
        }
    }
}
