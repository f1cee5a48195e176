/*
 * Serves image, scan and screenshot requests from a hybrid web page by driving native Android
 * screens and returning results through listener callbacks or a JS bridge callback. Public entry
 * points store the request settings in fields, then open a chooser dialog, a privacy disclosure, a
 * permission request or a camera, gallery or editor activity under a fixed request code. The host
 * activity must forward its onActivityResult and onRequestPermissionsResult calls to
 * handleActivityResult and handleRequestPermissionsResult, which route by request code to the
 * matching handler. Picked or captured images are decoded downsampled to the target size and
 * rotated per EXIF orientation. They are then re-encoded as JPEG with the original EXIF tags
 * packed as JSON into a user-comment tag, and returned as Base64. The upload flows instead check
 * and upload the picked file and post result maps to the bridge from a background task.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.facade.SessionInfoProxy;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didichuxing.driver.sdk.util.StorageUtils;
import com.didichuxing.driver.sdk.util.UriFileUtils;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.io.IoUtils;
import com.didichuxing.gallery.CanvasActivity;
import com.didichuxing.gallery.CardMaskCameraPreviewActivity;
import com.didichuxing.gallery.FaceMaskCameraPreviewActivity;
import com.didichuxing.gallery.FaceMaskCameraPreviewActivityV2;
import com.didichuxing.gallery.GalleryFileUtils;
import com.didichuxing.gallery.exif.ExifEditor;
import com.didichuxing.gallery.exif.ExifTag;
import com.didichuxing.gallery.exif.Rational;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.support.util.ImageTrackUtils;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.didi.sdk.util.FileUtil;
import com.didiglobal.driver.core.util.upload.UploadFileHelper;
import com.didiglobal.privacy.disclosure.PositiveResultReason;
import com.didiglobal.privacy.disclosure.PrivacyDisclosureBaseDialog;
import com.didiglobal.privacy.disclosure.PrivacyDisclosureManager;
import com.didiglobal.privacy.disclosure.PrivacyTypeEnum;
import com.didiglobal.ui.popup.GlobalDialogAction;
import com.didiglobal.ui.popup.ZaldaNixDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.hybrid.ProcessPictureManager;

import barcode.BarcodeScanLauncher;

import web.dialog.PopupConfig;

import com.didichuxing.driver.sdk.util.AppVisitUtil;

import app.analytics4.ActivityEventListener;

import util.StringUtils2;

import logging.HybridLogger;

/**
 * Keeps the settings and listeners of a single in-flight request in mutable fields, so a new
 * request started before the previous result arrives overwrites them.
 */
public class ImageHelper {
    /**
     * Empty until getCacheDir first computes and creates the directory; later calls reuse the
     * stored path.
     */
    private static String cacheDir = "";
    private static final byte[] undefinedCommentCode = new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    private static final byte[] asciiCommentCode = new byte[]{(byte) 0x41, (byte) 0x53, (byte) 0x43, (byte) 0x49, (byte) 0x49, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    private static final byte[] jisCommentCode = new byte[]{(byte) 0x4A, (byte) 0x49, (byte) 0x53, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    /**
     * Eight-byte header that buildExifBytes copies ahead of the JSON text; the combined array is
     * the user-comment value that encodeBitmapWithExif writes, and that method skips writing
     * anything shorter than eight bytes.
     */
    private static final byte[] unicodeCommentCode = new byte[]{(byte) 0x55, (byte) 0x4E, (byte) 0x49, (byte) 0x43, (byte) 0x4F, (byte) 0x44, (byte) 0x45, (byte) 0x00};

    /**
     * Never null, because the constructor rejects null; it launches every intent, supplies the
     * content resolver and hosts every dialog, so results come back only through this activity's
     * callbacks.
     */
    private final Activity activity;

    /**
     * Set by startUploadWithBridge. Together with resizeMode it sends a picked image to
     * handleSelectedUri on a ScheduleHelper task and then to the JS bridge, instead of to the
     * listeners. It is read from that background task.
     */
    private volatile boolean compressMode = false;

    /**
     * Set by startUploadWithBridgeCallback. On Android 13 and later it makes chooseAlbum ask for a
     * video selection, and together with needThumbnail it makes handleSelectedUri return a video
     * frame.
     */
    private boolean resizeMode = false;

    /**
     * Passed as an extra only to the scene-2 face mask camera.
     */
    private boolean hideCameraMask;

    private boolean hideCameraLocalTitle;

    /**
     * Passed to both face mask cameras (scenes 2 and 4).
     */
    private String cameraTitle;

    private String pageTitle;

    /**
     * Set only by handleCompressImage and not reset afterwards. While positive, checkMaxSize
     * replaces the target size and quality with values derived from the file size on every later
     * decode by this instance.
     */
    private int maxSizeMb;

    /**
     * Receives a JSON result with errorCode and imageBase64String from handleCallbackResult, and
     * is cleared after one delivery.
     */
    private ImagePickerListener mRspImgResultListener;
    /**
     * Receives the Base64 string plus optional extras; processImgAndCallback clears it after one
     * delivery, while takeScreenshot uses its own listener argument instead.
     */
    private ImageStringListener mImage2StringListener;
    /**
     * handleQrResult clears it after one result; handleBarcodeResult leaves it set.
     */
    private ScanResultListener mScanResultListener;

    /**
     * Optional JSON forwarded as a string to the scene-4 camera.
     */
    private JSONObject trackParams;

    /**
     * 1 for album and 2 for camera, recorded when the user picks from a chooser dialog.
     * processImgAndCallback hands it once as the "source" extra and then resets it to null.
     */
    private Integer sourceId;
    /**
     * Target of postResult for the upload flows; while null, those results are dropped.
     */
    private com.didi.onehybrid.jsbridge.JsCallback jsBridge;

    /**
     * 上传图片时，最大Size
     */
    private int maxSize = 0;

    /**
     * Joined to uploadPath with no separator in uploadFile, so any slash must already be part of
     * one of the two values.
     */
    private String uploadBaseUrl;

    private String uploadPath;

    private String namespace = "";

    /**
     * When true, a picked image goes to an editor first: CanvasActivity under request 110, or the
     * cropper on the direct-URI path. It is encoded only after editing.
     */
    private boolean editable;

    private String imageEditorTitle;

    private boolean hideImageEditorLocalTitle;

    /**
     * Selects the camera in chooseCamera: 0 is the system camera, 1 the card mask, 2 the face
     * mask, and 4 the second face mask screen; any other value opens nothing. It is also passed to
     * compress-size tracking.
     */
    private int scene = 0;

    /**
     * Parsed only by parseImageArgsWithThumbnail; with resizeMode set, the picked file is treated
     * as a video and a single frame is returned.
     */
    private boolean needThumbnail = false;

    /**
     * -1 means unset in the request. resizeImageIfNecessary then derives the missing side from the
     * image's aspect ratio, and if both are unset it decodes at full size.
     */
    private int targetWidth;
    private int targetHeight;
    /**
     * JPEG quality from 1 to 100 for Bitmap.compress; handleChooseImageArgs defaults it to 100.
     */
    private int quality;
    /**
     * Opens the editor when an editable image arrives through handlePhotoSelectResult.
     */
    private ProcessPictureManager cropper;
    private SharedPreferences prefs;
    /**
     * Destination file for camera captures, and for the 101 and 104 results the source of the
     * image URI. deleteOutputFile removes it and nulls it once a result has been processed, so a
     * later request cannot reuse a stale file.
     */
    private File outputFile;

    /**
     * Fails fast on a null activity because every flow depends on it; also opens private
     * preferences and creates the cropper bound to the same activity.
     */
    public ImageHelper(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        this.activity = activity;
        prefs = SharedPreferencesHookUtils.openPreferences(activity, "image_helper", Context.MODE_PRIVATE);
        cropper = new ProcessPictureManager(activity);
    }

    /**
     * Computes a decode sample size from the bounds in opts. reqSquare is a target pixel count:
     * sqrtSampleSize = ceil(sqrt(area / reqSquare)), or 1 when it is -1. reqSize bounds each side,
     * and 128 stands in when it is -1. The larger of the two wins. Example with reqSize -1: a
     * 4000x3000 image and reqSquare 750000 give sqrt(16) = 4; lowerBound 128 is not below 4, and
     * since reqSize is -1 the result is 4.
     */
    private int calcSampleSize(BitmapFactory.Options opts, int reqSize, int reqSquare) {
        final double width = opts.outWidth;
        final double height = opts.outHeight;

        int sqrtSampleSize = reqSquare == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / reqSquare));
        int lowerBound = reqSize == -1 ? 128 : (int) Math.min(Math.floor(width / reqSize), Math.floor(height / reqSize));
        if (lowerBound < sqrtSampleSize) {
            return sqrtSampleSize;
        }

        if (reqSquare == -1 && reqSize == -1) {
            return 1;
        } else if (reqSize == -1) {
            return sqrtSampleSize;
        }

        return lowerBound;
    }

    /**
     * Rounds the raw size up to a power of two up to 8, and above 8 up to a multiple of 8. So 3
     * becomes 4, 5 becomes 8, 9 becomes 16 and 17 becomes 24.
     */
    private int calcPowerOfTwoSampleSize(BitmapFactory.Options opts, int reqSize, int reqSquare) {
        int initialSize = calcSampleSize(opts, reqSize, reqSquare);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Ignores null or missing files. For a directory it deletes each direct entry before the
     * directory itself, and returns early, leaving everything in place, if the listing fails.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }

            for (File f : files) {
                f.delete();
            }
        }
        file.delete();
    }

    /**
     * Nulling the field after deleting keeps later handlers, such as the 104 case, from pointing
     * at a file that no longer exists.
     */
    private void deleteOutputFile() {
        deleteRecursively(outputFile);
        outputFile = null;
    }

    /**
     * Dispatches by request code. 101 is the capture from gotoTakePicture; 103 the gallery pick;
     * 104 the system camera from chooseCamera; 105 and 106 the mask cameras; 110 the image editor;
     * 131 the barcode scan. Codes not listed are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        DriverLogger.getInstance().verbose("ImageHelper", "handleActivityResult, data="
                + data);
        HybridLogger.logValue("handleActivityResult", null, resultCode);
        switch (requestCode) {
            case 101: {//拍照
                handleTakePicResult(requestCode, resultCode, data);
                break;
            }
            case 103://选择图片
            case 105:// face mask camera
            case 106: {// card mask camera
                handleChooseImageResult(requestCode, resultCode, data);
                break;
            }
            // The capture is written into outputFile, so its URI is placed on the intent, creating
            // one when the result carried none, and the shared choose-image handler can then read
            // it like a picked image.
            case 104: {
                if (data == null) {
                    data = new Intent();
                }
                if (outputFile != null) {
                    data.setData(Uri.fromFile(outputFile));
                }
                handleChooseImageResult(requestCode, resultCode, data);
                break;
            }
            case 110: {//编辑图片
                handleEditImageResult(requestCode, resultCode, data);
                break;
            }
            case BarcodeScanLauncher.REQUEST_CODE_BARCODE:
                handleQrResult(requestCode, resultCode, data);
                break;
            case 131: {
                new StringBuilder().append("barcode----").append(resultCode);
                handleBarcodeResult(requestCode, resultCode, data);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A missing intent yields a null barcode, which is still delivered. The listener is kept, so
     * it also receives any later barcode result.
     */
    private void handleBarcodeResult(int requestCode, int resultCode, Intent data) {
        final String barcode = data != null ? data.getStringExtra("intent_barcode_result") : null;

        new StringBuilder().append("barcode-----").append(barcode);
        if (this.mScanResultListener != null) {
            final Map<String, Object> args = new HashMap<>();
            args.put("barcode", barcode);
            this.mScanResultListener.onResult(new JSONObject(args));
        }
    }

    /**
     * err comes from the result-code extra and defaults to 0 when there is no intent; ret is added
     * only for a non-empty string. The listener is cleared, so each scan delivers one result.
     */
    private void handleQrResult(int requestCode, int resultCode, Intent data) {
        final String qr = data != null ? data.getStringExtra("intent_qr_result") : null;
        final int qrCode = data != null ? data.getIntExtra("intent_qr_result_code", 0) : 0;
        if (this.mScanResultListener != null) {
            final Map<String, Object> args = new HashMap<>();
            args.put("err", qrCode);
            if (!TextUtils.isEmpty(qr)) {
                args.put("ret", qr);
            }
            this.mScanResultListener.onResult(new JSONObject(args));
            this.mScanResultListener = null;
        }
    }

    /**
     * Code 120 comes from chooseCameraWithPermission and retries it once every permission is
     * granted. 121 comes from requestCameraPermission and proceeds to gotoTakePicture. 130 comes
     * from requestStoragePermission and reruns chooseAlbum. An empty grant array, as on a
     * cancelled request, does nothing, and any denial shows the settings dialog.
     */
    public void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
        HybridLogger.logValue("handleRequestPermissionsResult", null, requestCode);

        if (requestCode == 120 && grantResults.length > 0) {
            if (allGranted(grantResults)) {
                chooseCameraWithPermission();
            } else {
                requestCameraPermissionRationale();
            }
        } else if (requestCode == 121 && grantResults.length > 0) {
            // Request 121 asks only for CAMERA, so index 0 is the only entry to check.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoTakePicture();
            } else {
                requestCameraPermissionRationale();
            }
        } else if (requestCode == 130 && grantResults.length > 0) {
            if (allGranted(grantResults)) {
                chooseAlbum();
            } else {
                requestStoragePermissionRationale();
            }
        }
    }

    /**
     * Returns true for an empty array; the callers check the length first.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the modes before parsing because parsing may open the chooser straight away; the image
     * is later compressed, posted with code 102 and uploaded.
     */
    public void startUploadWithBridge(JSONObject args, com.didi.onehybrid.jsbridge.JsCallback jsBridge) {
        this.jsBridge = jsBridge;
        this.compressMode = true;
        this.resizeMode = false;
        parseImageArgs(args);
    }

    /**
     * Like startUploadWithBridge but in resizeMode, and it reads need_thumbnail so a picked video
     * yields a scaled frame before the upload.
     */
    public void startUploadWithBridgeCallback(JSONObject args, com.didi.onehybrid.jsbridge.JsCallback jsBridge) {
        this.jsBridge = jsBridge;
        this.resizeMode = true;
        this.compressMode = false;
        parseImageArgsWithThumbnail(args);
    }

    /**
     * Delegates to the ActivityEventListener provider from ServiceLoader with the
     * manually_input_url argument. Without a provider nothing is launched, but the listener stays
     * stored.
     */
    public void startQrScanManualInput(JSONObject args, ScanResultListener listener) {
        mScanResultListener = listener;
        final ActivityEventListener eventListener = ServiceLoader.create(ActivityEventListener.class).getProvider();
        if (eventListener != null) {
            eventListener.onActivityEvent(activity, args.optString("manually_input_url"));
        }
    }

    /**
     * Stores the listener and launches the scanner; its result is routed by handleActivityResult
     * to the QR or barcode handler according to the returned request code.
     */
    public void startBarcodeScan(JSONObject args, ScanResultListener listener) {
        mScanResultListener = listener;
        BarcodeScanLauncher.launch(this.activity);
    }

    /**
     * Results reach the listener as JSON with errorCode 103 (cancelled), 104 (image) or 105 (empty
     * image).
     */
    public void showImagePicker(JSONObject args, ImagePickerListener imageStringListener) {
        HybridLogger.logEvent("showImagePicker");
        this.mRspImgResultListener = imageStringListener;
        handleChooseImageArgs(args);
    }

    /**
     * Results reach the listener as a Base64 string and, when a chooser dialog was used, a source
     * extra.
     */
    public void showImageChooser(JSONObject args, ImageStringListener imageStringListener) {
        HybridLogger.logEvent("showImageChooser");
        this.mImage2StringListener = imageStringListener;
        handleChooseImageArgs(args);
    }

    /**
     * 拍照时，以最优的方式压缩成动态的targetWidth，targetHeight, 再转成base64.
     */
    public void handleImageCamera(final int targetWidth, final int targetHeight,
                                  int quality, final ImageStringListener listener) {
        DriverLogger.getInstance().debug("ImageHelper", "handleImageCamera");
        if (targetWidth <= 0 || targetHeight <= 0
                || quality <= 0 || quality > 100
                || listener == null) {
            return;
        }
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.quality = quality;
        this.mImage2StringListener = listener;
        requestCameraPermission();
    }

    /**
     * Validates the same way as handleImageCamera, then offers camera (item 0), album (item 1) or
     * cancel (item 2). Cancel only dismisses the dialog, so the listener is not called.
     */
    public void handleResizeImage(final int targetWidth, final int targetHeight,
                                  int quality, final ImageStringListener listener) {
        DriverLogger.getInstance().debug("ImageHelper", "handleResizeImage");
        if (targetWidth <= 0 || targetHeight <= 0
                || quality <= 0 || quality > 100
                || listener == null) {
            return;
        }
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.quality = quality;
        this.mImage2StringListener = listener;

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.driver_sdk_choose_picture)
                .setItems(R.array.driver_sdk_picture_chooser_with_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                requestCameraPermission();
                                break;
                            case 1:
                                chooseAlbum();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        dialog.show();
    }

    /**
     * A positive maxSizeMb makes checkMaxSize compute the target size from the file size. The
     * choice is recorded in sourceId so the listener learns whether the image came from the camera
     * (2) or the album (1).
     */
    public void handleCompressImage(final int maxSizeMb, final ImageStringListener listener) {
        DriverLogger.getInstance().debug("ImageHelper", "handleCompressImage");
        if (maxSizeMb <= 0 || listener == null) {
            return;
        }
        this.maxSizeMb = maxSizeMb;
        this.mImage2StringListener = listener;

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.driver_sdk_choose_picture)
                .setItems(R.array.driver_sdk_picture_chooser_with_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                sourceId = 2;
                                requestCameraPermission();
                                break;
                            case 1:
                                sourceId = 1;
                                chooseAlbum();
                                break;
                            case 2:
                                dialog.dismiss();
                            default:
                                break;
                        }
                    }
                }).create();
        dialog.show();
    }

    /**
     * Copies the window's drawing cache into a bitmap and optionally inserts it into the system
     * image collection when shouldSaveInSystem is 1. It encodes with the current quality field and
     * without EXIF. Any exception yields a null result.
     */
    public void takeScreenshot(int shouldSaveInSystem, final ImageStringListener listener) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        try {
            Bitmap snapshotBitmap = Bitmap.createBitmap(view.getDrawingCache());

            if (shouldSaveInSystem == 1) {
                MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        snapshotBitmap, "snapshot", "");
            }
            String result = encodeBitmapWithExif(null, snapshotBitmap, null);
            listener.onResult(result, null);
            recycleBitmap(snapshotBitmap);
        } catch (Exception e) {
            DriverLogger.getInstance().error("ImageHelper:snapshot=>error : " + e.toString());
            listener.onResult(null, null);
        }
    }

    /**
     * 真实的压缩逻辑
     */
    private String encodeBitmapWithExif(Uri uri, Bitmap bitmap, byte[] exifBytes) {
        HybridLogger.logEvent("encodeBitmapToString");

        if (bitmap == null) {
            HybridLogger.logError("encodeBitmapToString", "bitmap is null");
            return "";
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        if (exifBytes == null || exifBytes.length < 8) {
            return encodeToBase64(baos.toByteArray());
        }

        ByteArrayOutputStream newBaos = new ByteArrayOutputStream();
        ExifEditor writer = new ExifEditor();

        long length = 0;
        // Without a URI the original size is tracked as 0.
        if (uri != null) {
            length = UriFileUtils.getFileSize(uri);
        }

        try {
            // Data type 2 is the same code that buildExifBytes treats as ascii.
            List<ExifTag> exif = Arrays.asList(writer.buildTag(ExifEditor.TAG_USER_COMMENT, 2, exifBytes));
            writer.setTags(exif);
            writer.writeExif(baos.toByteArray(), newBaos);
            byte[] bytes = newBaos.toByteArray();
            long length1 = bytes.length;
            ImageTrackUtils.trackCompressSize(scene, length, length1);
            return encodeToBase64(bytes);
        } catch (Exception e) {
            HybridLogger.logError("encodeBitmapToString", Log.getStackTraceString(e));
        }

        return encodeToBase64(baos.toByteArray());
    }

    /**
     * Keys the JS side reads. Codes used: -2 unreadable file or frame, -3 too large, -6 upload
     * error, -7 bad arguments, 102 encoded image, 104 upload success with the server JSON in msg.
     */
    private HashMap buildResultMap(final int errorCode, final String encodeImg, final String name) {
        final HashMap<String, Object> res = new HashMap<>();
        res.put("error_code", errorCode);
        res.put("image_base64_string", encodeImg);
        res.put("msg", name);
        return res;
    }

    /**
     * Reads every EXIF tag from the URI and serialises each as a JSON object with id, ifd, type,
     * count and value. It returns null when the stream cannot be read or there are no tags. The
     * JSON array is prefixed with the eight-byte header to form the user-comment payload.
     */
    private byte[] buildExifBytes(final ExifEditor reader, final Uri uri) {
        final byte[] exifData;
        InputStream exifInput = null;
        try {
            exifInput = activity.getContentResolver().openInputStream(uri);
            reader.readExif(exifInput);
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(exifInput);
        }

        final List<ExifTag> exif = reader.getAllTags();
        if (exif == null || exif.isEmpty()) {
            return null;
        }
        final JSONArray exifJson = new JSONArray();
        for (final ExifTag item : exif) {
            final JSONObject object = new JSONObject();
            try {
                // Masking keeps the id within 0 to 65535 if it arrives as a negative 16-bit value;
                // for example -30871 becomes 34665.
                object.putOpt("id", item.getTagId() & 0xFFFF);
                object.putOpt("ifd", item.getIfd());
                object.putOpt("type", item.getDataType());
                object.putOpt("count", item.getComponentCount());
                final short type = item.getDataType();
                switch (type) {
                    case 5:// rational
                    case 10:// signed rational
                        // Only the first component is kept, as a [numerator, denominator] pair.
                        final Rational rational = item.getValueAsRational(0L);
                        final JSONArray rationalArray = new JSONArray();
                        rationalArray.put(rational.getNumerator());
                        rationalArray.put(rational.getDenominator());
                        object.putOpt("value", rationalArray);
                        break;

                    case 2:// ascii
                        object.putOpt("value", item.getValueAsString());
                        break;

                    case 7:// undefined
                        object.putOpt("value", item.getValueAsString());
                        break;

                    default:
                        final Object value = item.getValue();
                        // For array values a count of 0 stores no value, a count of 1 stores the
                        // bare element and larger counts store a JSON array of every element.
                        if (value.getClass().isArray()) {
                            final int total = item.getComponentCount();
                            switch (total) {
                                case 0:
                                    break;

                                case 1:
                                    object.putOpt("value", Array.get(value, 0));
                                    break;

                                default:
                                    final JSONArray array = new JSONArray();
                                    for (int i = 0; i < Array.getLength(value); i++) {
                                        array.put(Array.get(value, i));
                                    }
                                    object.putOpt("value", array);
                                    break;
                            }
                        } else {
                            object.putOpt("value", value);
                        }

                        break;
                }
            } catch (Exception ignored) {
                continue;
            }
            exifJson.put(object);
        }
        // Encoded with the platform default charset.
        final byte[] content = exifJson.toString().getBytes();
        exifData = new byte[unicodeCommentCode.length + content.length];
        System.arraycopy(unicodeCommentCode, 0, exifData, 0, unicodeCommentCode.length);
        System.arraycopy(content, 0, exifData, unicodeCommentCode.length, content.length);
        return exifData;
    }

    /**
     * 处理图库和摄像头选择的结果
     */
    protected void handleChooseImageResult(int requestCode, int resultCode, final Intent data) {
        HybridLogger.logValue("handleChooseImageResult", null, requestCode);

        if (Activity.RESULT_OK == resultCode) {
            final Uri imageUri = data.getData();
            if (imageUri != null) {

                if (editable) {//可编辑
                    Intent intent = new Intent(activity, CanvasActivity.class);
                    intent.setData(imageUri);
                    intent.putExtra("image_editor_title", imageEditorTitle);
                    intent.putExtra("is_hidden_image_editor_local_title", hideImageEditorLocalTitle);
                    // The edited image returns under request 110 to handleEditImageResult.
                    activity.startActivityForResult(intent, 110);
                } else {//不可编辑,压缩处理
                    if (compressMode || resizeMode) {
                        ScheduleHelper.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                handleSelectedUri(imageUri);
                            }
                        });
                    } else {
                        processImgAndCallback(imageUri);
                    }

                }

            } else {
                HybridLogger.logError("handleChooseImageResult", "uri is null");
                deleteOutputFile();
            }
        } else {
            handleCallbackResult(103, "");
            HybridLogger.logError("handleChooseImageResult", "resultCode is not RESULT_OK");
            deleteOutputFile();
        }
    }

    /**
     * Takes a URI delivered directly rather than through an activity result. Editable images go to
     * the cropper with the editor title settings, the listener flow encodes immediately, and the
     * upload flows run on a ScheduleHelper task. A null URI reports 103.
     */
    void handlePhotoSelectResult(final Uri imageUri) {
        if (imageUri != null) {
            boolean isEditable = editable;
            if (isEditable) {
                cropper.processGalleryPhoto(imageUri, new PopupConfig(isEditable, imageEditorTitle, hideImageEditorLocalTitle));
            } else if (!compressMode && !resizeMode) {
                processImgAndCallback(imageUri);
            } else {
                ScheduleHelper.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleSelectedUri(imageUri);
                    }
                });
            }
        } else {
            handleCallbackResult(103, "");
            HybridLogger.logError("handleChooseImageResult", "photo selecter uri is null");
            deleteOutputFile();
        }
    }

    /**
     * Runs on a background task. It resolves the URI to a path and rejects a missing or empty file
     * with -2 and an oversized one with -3. It then optionally posts a video frame or compressed
     * image with 102, and uploads the file in every remaining case. So the bridge can receive two
     * results: a 102 preview and then the upload outcome.
     */
    private void handleSelectedUri(Uri uri) {
        String path = FileUtil.getPathFromUri(activity, uri);
        if (TextUtils.isEmpty(path)) {
            postResult(buildResultMap(-2, "", ""));
            return;
        }

        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            postResult(buildResultMap(-2, "", ""));
            return;
        }

        if ((int) (file.length() / 1024 / 1024) > maxSize) {
            postResult(buildResultMap(-3, "", ""));
            return;
        }
        //压缩
        if (needThumbnail && resizeMode) {
            // Parsing the plain path gives a URI whose getPath is the file path that
            // MediaMetadataRetriever needs.
            processVideoFrame(Uri.parse(path));
        }
        //图片压缩
        else if (compressMode) {
            processImageAndCallback(uri);
        }
        uploadFile(activity, file);
    }

    /**
     * Encodes the edited image, or reports 103 on cancel; outputFile is removed in every case.
     */
    protected void handleEditImageResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            final Uri imageUri = data.getData();
            if (imageUri != null) {
                processImgAndCallback(imageUri);
            } else {
                DriverLogger.getInstance().error("ImageHelper:handleEditImageResult=>data is null");
            }
        } else {
            handleCallbackResult(103, "");
            DriverLogger.getInstance().error("ImageHelper:handleEditImageResult=>resultCode is not RESULT_OK");
        }
        deleteOutputFile();
    }

    /**
     * Only request 101 is processed, reading the photo the camera wrote into outputFile. A non-OK
     * result reports 103, and outputFile is removed afterwards in every case.
     */
    protected void handleTakePicResult(int requestCode, int resultCode, Intent data) {
        HybridLogger.logEvent("handleTakePicResult");
        if (resultCode == Activity.RESULT_OK) {//success
            switch (requestCode) {
                case 101:
                    if (outputFile != null) {
                        Uri uri = Uri.fromFile(outputFile);

                        if (uri != null) {
                            processImgAndCallback(uri);
                        } else {
                            HybridLogger.logError("handleTakePicResult", "uri is empty");
                        }
                    } else {
                        HybridLogger.logError("handleTakePicResult", "mOutPutFile is empty");
                    }
                    break;
                default:
                    break;
            }
        } else {
            handleCallbackResult(103, "");

            HybridLogger.logError("handleTakePicResult", "resultCode is not RESULT_OK");
        }
        deleteOutputFile();
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Entry used by handleImageCamera, handleResizeImage and handleCompressImage. When the
     * rationale flag is set, the settings dialog is shown instead of a new request; otherwise the
     * request uses code 121, which leads back to gotoTakePicture.
     */
    private void requestCameraPermission() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            gotoTakePicture();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            requestCameraPermissionRationale();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 121);
        }
    }

    /**
     * Starts the system picker for external images under request 103; if no activity can handle
     * it, only an error is logged and no callback is made.
     */
    private void pickFromGallery() {
        try {
            final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 103);
        } catch (ActivityNotFoundException e) {
            DriverLogger.getInstance().error(Log.getStackTraceString(e));
        }
    }

    /**
     * Android 11 and later check READ_EXTERNAL_STORAGE, and older versions WRITE_EXTERNAL_STORAGE;
     * both request under code 130. chooseAlbum calls this only below Android 13.
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickFromGallery();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestStoragePermissionRationale();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 130);
            }
        } else {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                pickFromGallery();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermissionRationale();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 130);
            }
        }
    }

    /**
     * Only explains the missing camera permission and offers the settings screen; no result is
     * sent to any listener.
     */
    private void requestCameraPermissionRationale() {
        HybridLogger.logEvent("requestCameraPermission2Setting");

        if (activity == null) {
            return;
        }

        String permission2Setting = activity.getString(R.string.driver_sdk_camera_permission_request);

        showPermissionSettingsDialog(permission2Setting, "requestCameraPermission2Setting");
    }

    private void requestStoragePermissionRationale() {
        HybridLogger.logEvent("requestStoragePermission2Setting");

        if (activity == null) {
            return;
        }

        String permission2Setting = activity.getString(R.string.GDriver_permissions__Zmed);

        showPermissionSettingsDialog(permission2Setting, "requestStoragePermission2Setting");
    }

    /**
     * Confirm opens this app's details page in system settings and falls back to the general
     * settings page if that launch throws, logging each failure under tag. The cancel action has
     * no click handler attached here.
     */
    private void showPermissionSettingsDialog(String dialogTitle, final String tag) {
        ZaldaNixDialog dialog = new ZaldaNixDialog(activity);
        dialog.setTitle(dialogTitle);
        GlobalDialogAction action1 = new GlobalDialogAction(activity.getString(R.string.driver_sdk_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    HybridLogger.logError(tag, Log.getStackTraceString(e));
                    try {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        activity.startActivity(intent);
                    } catch (Exception e1) {
                        HybridLogger.logError(tag, Log.getStackTraceString(e1));
                    }
                }
            }
        });
        GlobalDialogAction action2 = new GlobalDialogAction(activity.getString(R.string.driver_sdk_cancel));
        dialog.setActions(action1, action2);
        dialog.show();
    }

    /**
     * Creates a timestamped file and gives up, removing it, when no camera activity exists. Before
     * Android N it passes a file URI; from N on it inserts a media-store row with the file path
     * and passes that content URI. The photo returns under request 101 to handleTakePicResult,
     * which reads outputFile.
     */
    private void gotoTakePicture() {
        HybridLogger.logEvent("gotoTakePictureActivity");

        outputFile = createImageFile();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            HybridLogger.logError("gotoTakePictureActivity", "takePictureIntent is empty");
            deleteOutputFile();
            return;
        }

        if (outputFile == null) {
            HybridLogger.logError("gotoTakePictureActivity", "mOutPutFile is empty");
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, outputFile.getAbsolutePath());
            ContentResolver contentResolver = activity.getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        activity.startActivityForResult(takePictureIntent, 101);
    }

    /**
     * Builds the errorCode and imageBase64String JSON for the picker listener, then clears the
     * listener so each request is answered once. Tracking is done only for a valid image string.
     */
    private void handleCallbackResult(int errorCode, final String imageData) {
        HybridLogger.logValue("handleCallbackResult", null, errorCode);

        if (mRspImgResultListener != null) {
            final Map<String, Object> args = new HashMap<>();
            args.put("errorCode", errorCode);
            args.put("imageBase64String", imageData);
            this.mRspImgResultListener.onResult(new JSONObject(args));
            this.mRspImgResultListener = null;

            HybridLogger.logValue("mRspImgResultListener.onResult", null, imageData != null ? imageData.length() : -1);

            if (StringUtils2.isValid(imageData)) {
                ImageTrackUtils.trackImageResult(errorCode, imageData);
            }
        }
    }

    /**
     * Reads the picker options with their defaults: height and width -1 keep the aspect ratio and
     * quality defaults to 100. It prepares a new outputFile path, then opens the source: 1 album,
     * 2 camera, 0 or 3 a chooser dialog.
     */
    private void handleChooseImageArgs(final JSONObject object) {
        targetHeight = object.optInt("height", -1);
        targetWidth = object.optInt("width", -1);
        quality = object.optInt("quality", 100);
        editable = object.optBoolean("editable", false);
        scene = object.optInt("scene", 0);
        cameraTitle = object.optString("camera_title", "");
        hideCameraMask = object.optBoolean("is_hide_camera_mask", false);
        hideCameraLocalTitle = object.optBoolean("is_hide_camera_local_title", false);
        imageEditorTitle = object.optString("image_editor_title", "");
        hideImageEditorLocalTitle = object.optBoolean("is_hidden_image_editor_local_title", false);
        outputFile = new File(GalleryFileUtils.getFilePath(GalleryFileUtils.newFileName()));
        pageTitle = object.optString("page_title", "");
        trackParams = object.optJSONObject("track_params");

        int source = object.optInt("source", 0);
        HybridLogger.logValue("handleChooseImageArgs", null, source);
        showPictureChooser(source);
    }

    /**
     * Upload without thumbnail; shares all parsing and validation with the thumbnail variant.
     */
    private void parseImageArgs(@NonNull JSONObject args) {
        parseImageArgsCommon(args);
    }

    private void parseImageArgsWithThumbnail(@NonNull JSONObject args) {
        needThumbnail = args.optBoolean("need_thumbnail");
        parseImageArgsCommon(args);
    }

    /**
     * Unlike the picker, the upload flow requires base URL, path, a positive max_size and positive
     * width and height. Any missing value posts -7 and opens nothing.
     */
    private void parseImageArgsCommon(@NonNull JSONObject args) {
        targetHeight = args.optInt("height", -1);
        targetWidth = args.optInt("width", -1);
        quality = args.optInt("quality", 100);
        scene = args.optInt("scene", 0);
        uploadBaseUrl = args.optString("upload_base_url");
        uploadPath = args.optString("upload_path");
        maxSize = args.optInt("max_size");
        namespace = args.optString("namespace");
        if (TextUtils.isEmpty(uploadBaseUrl)
                || TextUtils.isEmpty(uploadPath)
                || maxSize <= 0
                || targetHeight <= 0
                || targetWidth <= 0
        ) {
            postResult(buildResultMap(-7, "", ""));
            return;
        }

        outputFile = new File(GalleryFileUtils.getFilePath(GalleryFileUtils.newFileName()));
        int selectSource = args.optInt("source", 0);
        showPictureChooser(selectSource);
    }

    /**
     * Any source other than 0 to 3 opens nothing and sends no callback. In the dialog, cancel
     * reports 103 to the picker listener. sourceId is set after the launch call, which works
     * because the picked result arrives later through a callback.
     */
    private void showPictureChooser(int source) {
        switch (source) {
            case 1:
                chooseAlbumAfterPrivacyCheck();
                return;
            case 2:
                chooseCameraAfterPrivacyCheck();
                return;
            case 0:
            case 3:
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.driver_sdk_choose_picture)
                        .setItems(R.array.driver_sdk_picture_chooser_with_cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        chooseCameraAfterPrivacyCheck();
                                        sourceId = 2;
                                        break;
                                    case 1:
                                        chooseAlbumAfterPrivacyCheck();
                                        sourceId = 1;
                                        break;

                                    case 2:
                                        dialog.dismiss();
                                        handleCallbackResult(103, "");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).create();
                dialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * 隐私合规检测，拍照
     */
    private void chooseCameraAfterPrivacyCheck() {
        if (activity instanceof FragmentActivity) {
            PrivacyDisclosureManager.getInstance().showDialog((FragmentActivity) activity, PrivacyTypeEnum.CAMERA, new PrivacyDisclosureBaseDialog.DisclosureCallback() {
                @Override
                public void onPositiveResult(PositiveResultReason reason) {
                    chooseCameraWithPermission();
                }

                @Override
                public void onNegativeResult() {
                }
            });
        } else {
            chooseCameraWithPermission();
        }
    }

    /**
     * 隐私合规检测，图库
     */
    private void chooseAlbumAfterPrivacyCheck() {
        if (activity instanceof FragmentActivity) {
            PrivacyDisclosureManager.getInstance().showDialog((FragmentActivity) activity, PrivacyTypeEnum.ALBUM, new PrivacyDisclosureBaseDialog.DisclosureCallback() {
                @Override
                public void onPositiveResult(PositiveResultReason reason) {
                    chooseAlbum();
                }

                @Override
                public void onNegativeResult() {
                }
            });
        } else {
            chooseAlbum();
        }
    }

    /**
     * From Android 13 no storage permission is requested; a local broadcast asks for a video in
     * resizeMode and for a photo otherwise. Older versions go through the storage permission check
     * and then the system picker.
     */
    private void chooseAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (resizeMode) {
                sendVideoSelectBroadcast();
            } else {
                sendPhotoSelectBroadcast();
            }

        } else {
            HybridLogger.logEvent("chooseAlbumWithPermission");
            requestStoragePermission();
        }
    }

    /**
     * The activity's hash code travels with the in-process broadcast so a receiver can tell which
     * activity the request belongs to.
     */
    private void sendPhotoSelectBroadcast() {
        try {
            Intent photoSelectIntent = new Intent();
            photoSelectIntent.putExtra("activityID", activity.hashCode());
            photoSelectIntent.setAction("req_photo_select");
            LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(photoSelectIntent);
        } catch (ActivityNotFoundException e) {
            DriverLogger.getInstance().error(Log.getStackTraceString(e));
        }
    }

    private void sendVideoSelectBroadcast() {
        try {
            Intent videoSelectIntent = new Intent();
            videoSelectIntent.setAction("req_video_select");
            videoSelectIntent.putExtra("activityID", activity.hashCode());
            LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(videoSelectIntent);
        } catch (ActivityNotFoundException e) {
            DriverLogger.getInstance().error(Log.getStackTraceString(e));
        }
    }

    /**
     * Scene 0 launches the system camera writing into outputFile under request 104. From Android N
     * it uses a FileProvider URI with the package name plus ".fileProvider" as authority and
     * grants read and write on it. Scenes 1, 2 and 4 open the mask cameras under 106 or 105, and
     * other scenes open nothing.
     */
    private void chooseCamera() {
        HybridLogger.logValue("chooseCamera", null, scene);

        switch (scene) {
            case 0:
                try {
                    if (outputFile != null) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                        } else {
                            Uri uri = FileProvider.getUriForFile(activity,
                                    activity.getPackageName() + ".fileProvider", outputFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            HybridLogger.logValue("chooseCamera_getUri", null, uri);
                        }
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        activity.startActivityForResult(intent, 104);
                    }
                } catch (Exception e) {
                    HybridLogger.logError("chooseCamera", Log.getStackTraceString(e));
                }
                break;
            case 1:
                Intent intent1 = new Intent(activity, CardMaskCameraPreviewActivity.class);
                activity.startActivityForResult(intent1, 106);
                break;
            case 2:
                Intent intent2 = new Intent(activity, FaceMaskCameraPreviewActivity.class);
                intent2.putExtra("camera_title", cameraTitle);
                intent2.putExtra("is_hide_camera_mask", hideCameraMask);
                intent2.putExtra("is_hide_camera_local_title", hideCameraLocalTitle);
                activity.startActivityForResult(intent2, 105);
                break;
            case 4:
                Intent intent3 = new Intent(activity, FaceMaskCameraPreviewActivityV2.class);
                intent3.putExtra("camera_title", cameraTitle);
                intent3.putExtra("page_title", pageTitle);
                if (trackParams != null) {
                    intent3.putExtra("track_params", trackParams.toString());
                }
                intent3.putExtra("isRtl", AppVisitUtil.isRtlLayout());
                activity.startActivityForResult(intent3, 105);
                break;
            default:
                break;
        }
    }

    /**
     * From Android 11 only CAMERA is needed. Below that, WRITE_EXTERNAL_STORAGE is also checked,
     * and only the missing permissions are requested under code 120; when a rationale is due, the
     * matching settings dialog is shown instead.
     */
    private void chooseCameraWithPermission() {
        HybridLogger.logEvent("chooseCameraWithPermission");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (hasPermission(Manifest.permission.CAMERA)) {
                chooseCamera();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                requestCameraPermissionRationale();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 120);
            }
            return;
        }

        // Android 11 以下拍照还需要存储权限
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
            chooseCamera();
        } else if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !hasPermission(Manifest.permission.CAMERA)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                requestCameraPermissionRationale();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermissionRationale();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                requestCameraPermissionRationale();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 120);
            }
        } else if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermissionRationale();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 120);
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            requestCameraPermissionRationale();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 120);
        }
    }

    /**
     * Computed once per process from the storage root plus "dd/" and created on first use.
     */
    public static final String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = StorageUtils.getRootDir(null) + File.separator + "dd/";
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return cacheDir;
    }

    /**
     * Makes sure the photo subdirectory exists on each call.
     */
    public static final String getPhotoDir() {
        String dir = getCacheDir() + "photo/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * The name has second resolution, so two calls within the same second return the same file.
     */
    @SuppressLint("SimpleDateFormat")
    public static final File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(getPhotoDir() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees; any other orientation or a read error
     * gives 0, so the bitmap is left unrotated.
     */
    private int readExifRotation(final String path) {
        int imageRotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    imageRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    imageRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    imageRotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageRotation;
    }

    /**
     * When maxSizeMb is positive, it resets the target to the full image size with quality 100. If
     * the file exceeds the limit, both sides are divided by sqrt(size / limit) so the pixel count
     * shrinks by that ratio. Example: an 8 MB 4000x3000 image with a 2 MB limit gives ratio 4, so
     * the target becomes 2000x1500.
     */
    private void checkMaxSize(final Uri uri, final BitmapFactory.Options options) {
        DriverLogger.getInstance().info("ImageHelper", "checkMaxSize :" + uri.getPath());
        if (maxSizeMb > 0) {
            long length = UriFileUtils.getFileSize(uri);
            targetHeight = options.outHeight;
            targetWidth = options.outWidth;
            quality = 100;
            DriverLogger.getInstance().info("ImageHelper", "file size :" + length);
            DriverLogger.getInstance().trace("【compressImage】origin size :" + length);
            float sizeRatio = length / (maxSizeMb * 1.0f * (1024f * 1024f));
            DriverLogger.getInstance().info("ImageHelper", "ratio :" + sizeRatio);
            if (sizeRatio > 1.0f) {
                targetWidth = (int) (options.outWidth / Math.sqrt(sizeRatio));
                targetHeight = (int) (options.outHeight / Math.sqrt(sizeRatio));
            }
            DriverLogger.getInstance().info("ImageHelper", "opts.outWidth :" + options.outWidth);
            DriverLogger.getInstance().info("ImageHelper", "mTargetWidth :" + targetWidth);
        }
    }

    /**
     * Decodes the bounds, applies checkMaxSize, derives a missing target side, then decodes with a
     * sample size and rotates per EXIF. The sample size is only a power of two or a multiple of 8,
     * so the result can be smaller than the target: 3000x2000 with target 1000x750 gives
     * ceil(sqrt(8)) = 3, rounded to 4, which decodes to 750x500. Any failure returns null.
     */
    private Bitmap resizeImageIfNecessary(Uri uri, boolean removeExif) {
        HybridLogger.logValue("resizeImageIfNecessary", null, uri);

        Bitmap bmp = null;

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            InputStream input = null;
            try {
                //first get image info
                input = activity.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(input, null, opts);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {

                    }
                }
            }

            // 流打开成功时，按最大文件大小调整目标尺寸
            if (input != null) {
                checkMaxSize(uri, opts);
            }

            // Example: a 4000x3000 image has ratio 1.333, so a width of 1000 alone gives a height
            // of 750.
            float curRatio = opts.outWidth * 1.0F / opts.outHeight;
            if (targetWidth <= 0 || targetHeight <= 0) {
                if (targetWidth > 0) {
                    targetHeight = (int) (targetWidth / curRatio);
                } else if (targetHeight > 0) {
                    targetWidth = (int) (targetHeight * curRatio);
                }
            }

            // reqSize is -1, so only the target pixel count drives the sample size.
            opts.inSampleSize = calcPowerOfTwoSampleSize(opts, -1,
                    (targetWidth > 0 && targetHeight > 0) ? targetHeight * targetWidth : -1);
            DriverLogger.getInstance().debug("ImageHelper", "opts.outWidth    =" + opts.outWidth);
            DriverLogger.getInstance().debug("ImageHelper", "opts.outHeight   =" + opts.outHeight);
            DriverLogger.getInstance().debug("ImageHelper", "opts.outMimeType =" + opts.outMimeType);
            DriverLogger.getInstance().debug("ImageHelper", "mTargetWidth   =" + targetWidth);
            DriverLogger.getInstance().debug("ImageHelper", "mTargetHeight  =" + targetHeight);
            DriverLogger.getInstance().debug("ImageHelper", "mTargetQuality =" + quality);
            DriverLogger.getInstance().debug("ImageHelper", "inSampleSize   =" + opts.inSampleSize);
            try {
                opts.inJustDecodeBounds = false;
                input = activity.getContentResolver().openInputStream(uri);
                bmp = BitmapFactory.decodeStream(input, null, opts);
            } finally {
                IoUtils.closeQuietly(input);
            }

            int rotation = readExifRotation(uri.getPath());
            if (rotation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // A new rotated bitmap replaces the decoded one, which is recycled to free its
                // memory at once.
                Bitmap rot = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);

                recycleBitmap(bmp);
                bmp = rot;
            }

        } catch (Exception e) {
            HybridLogger.logError("resizeImageIfNecessary", Log.getStackTraceString(e));

            recycleBitmap(bmp);
            return null;
        } finally {
            // processImgAndCallback passes true, so outputFile is removed here whether decoding
            // succeeded or not; processImageAndCallback passes false.
            if (removeExif) {
                deleteOutputFile();
            }
        }
        return bmp;
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 用Base64编码图片数据
     */
    public String encodeToBase64(final byte[] data) {
        HybridLogger.logEvent("encodeByBase64");
        String base64Image = "";
        if (data == null || data.length <= 0) {
            return base64Image;
        }

        try {
            base64Image = Base64.encodeToString(data, Base64.NO_WRAP);
            HybridLogger.logValue("encodeByBase64", null, "hashCode:"
                    + base64Image.hashCode() + ";length:" + base64Image.length());
        } catch (Exception e) {
            HybridLogger.logError("encodeByBase64", Log.getStackTraceString(e));
        }
        return base64Image;
    }

    /**
     * Does nothing while jsBridge is null; otherwise it hands the callback to ThreadUtils.post
     * rather than calling the bridge on the current thread.
     */
    private void postResult(final HashMap<String, Object> result) {
        if (jsBridge != null) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    jsBridge.onCallback(new JSONObject(result));
                }
            });
        }
    }

    /**
     * Reads a frame from the media file at the given path; returns null on any failure, and
     * releases the retriever in every case.
     */
    public Bitmap extractVideoFrame(String url) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(url);
            bitmap = mmr.getFrameAtTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (RuntimeException | IOException e2) {
                e2.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Scales by scaleFactor with filtering; any exception returns null, which processVideoFrame
     * reports as -2.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        try {
            int originHeight = bitmap.getHeight();
            DriverLogger.getInstance().info("video_Bridge_tag", "originHeight : " + originHeight);
            int originWidth = bitmap.getWidth();
            DriverLogger.getInstance().info("video_Bridge_tag", "originWidth : " + originWidth);
            float scale = scaleFactor((float) originHeight, (float) originWidth);
            DriverLogger.getInstance().info("video_Bridge_tag", "scale : " + scale);

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * When the frame exceeds the target on either side, it uses the larger of the two side ratios,
     * so the frame is fitted to one side while the other may stay above target. Example: 1920x1080
     * with a 480x480 target gives max(0.444, 0.25) = 0.444, or about 853x480. A frame already
     * within the target is halved by the fixed 0.5.
     */
    private float scaleFactor(float originHeight, float originWidth) {
        float scale = 0.5f;
        if (originHeight > targetHeight || originWidth > targetWidth) {
            float heightScale = targetHeight / originHeight;
            float widthScale = targetWidth / originWidth;
            scale = Math.max(heightScale, widthScale);
        }
        return scale;
    }

    /**
     * EXIF is read before resizing because resizeImageIfNecessary deletes outputFile, which is the
     * source image in the camera flows. Both listeners are answered, and an empty string counts as
     * failure: 105 instead of 104.
     */
    private void processImgAndCallback(Uri uri) {
        HybridLogger.logValue("processImgAndCallback", null, uri);

        byte[] exif = buildExifBytes(new ExifEditor(), uri);
        Bitmap bitmap = resizeImageIfNecessary(uri, true);
        String resultData = encodeBitmapWithExif(uri, bitmap, exif);

        int length = resultData != null ? resultData.length() : -1;

        if (mImage2StringListener != null) {

            HybridLogger.logValue("mImage2StringListener.onResult", null, length);

            Map<String, Object> args = null;
            if (sourceId != null) {
                args = new HashMap<>(1);
                args.put("source", sourceId);
                sourceId = null;
            }
            mImage2StringListener.onResult(resultData, args);
            mImage2StringListener = null;
        }

        int errCode = length <= 0 ? 105 : 104;

        //对外回调
        handleCallbackResult(errCode, resultData);

        deleteOutputFile();
        recycleBitmap(bitmap);
    }

    /**
     * The frame is scaled and encoded, then posted with code 102; a missing frame or failed
     * scaling posts -2.
     */
    private void processVideoFrame(Uri uri) {
        Bitmap videoFrame = extractVideoFrame(uri.getPath());
        if (videoFrame == null) {
            postResult(buildResultMap(-2, "", ""));
            return;
        }
        byte[] exif = buildExifBytes(new ExifEditor(), uri);
        Bitmap outBmp = scaleBitmap(videoFrame);
        if (outBmp == null) {
            postResult(buildResultMap(-2, "", ""));
            return;
        }

        String resultData = encodeBitmapWithExif(uri, outBmp, exif);
        postResult(buildResultMap(102, resultData, ""));

    }

    /**
     * Posts the compressed image with code 102 and leaves outputFile in place; handleSelectedUri
     * then uploads the file.
     */
    private void processImageAndCallback(Uri uri) {
        byte[] exif = buildExifBytes(new ExifEditor(), uri);
        Bitmap bitmap = resizeImageIfNecessary(uri, false);
        String resultData = encodeBitmapWithExif(uri, bitmap, exif);
        postResult(buildResultMap(102, resultData, ""));
        recycleBitmap(bitmap);

    }

    /**
     * 上传文件
     */
    private void uploadFile(Activity activity, File file) {
        // The session ticket and namespace go along with the file. Success posts 104 with the
        // server's JSON in msg and failure posts -6; both remove outputFile first.
        String url = uploadBaseUrl + uploadPath;
        UploadFileHelper helper = new UploadFileHelper();
        helper.uploadFile(activity,
                file,
                url,
                SessionInfoProxy.getInstance().getTicket(),
                namespace,
                new UploadFileHelper.UploadListener() {
                    @Override
                    public void onResult(@NonNull String resultJson) {
                        deleteOutputFile();
                        postResult(
                                buildResultMap(104, "", resultJson));
                    }

                    @Override
                    public void onError(int code, @NonNull String msg) {
                        deleteOutputFile();
                        postResult(buildResultMap(-6, "", ""));
                    }
                });
    }

    public interface ScanResultListener {
        /**
         * Receives err and optional ret for QR scans, or barcode for barcode scans.
         */
        void onResult(JSONObject result);
    }

    public interface ImagePickerListener {
        void onResult(JSONObject result);
    }

    public interface ImageStringListener {
        /**
         * result is "" on an encoding failure and null when takeScreenshot fails; extras is null
         * unless a chooser dialog recorded the source.
         */
        void onResult(String result, Map<String, Object> extras);
    }
}
