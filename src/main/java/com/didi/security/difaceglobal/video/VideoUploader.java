/*
 * Sends recorded videos to the server only when they fit a size limit chosen by network type, and
 * deletes them otherwise. upload and reportFailure share the same gate: Wi-Fi uses wifiLimitMb, a
 * 4g or 5g link uses mobileLimitMb, and any other network type deletes the file. uploadFile posts
 * the raw file through VideoUploadApi with the current token, biz code and oneId.
 * reportFailedVideo instead encrypts the file with a fresh key on a background thread and posts it
 * with capture metrics through FormUploadApi.
 */
package com.didi.security.difaceglobal.video;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BottomBarView;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.BinFileReader;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;
import com.didichuxing.dfbasesdk.http.HttpCallback;
import com.didichuxing.dfbasesdk.utils.NetworkUtils;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.security.safecollector.DeviceCollector;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import commonapi.FormUploadApi;
import hostconfig.HostConfig;
import videocrypto.VideoCrypto;

public class VideoUploader {

    /**
     * Defaults for the limits in megabytes; the constructor overwrites both.
     */
    private int mobileLimitMb = 2;
    private int wifiLimitMb = 20;
    /**
     * Taken from OneSdkManager at construction rather than passed in. When it is null, uploadFile
     * and reportFailedVideo fall back to DeviceCollector.getAppVersion for the app version.
     */
    private Context context;

    public VideoUploader(int mobileLimitMb, int wifiLimitMb) {
        this.mobileLimitMb = mobileLimitMb;
        this.wifiLimitMb = wifiLimitMb;
        context = OneSdkManager.getContext();
    }

    /**
     * 上传视频
     * @param videoPath
     */
    public void upload(final String videoPath) {
        try {
            File videoFile = new File(videoPath);
            // The size is floored to whole kilobytes and compared against the limit times 1024.
            // With mobileLimitMb 2, a 2,100,000-byte file is 2050 KB, which is over 2048, so it is
            // deleted on mobile. The same file is sent on Wi-Fi with a limit of 20. A missing file
            // has length 0 and so passes the check.
            long videoSizeKb = videoFile.length() / 1024;
            // Wi-Fi is tested first, so a device reporting Wi-Fi never reaches the mobile type
            // check.
            if (NetworkUtils.isWifi(context)) {
                if (videoSizeKb <= wifiLimitMb * 1024) {
                    uploadFile(videoFile);
                } else {
                    videoFile.delete();
                }
            } else {
                boolean isMobile = isFourOrFiveG();
                if (isMobile) {
                    if (videoSizeKb <= mobileLimitMb * 1024) {
                        uploadFile(videoFile);
                    } else {
                        videoFile.delete();
                    }
                } else {
                    // Network types other than Wi-Fi, 4g or 5g drop the video without sending it.
                    videoFile.delete();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报失败视频
     * @param videoPath
     */
    public void reportFailure(String videoPath) {
        try {
            File videoFile = new File(videoPath);
            long videoSizeKb = videoFile.length() / 1024;
            // Same gate as upload; only the sender that is called differs.
            if (NetworkUtils.isWifi(context)) {
                if (videoSizeKb <= wifiLimitMb * 1024) {
                    reportFailedVideo(videoFile);
                } else {
                    videoFile.delete();
                }
            } else {
                boolean isMobile = isFourOrFiveG();
                if (isMobile) {
                    if (videoSizeKb <= mobileLimitMb * 1024) {
                        reportFailedVideo(videoFile);
                    } else {
                        videoFile.delete();
                    }
                } else {
                    videoFile.delete();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private boolean isFourOrFiveG() {
        String type = NetworkUtils.getNetworkInfo(context).type;
        // Compares the type string exactly, so only lowercase 4g and 5g count as mobile.
        return "4g".equals(type) || "5g".equals(type);
    }

    private void uploadFile(File videoFile) {
        // Building extra is guarded separately from the send. If a put fails partway, the video is
        // still sent with whatever fields were added.
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("channel", "1");
            extraJson.put("sdkVersion", OneSdkManager.getSdkVersion());
            extraJson.put("appVersion", context != null ? DeviceCollector.getAppVersionName(context) : DeviceCollector.getAppVersion());
            extraJson.put("q", OneSdkManager.getEncodedBackupInfo());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // The file name and MD5 are logged only in the global face liveness plan, before the
            // request is made.
            if (OneSdkManager.isGlobalFaceLivenessPlan()) {
                OneSdkManager.getLogBuilder()
                        .appendLog("->uploadVideo:")
                        .appendLog("video=").appendLog(videoFile != null ? videoFile.getName() : "")
                        .appendLog(",md5=").appendLog(BinFileReader.getMd5(videoFile));
            }
            // Token, bizCode and oneId come from the business callback's current param; bizCode is
            // converted to a string for its form field.
            final OneSdkParam param = OneSdkManager.getBusinessCallback().getParam();
            VideoUploadApi.ApiFactory
                    .create(context)
                    .uploadVideo(
                            param.token,
                            "" + param.bizCode,
                            param.oneId,
                            videoFile,
                            extraJson.toString(),
                            new HttpCallback<NewBaseResult<ResultNothing>, ResultNothing>() {

                                @Override
                                protected void onSuccess(ResultNothing data,
                                                         int httpCode, String rpcId) {
                                }

                                @Override
                                protected void onFailed(int errCode, String httpCode) {
                                }
                            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** The second (fingerprint) camera's video of the run, with its camera settings. */
    public void uploadExtraVideo(String videoPath) {
        // Goes straight to reportFailedVideo, skipping the network and size gate used by upload
        // and reportFailure.
        reportFailedVideo(new File(videoPath));
    }

    private void reportFailedVideo(final File videoFile) {
        try {
            // Identity fields go into the form map directly, while device and capture details are
            // packed into a single dataJson string field.
            final OneSdkParam param = OneSdkManager.getBusinessCallback().getParam();
            final Map<String, Object> params = new HashMap<>();
            params.put("oneId", param.oneId);
            params.put("token", param.token);
            params.put("bizCode", param.bizCode);
            final JSONObject dataJson = new JSONObject();
            // One key is generated per report. Its encrypted form is sent as sc, and the same raw
            // key later encrypts the video, so the two stay paired within one call.
            final byte[] key = VideoCrypto.generateKey();
            dataJson.put("sc", VideoCrypto.encryptKey(key));
            dataJson.put("channel", "1");
            dataJson.put("sdkVersion", OneSdkManager.getSdkVersion());
            dataJson.put("clientOS", "Android" + DeviceCollector.getOsVersion());
            dataJson.put("appVersion", context != null ? DeviceCollector.getAppVersionName(context) : DeviceCollector.getAppVersion());

            // Temperature values are read as strings from ApolloHolder. The timing and success
            // values come from static state on BottomBarView.
            dataJson.put("temperature1", ApolloHolder.getTemperatureStart().toString());
            dataJson.put("temperature2", ApolloHolder.getTemperatureEnd().toString());
            dataJson.put("fingerprintCameraSwitch", ApolloHolder.isFingerprintCameraSwitch());
            dataJson.put("fingerprintCameraLength", ApolloHolder.getFingerprintCameraLength());

            dataJson.put("temperature1SetupTemperatureStarTime", BottomBarView.getTemperature1StartTime());
            dataJson.put("temperature2SetupTemperatureStarTime", BottomBarView.getTemperature2StartTime());
            dataJson.put("temperature1SetupTemperatureEndTime", BottomBarView.getTemperature1EndTime());
            dataJson.put("temperature2SetupTemperatureEndTime", BottomBarView.getTemperature2EndTime());
            dataJson.put("temperature1SetupTemperatureSuccess", BottomBarView.getTemperature1Success());
            dataJson.put("temperature2SetupTemperatureSuccess", BottomBarView.getTemperature2Success());
            dataJson.put("recorderStarTime", BottomBarView.getRecorderStartTime());
            dataJson.put("allCount", BottomBarView.getAllCount());
            dataJson.put("isUseCamera2", ApolloHolder.isApplyCamera2());
            dataJson.put("isEnableManualWB", BottomBarView.isEnableManualWB());
            params.put("dataJson", dataJson.toString());

            // The four temperature times are cleared only after they were copied into dataJson.
            // This report keeps the values and the next one does not inherit them; swapping the
            // order would send zeros.
            BottomBarView.setTemperature1StartTime(0L);
            BottomBarView.setTemperature2StartTime(0L);
            BottomBarView.setTemperature1EndTime(0L);
            BottomBarView.setTemperature2EndTime(0L);

            // Encryption and the network call run on a new thread. Exceptions thrown inside run
            // are not covered by the surrounding catch, which only guards the setup on the calling
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String currentVideoPath = videoFile.getAbsolutePath();
                    // If the path is empty, no video1 part is added and the form is sent with the
                    // other fields only.
                    if (!TextUtils.isEmpty(currentVideoPath)) {
                        File encryptFile = VideoCrypto.encryptFile(new File(currentVideoPath), key);
                        params.put("video1", encryptFile);
                    }
                    RpcClient rpcClient = new RpcClient(OneSdkManager.getContext());
                    // This endpoint carries an apiVersion query parameter. Unlike VideoUploadApi,
                    // its service is built per call inside the worker thread and sends the whole
                    // params map through FormUploadApi.
                    String url = HostConfig.BASE_URL_HOST + "/dd_face_report_video_fail?apiVersion=1.0.0";
                    url = OneSdkManager.buildApiUrl(url);
                    FormUploadApi uploadApi = rpcClient.createService(FormUploadApi.class, url);
                    uploadApi.upload(params, null, new RpcCallbacks.RpcCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                        }

                        @Override
                        public void onFailure(IOException e) {
                        }
                    });
                }
            }).start();
        } catch (Throwable e) {
        }
    }
}
