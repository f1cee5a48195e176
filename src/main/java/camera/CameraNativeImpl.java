/*
 * Takes a photo through a camera preview activity and returns its path and Base64 content; it can
 * also give the path of, and read images from, a documents folder in the app cache directory.
 * takePhoto stores the callback and options in shared fields, then starts the camera from the top
 * activity or its Flutter fragment. The result comes back through onActivityResult when no file
 * name is given, or through a CameraResultListener installed on the preview activity when one is.
 * On both paths the returned URI is copied into the documents folder, optionally rescaled and
 * recompressed, and encoded to Base64, and one PhotoResult is handed to the callback.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import photo.PhotoOptions;
import photo.PhotoResult;

import app.facade.ActivityNavigatorProxy;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.gallery.CameraPreviewActivity;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.PluginRegistry;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public class CameraNativeImpl implements CameraApi, PluginRegistry.ActivityResultListener {

    /**
     * Tags the camera launch, so that onActivityResult can tell this request's result apart from
     * the results of other activities.
     */
    private static final int REQUEST_CODE = 51713;

    /**
     * Callback of the single pending request; setPendingCallback sets it and deliverResult clears
     * it after one delivery.
     */
    private Callback<PhotoResult> mCallback;
    private PhotoOptions mPhotoParams;

    /**
     * Guards mCallback so that storing a new request and delivering a result do not interleave.
     */
    private final Object mLock = new Object();

    /**
     * A non-empty file name selects the CameraResultListener path over onActivityResult.
     */
    private boolean hasFileName() {
        return mPhotoParams != null && !TextUtils.isEmpty(mPhotoParams.getFileName());
    }

    /**
     * Returns the fragment to start the camera from, in this order of preference: the primary
     * navigation fragment, then the first FlutterFragment that is added, visible and resumed, then
     * any FlutterFragment, else null so that the caller falls back to the activity.
     */
    private Fragment findFlutterFragment(final FragmentActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();

        // 1) Prefer primary navigation
        final Fragment nav = fm.getPrimaryNavigationFragment();
        if (nav instanceof FlutterFragment) {
            return nav;
        }

        // 2) The first added, visible, resumed FlutterFragment
        final List<Fragment> all = fm.getFragments();
        for (int i = 0; i < all.size(); i++) {
            final Fragment f = all.get(i);
            if (f instanceof FlutterFragment
                    && f.isAdded()
                    && f.isVisible()
                    && f.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return f;
            }
        }

        // 3) Otherwise the first FlutterFragment
        for (int i = 0; i < all.size(); i++) {
            final Fragment f = all.get(i);
            if (f instanceof FlutterFragment) return f;
        }

        // 4) NOT found
        return null;
    }

    /**
     * Delivers at most once per request: after success the callback and options are cleared, so a
     * later result with no new takePhoto is dropped.
     */
    private void deliverResult(PhotoResult result) {
        synchronized (mLock) {
            if (mCallback != null) {
                mCallback.success(result);
                mCallback = null;
                mPhotoParams = null;
            }
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 指定了文件名时，结果由 CameraResultListener 处理
        if(hasFileName()){
            return false;
        }
        // Returning false leaves results with other request codes to other listeners.
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        PhotoResult result = new PhotoResult();
        if (Activity.RESULT_OK == resultCode) {
            Uri uri = (data != null) ? data.getData() : null;
            if (uri != null) {
                // The returned URI is copied into the documents folder, and the copy's path is
                // used from here on.
                String shownPath = CameraNativeImpl.resolveUriPath(uri);
                DriverLogger.getInstance().printInfo("CameraUniNativeImpl result ok, resolved path:" + shownPath);
                if (shownPath != null) {
                    // Compression uses the pending options; with null options the path comes back
                    // unchanged.
                    shownPath = CameraNativeImpl.compressImage(shownPath,mPhotoParams);
                    result.setPath(shownPath);
                    String b64 = CameraNativeImpl.encodeImage(shownPath);
                    // If the read fails, Base64 stays unset but the path is kept.
                    if (b64 != null) result.setBase64(b64);
                } else {
                    result.setErrorMessage("无法解析图片路径");
                    result.setErrorCode(-1);
                }
            } else {
                result.setErrorMessage("data uri is null");
                result.setErrorCode(-1);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result.setErrorMessage("cancel resultCode");
            result.setErrorCode(-1);
        } else {
            result.setErrorMessage("User defined resultCode");
            result.setErrorCode(-1);
        }
        deliverResult(result);
        return true;
    }

    /**
     * 跳转拍照的拦截器
     */
    private static class CameraResultListener implements CameraPreviewActivity.OnActivityResultListener {

        /**
         * The callback is held weakly, so delivery happens only while something else still
         * references it.
         */
        private WeakReference<CameraApi.Callback<PhotoResult>> callbackRef;
        private PhotoOptions params;

        private CameraResultListener(PhotoOptions params, CameraApi.Callback<PhotoResult> callback) {
            this.params = params;
            this.callbackRef = new WeakReference<CameraApi.Callback<PhotoResult>>(callback);
        }

        @Override
        public void onActivityResult(int resultCode, Intent data) {
            // With no options, the listener drops its callback and reports nothing.
            if(params == null){
                this.callbackRef.clear();
                this.callbackRef = null;
                return;
            }
            PhotoResult result = new PhotoResult();
            if (Activity.RESULT_OK == resultCode) {
                Uri uri = (data != null) ? data.getData() : null;
                if (uri != null) {
                    String shownPath = CameraNativeImpl.resolveUriPath(uri);
                    DriverLogger.getInstance().printInfo("CameraUniNativeImpl result ok, resolved path:" + shownPath);
                    if (shownPath != null) {
                        shownPath = CameraNativeImpl.compressImage(shownPath,this.params);
                        result.setPath(shownPath);
                        String b64 = CameraNativeImpl.encodeImage(shownPath);
                        if (b64 != null) result.setBase64(b64);
                    } else {
                        result.setErrorMessage("无法解析图片路径");
                        result.setErrorCode(-1);
                    }
                } else {
                    result.setErrorMessage("data uri is null");
                    result.setErrorCode(-1);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result.setErrorMessage("cancel resultCode");
                result.setErrorCode(-1);
            } else {
                result.setErrorMessage("User defined resultCode");
                result.setErrorCode(-1);
            }
            // The referent is read once; if it has been collected, delivery is skipped without
            // notice.
            CameraApi.Callback<PhotoResult> callback = callbackRef != null ? callbackRef.get() : null;
            if(callback != null){
                callback.success(result);
            }
            // Releases the callback and the options after the single result.
            if(callbackRef != null){
                callbackRef.clear();
                callbackRef = null;
                this.params = null;
            }
        }
    }

    /**
     * 通过路径获取图片字符串
     */
    @Nullable
    private static String encodeImage(@Nullable String imagePath) {
        return CameraNativeImpl.readImageBase64(imagePath);
    }

    @Nullable
    private static String compressImage(@Nullable String imagePath,PhotoOptions params) {
        return CameraNativeImpl.compressIfNeeded(imagePath,params);
    }

    @Nullable
    private static String resolveUriPath(Uri uri) {
        return CameraNativeImpl.copyCurrentUri(uri);
    }

    /**
     * Doubles the sample size while half the image, divided by it, still reaches the request.
     * Example: for 4000x3000 with a request of 1000x750, the halves are 2000x1500; sizes 1 and 2
     * still reach the request, so the loop stops at 4 and decoding gives 1000x750.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 以 2 的幂逐步增大 inSampleSize，直到解码后不小于目标尺寸
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return Math.max(1, inSampleSize);
    }

    @Nullable
    private static String copyCurrentUri(Uri uri) {
        // The top activity is used only as a Context for the content resolver and the cache
        // folder; without one nothing is copied.
        Activity topActivity = ActivityNavigatorProxy.getInstance().getTopActivity();
        if (topActivity == null) {
            return null;
        }
        return copyUriToCache(topActivity, uri);
    }

    @Nullable
    private static String copyUriToCache(Context ctx, Uri uri) {
        // The copy is always named with a 32-character hex UUID and a .jpg extension, whatever the
        // source type is.
        String ext = "jpg";

        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        File dir = getDocumentsDir(ctx);
        // createUniqueFile creates the empty target first, so the stream below overwrites a file
        // that already exists.
        File out = createUniqueFile(name, dir);
        if (out == null) return null;

        try (InputStream in = ctx.getContentResolver().openInputStream(uri);
             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(out, false))) {
            // openInputStream can return null, and in that case no path is returned.
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
        } catch (IOException e) {
            DriverLogger.getInstance().printError("CameraUniNativeImpl copyToCache error:" + e.getMessage());
            return null;
        }

        return out.getAbsolutePath();
    }

    @Nullable
    private static Bitmap decodeScaledBitmap(@NonNull String src, int targetW, int targetH) {
        // The first pass fills only outWidth and outHeight, without allocating any pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, bounds);

        // A missing target dimension is derived to keep the aspect ratio. Example: for 4000x3000
        // with targetW 1000 and targetH 0, targetH = round(3000*1000/4000) = 750.
        if (targetW > 0 && targetH <= 0 && bounds.outWidth > 0) {
            targetH = Math.max(1, Math.round((float) bounds.outHeight * targetW / bounds.outWidth));
        } else if (targetH > 0 && targetW <= 0 && bounds.outHeight > 0) {
            targetW = Math.max(1, Math.round((float) bounds.outWidth * targetH / bounds.outHeight));
        }
        // A dimension that is still unset falls back to the source size.
        int requestedW = targetW > 0 ? targetW : bounds.outWidth;
        int requestedH = targetH > 0 ? targetH : bounds.outHeight;
        bounds.inSampleSize = calculateInSampleSize(bounds, requestedW, requestedH);
        bounds.inJustDecodeBounds = false;
        bounds.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decoded = BitmapFactory.decodeFile(src, bounds);
        if (decoded == null) return null;

        // 有目标尺寸时做一次精确缩放
        if (targetW > 0 && targetH > 0 && (decoded.getWidth() != targetW || decoded.getHeight() != targetH)) {
            try {
                Bitmap dst = Bitmap.createScaledBitmap(decoded, targetW, targetH, true);
                if (dst != decoded) decoded.recycle();
                return dst;
            } catch (Throwable ignore) {
                // 失败时退化为解码后的位图
            }
        }
        return decoded;
    }

    @Nullable
    private static String compressIfNeeded(String sourcePath, PhotoOptions params) {
        // Null options mean no processing, and the copied file is returned as it is.
        if(params == null){
            return sourcePath;
        }
        int toQuality;
        {
            // Quality accepts a 0–1 fraction or a 0–100 percentage. Examples: 0 or less gives 80,
            // 0.85 gives 85, 1.0 gives 100, 150 is clamped to 100, and 1.5 gives 2.
            double qGiven = params.getQuality();
            if (qGiven <= 0) {
                toQuality = 80;
            } else if (qGiven <= 1.0) {
                toQuality = (int) Math.round(qGiven * 100.0);
            } else {
                double clamped = Math.min(100.0, qGiven);
                toQuality = (int) Math.round(clamped);
            }
        }
        long toWidth = params.getWidth();
        long toHeight = params.getHeight();
        String format = params.getFormat();

        boolean needScale = toWidth > 0 || toHeight > 0;
        boolean needCompress = toQuality < 100;
        // Quality 100 with no size given means there is nothing to do, and the original path is
        // returned without re-encoding.
        if (!needScale && !needCompress) {
            return sourcePath;
        }
        Bitmap decoded = decodeScaledBitmap(sourcePath, (int) toWidth, (int) toHeight);
        // A file that cannot be decoded is returned untouched instead of failing the request.
        if (decoded == null) {
            return sourcePath;
        }
        // saveBitmap writes a new file, so the decoded bitmap can be recycled right after.
        String out = saveBitmap(decoded, params, toQuality);
        try {
            decoded.recycle();
        } catch (Exception ignore) {
        }

        // The source copy is deleted only after a successful save, leaving one file per photo; on
        // failure the unprocessed source path is returned.
        if (out != null) {
            try {
                new File(sourcePath).delete();
            } catch (Exception ignore) {
            }
            return out;
        }
        return sourcePath;
    }

    /**
     * 读取图片文件
     *
     * @param path 文件路径
     * @return Base64 字符串
     */
    @Nullable
    private static String readImageBase64(@Nullable String path) {
        // Reads the whole file into one buffer sized to its length and encodes it without line
        // breaks. A missing file, an empty read or any exception, including one from a null path,
        // gives null.
        String value = null;
        FileInputStream inputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return value;
            }
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            int offset = inputStream.read(buffer);

            if (offset > 0) {
                value = Base64.encodeToString(buffer, Base64.NO_WRAP);
            }
        } catch (Exception ex) {
            DriverLogger.getInstance().printError("imagePathToBase64 error:" + ex.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignore) {

            }
        }
        return value;
    }

    @Override
    public void getCacheDir(Callback<String> callback) {
        // Without a top activity, the callback gets an empty string instead of a path.
        Activity topActivity = ActivityNavigatorProxy.getInstance().getTopActivity();
        if (topActivity == null) {
            callback.success("");
            return;
        }

        // This is the same folder that photo copies and processed images are written to.
        File dest = getDocumentsDir(topActivity);
        callback.success(dest.getAbsolutePath());
    }

    @Override
    public void takePhoto(PhotoOptions params, Callback<PhotoResult> callback) {
        // A new request replaces any pending callback and options.
        setPendingCallback(callback);
        this.mPhotoParams = params;
        DriverLogger.getInstance().printInfo("CameraUniNativeImpl takePhotoNew");

        final Activity activity = ActivityNavigatorProxy.getInstance().getTopActivity();
        final Intent intent = new Intent(activity, CameraPreviewActivity.class);
        // With a file name, the preview activity reports through a CameraResultListener, and
        // onActivityResult then ignores the result.
        if(hasFileName()){
            CameraPreviewActivity.resultListener = new CameraResultListener(this.mPhotoParams,this.mCallback);
        }
        launchCamera(activity, intent);
    }

    private void setPendingCallback(Callback<PhotoResult> callback) {
        synchronized (mLock) {
            this.mCallback = callback;
        }
    }

    /**
     * Starting from the Flutter fragment sends the result to that fragment's onActivityResult.
     * Without a FragmentActivity or a matching fragment, the activity itself starts the camera.
     */
    private void launchCamera(Activity activity, Intent intent) {
        if (activity instanceof FragmentActivity) {
            Fragment containerFragment = findFlutterFragment((FragmentActivity) activity);
            if (containerFragment != null) {
                containerFragment.startActivityForResult(intent, REQUEST_CODE);
                return;
            }
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void readImage(String path, Callback<PhotoResult> callback) {
        PhotoResult result = new PhotoResult();

        result.setPath(path);
        // Base64 is read only for paths inside the documents folder; for other paths the result
        // carries just the path.
        String content = isInDocumentsDir(path) ? readImageBase64(path) : null;
        if (content != null) {
            result.setBase64(content);
        }

        callback.success(result);
    }

    /**
     * Both paths are canonicalized, so ".." segments are resolved before the prefix test.
     * Appending the separator keeps a sibling such as "documents2", and the folder itself, from
     * matching.
     */
    private static boolean isInDocumentsDir(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Activity topActivity = ActivityNavigatorProxy.getInstance().getTopActivity();
        if (topActivity == null) {
            return false;
        }
        try {
            String base = getDocumentsDir(topActivity).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Nullable
    private static File createUniqueFile(String filename, File baseDir) {
        // Example: if "a.jpg" exists, it tries "a(1).jpg", then "a(2).jpg" and so on. A name with
        // no dot, or with only a leading dot, gets the counter at the end, as in ".jpg(1)".
        File output = new File(baseDir, filename);
        if (output.exists()) {
            int dotSeperator = filename.lastIndexOf('.');
            String suffix = "";
            String name;
            if (dotSeperator > 0) {
                name = filename.substring(0, dotSeperator);
                suffix = filename.substring(dotSeperator);
            } else {
                name = filename;
            }
            int append = 0;
            while (output.exists()) {
                append++;
                filename = name + "(" + append + ")" + suffix;
                output = new File(baseDir, filename);
            }
        }

        try {
            // createNewFile returns false if the file already exists; any failure gives null.
            if (!output.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }

        return output;
    }

    private static File getDocumentsDir(Context ctx) {
        // All copies and processed images live in a "documents" folder inside the app cache
        // directory.
        File dir = new File(ctx.getCacheDir(), "documents");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Nullable
    private static String saveBitmap(@NonNull Bitmap bmp, PhotoOptions params, int quality) {
        Activity topActivity = ActivityNavigatorProxy.getInstance().getTopActivity();
        if (topActivity == null) {
            return null;
        }

        // Without a file name, output is JPEG with a random .jpg name. With one, the extension is
        // the given format, and the encoder is PNG or WEBP only for those names, JPEG otherwise.
        // Example: "receipt" with "png" becomes "receipt.png", or "receipt(1).png" if that name is
        // taken.
        String filename = TextUtils.isEmpty(params.getFileName()) ? UUID.randomUUID().toString().replace("-", "") + ".jpg" : params.getFileName() + "." + params.getFormat();
        File output = createUniqueFile(filename, getDocumentsDir(topActivity));
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (!TextUtils.isEmpty(params.getFileName())) {
            if ("png".equalsIgnoreCase(params.getFormat())) {
                compressFormat = Bitmap.CompressFormat.PNG;
            } else if ("webp".equalsIgnoreCase(params.getFormat())) {
                compressFormat = Bitmap.CompressFormat.WEBP;
            }
        }

        try (FileOutputStream fos = new FileOutputStream(output, false)) {

            // Quality is clamped to 0–100 before encoding, and the path is returned only when
            // compress reports success.
            boolean ok = bmp.compress(compressFormat, Math.max(0, Math.min(100, quality)), fos);

            fos.flush();
            if (ok) {
                return output.getAbsolutePath();
            }
        } catch (Exception e) {
            DriverLogger.getInstance().printError("saveBitmap error:" + e.getMessage());
        }
        return null;
    }
}
