/*
 * Flutter plugin that bridges native patch management and the Dart side over the
 * "com.didi.dvm.patch.dvm_patch" method channel. Calls from Dart arrive in onMethodCall and are
 * dispatched by name to DVMPatchManager, which receives this plugin so it can push events back.
 * The push methods (refresh, the sync methods, errorCountChanged, isDVM) call Dart methods on the
 * same channel, so they need onAttachedToEngine to have run first. downloadPatch fetches a file on
 * a worker thread and posts its reply to the main looper.
 */
package com.didi.dvm.patch.dvm_patch;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.net.rpc.http.HttpClient;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DvmPatchPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  // The MethodChannel that will the communication between Flutter and native Android
  //
  // This local reference serves to register the plugin with the Flutter Engine and unregister it
  // when the Flutter Engine is detached from the Activity
  private MethodChannel channel;
  /**
   * Tied to the main looper, so replies from the download thread are sent on the main thread,
   * which platform channel results require.
   */
  Handler handler = new Handler(Looper.getMainLooper());

  /**
   * 创建 fileName 文件
   * @param dir
   * @param fileName
   * @return File
   * @throws IOException
   */
  public File createDownloadTempFile(String dir, String fileName) throws IOException {
    // An existing file is deleted and recreated empty, so a new download never appends to old
    // bytes. Otherwise the parent directories are created first. An IOException from createNewFile
    // reaches the caller.
    File downloadFile = new File(dir, fileName);
    if (downloadFile.exists()) {
      downloadFile.delete();
    } else {
      downloadFile.getParentFile().mkdirs();
    }
    downloadFile.createNewFile();
    return downloadFile;
  }

  public void errorCountChanged(String file, int errorCount) {
    Map<String, Object> map = new HashMap<>();
    map.put("file", file);
    map.put("errorCount", errorCount);
    channel.invokeMethod("errorCountChanged", map);
  }

  /**
   * 是否为 DVM 页面
   * @param page
   * @param namespace
   * @param callBack
   */
  public void isDVM(String page, String namespace, ResultCallBack<Boolean> callBack) {
    // Asks the Dart side whether the page is a DVM page. On error the callback gets the message
    // and then false. On notImplemented it gets only onError and never onResult.
    Map<String, Object> map = new HashMap<>();
    map.put("path", page);
    map.put("namespace", namespace);
    channel.invokeMethod("isDVM", map, new MethodChannel.Result() {
      @Override
      public void success(@Nullable Object o) {
        callBack.onResult((Boolean) o);
      }

      @Override
      public void error(@NonNull String s, @Nullable String s1, @Nullable Object o) {
        callBack.onError(s1);
        callBack.onResult(false);
      }

      @Override
      public void notImplemented() {
        callBack.onError("notImplemented");
      }
    });
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // This name must match the channel name used on the Dart side.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.didi.dvm.patch.dvm_patch");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    switch (call.method){
      case "syncPageFallbackEvent":
        // The three sync cases pass the argument map plus this plugin, and reply true as soon as
        // the manager call returns.
        DVMPatchManager.syncPageFallbackEvent((Map<String, Object>) call.arguments(), this);
        result.success(true);
        break;
      case "syncFallbackEvent":
        DVMPatchManager.syncFallbackEvent((Map<String, Object>) call.arguments(), this);
        result.success(true);
        break;
      case "syncGateKeeper":
        DVMPatchManager.syncGateKeeper((Map<String, Object>) call.arguments(), this);
        result.success(true);
        break;

      case "getPatchesInfo":
        JSONObject info = DVMPatchManager.getPatchesInfo(this);
        // When there is no info, Dart receives null instead of a JSON string.
        String ret = info == null ? null : info.toString();
        result.success(ret);
        break;

      case "tryPullPatch":
        DVMPatchManager.tryPullPatch();
        result.success(true);
        break;

      case "syncDownloadPatchUris":
        String patchesDownloadUri = DVMPatchManager.getEfficientPatchesDownloadUri();
        result.success(patchesDownloadUri);
        break;

      case "updateControlFile":
        DVMPatchManager.updateControlFile((String) call.argument("file"), (Integer)call.argument("errorCount"), this);
        result.success(true);
        break;

      case "downloadPatch":
        //在子线程中下载补丁，结果回到主线程返回
        ThreadHookUtils.newHookThread("com.didi.dvm.patch.dvm_patch.DvmPatchPlugin:91", "ThreadSingle", new Runnable() {
          @Override
          public void run() {
            final String fileUrl = (String) call.argument("url");
            final String savePath = (String) call.argument("savePath");
            // The id argument becomes the file name inside savePath.
            final String filename = (String) call.argument("id");

            // The HTTP client is obtained from an RpcClient built on the patch manager's context.
            HttpClient httpClient = (HttpClient) new RpcClient(DVMPatchManager.context).getRpcClient("http");
            HttpRequest httpRequest = new HttpRequest.HttpRequestBuilder()
                    .setUrl(fileUrl).build();
            try {
              HttpResponse response = httpClient.newRpc(httpRequest).execute();
              int errorCode = response.getStatus();

              if (response.isSuccessful()) {
                // The content length is only logged and is not checked against the bytes actually
                // written.
                long fileSize = response.getEntity().getContentLength();
                DVMPatchDownloader.logger.debug("total = " + fileSize);
                byte[] buffer = new byte[1024 * 10];
                long downloadSize = 0;
                try (RandomAccessFile downloadFile = new RandomAccessFile(createDownloadTempFile(savePath, filename), "rw");
                     InputStream in = response.getEntity().getContent()) {
                  int length = 0;
                  // The stream is copied in 10 KiB chunks until read returns 0 or less. A
                  // 25,000-byte body is written as 10240, 10240 and 4520 bytes. The
                  // try-with-resources block closes both the file and the stream.
                  while ((length = in.read(buffer)) > 0) {
                    downloadSize += length;
                    downloadFile.write(buffer, 0, length);
                  }
                }
                DVMPatchDownloader.logger.info("downloading End, downloadSize = " + downloadSize + " fileUrl = " + fileUrl);
                handler.post(() -> {
                  // The reply is the joined path savePath + "/" + id. It is sent only after the
                  // copy has finished.
                  result.success(savePath + "/" + filename);
                });
              } else {
                DVMPatchDownloader.logger.info("downloading fail, url = " + fileUrl + ", error code =" + errorCode);
                handler.post(() -> {
                  // A non-successful HTTP status is reported to Dart as null, not as an error.
                  result.success(null);
                });
              }
            } catch (Exception e) {
              // Any exception, including failure to create the file, also ends with a null reply,
              // so Dart sees null for every failure.
              DVMPatchDownloader.logger.info("downloading fail, url = " + fileUrl + ", Exception" + e);
              handler.post(() -> {
                result.success(null);
              });
            }
          }
        }).start();
        break;

      default:
        result.notImplemented();
        break;

    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Only the handler is removed here. Later push calls still go to the channel object.
    channel.setMethodCallHandler(null);
  }

  /**
   * The push methods send events from native code to Dart without waiting for a reply.
   */
  public void refresh() {
    channel.invokeMethod("refresh",null);
  }

  public void syncFallbackEvent(Map<String, Object> map) {
    channel.invokeMethod("syncFallbackEvent",map);
  }

  public void syncPageFallbackEvent(Map<String, Object> map) {
    channel.invokeMethod("syncPageFallbackEvent",map);
  }

  public void syncGateKeeper(Map<String, Object> map) {
    channel.invokeMethod("syncGateKeeper", map);
  }
}
