/*
 * Launches the external OneSdk OCR collection with parameters taken from a DetectResult and hands
 * the outcome to a ResultCallback. start builds the OneSdkParam and registers a ResultCallback2
 * wrapper; when the SDK reports, the wrapper runs toResultJson to map the SDK's codes and
 * messages, then copies the code, the message and the parsed result map into an UploadConfig for
 * the callback.
 */
package app.ocr;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.safety.god.manager.DetectResult;
import com.didi.safety.god.manager.UploadConfig;
import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectCallback;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.security.onesdk.OneSdkLauncher;
import com.didichuxing.dfbasesdk.utils.JsonUtils;

import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 启动OCR
 *
 */
public class OcrLauncher {

    public static void start(@NonNull Context context,
                             @NonNull DetectResult config,
                             @NonNull ResultCallback callback) {

        // The source field is a comma-separated string turned into a list, and the host is the
        // config's token when hasToken() is true, else the fixed API address.
        OneSdkLauncher.launch(
                new OneSdkParam.Builder()
                        .setDetail(config.getDetail())
                        .setCode(config.getCode())
                        .setMessage(config.getMessage())
                        .setBizType(BIZ_TYPE.TYPE_GLOBAL_OCR)
                        .setSources(splitCommaList(config.getSource()))  //逗号分隔的字符串
                        .setHost(config.hasToken() ? config.getToken() : "https://api-sec.example")
                        .setReason(config.getReason())
                        .build(),
                new ResultCallback2(config, callback)
        );
    }

    /**
     * Never returns null: null input gives an empty list, each piece is trimmed and blank pieces
     * are dropped, so " a, ,b " yields [a, b].
     */
    private static List<String> splitCommaList(String value) {
        if (value == null) {
            return new LinkedList<>();
        }
        String[] sourceArr = value.split(",");
        if (sourceArr == null || sourceArr.length <= 0) {
            return new LinkedList<>();
        }
        List<String> list = new LinkedList<>();
        for (String item : sourceArr) {
            item = item.trim();
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A null result yields only the NO_RESULT code and message, with no result key; if a put
     * throws, the error is printed and the partly filled object is still returned.
     */
    private static JSONObject toResultJson(CollectResult result) {

        JSONObject object = new JSONObject();
        try {
            if (result != null) {
                int code = result.code;
                String msg = result.message; // error message
                // Success, and any code that no branch matches, keeps the SDK's own code and
                // message.
                if (ErrorCode.SUCCESS.code == code) {
                    // 保持原code和message
                } else if(ErrorCode.EXIT.code == code){
                    code = 109;
                    msg = "";
                } else if(ErrorCode.PARAM_ERROR.code == code){
                    code = 108;
                    msg = "调用入参不符合要求";
                } else if (ErrorCode.CANCEL.code == code || ErrorCode.BACK.code == code) {
                    code = 100;
                    msg = "Cancel";
                } else if (ErrorCode.NETWORK_ERROR.code == code
                        || ErrorCode.CONFIG_CHANGED.code == code
                        || ErrorCode.SERVICE_ERROR.code == code) {
                    code = 110;
                    msg = "";
                } else if (100004 == code) {
                    code = 101;
                    msg = "";
                } else if (100005 == code || 100008 == code) {
                    code = 102;
                    msg = "准入规则不通过";
                } else if (100013 == code || 100014 == code) {
                    code = 113;
                    msg = "准入规则不通过";
                } else if (100009 == code) {
                    code = 104;
                    msg = "";
                } else if (100010 == code) {
                    code = 105;
                    msg = "";
                } else if (100011 == code) {
                    code = 106;
                    msg = "暂不支持公司车辆";
                } else if (100012 == code) {
                    code = 111;
                    msg = "";
                } else if(100001 == code){
                    code = 110;
                    msg = "";
                }

                object.put("code", code);
                object.put("message", msg);
                object.put("result", result.result);
            } else {
                object.put("code", ErrorCode.NO_RESULT.code);
                object.put("message", ErrorCode.NO_RESULT.message);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Returns null when the object is null or when the JsonUtils conversion throws.
     */
    @Nullable
    private static Map<String, String> parseResultMap(@Nullable JSONObject object) {
        if (object == null) {
            return null;
        }

        try {
            // Because of erasure, getClass() is just the raw HashMap class, so the String type
            // arguments never reach fromJson.
            return JsonUtils.fromJson(object, new HashMap<String, String>().getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static class ResultCallback2 implements CollectCallback {

        @NonNull
        private final DetectResult config;

        @Nullable
        private final ResultCallback callback;

        public ResultCallback2(@NonNull DetectResult config, @Nullable ResultCallback callback) {
            this.config = config;
            this.callback = callback;
        }

        /**
         * Does nothing when no callback was given. The three setters share one try, so if one
         * throws the later ones are skipped, yet onResult still gets the partly filled
         * UploadConfig.
         */
        @Override
        public void onCollectResult(@NonNull CollectResult result) {
            if (callback != null) {
                UploadConfig uploadConfig = new UploadConfig();
                JSONObject resultJson = toResultJson(result);
                try {
                    // The mapped code is stored as the timeout, the mapped message as the
                    // endpoint, and the result object, parsed into a map, as the params.
                    uploadConfig.setTimeout(resultJson.getInt("code"));
                    uploadConfig.setEndpoint(resultJson.getString("message"));
                    uploadConfig.setParams(parseResultMap(resultJson.optJSONObject("result")));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                callback.onResult(uploadConfig);
            }
        }
    }

}
