/*
 * What a detect presenter asks of the capture page that hosts it: the card being captured, the
 * page's camera work (photo, clip, success animation), its tips, hints and dialogs, its tracking,
 * the geometry of its scan frame, the attempts left, its loading indicator and pages, and the end
 * of the card (a result, or an error). Written from the OCR presenter and its strategy, which reach it as host and business.
 */
package com.didi.safety.onesdk.business.detect;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import callback.HintCallback;
import callback.RecordCallback;
import callback.TakePhotoCallback;
import scan.ScanArea;

public interface DetectHost {
    GuideResponseResult.Card getConfig();

    /** The finished card's result, handed to the business. */
    JSONObject buildResult();

    boolean canRetry();

    /** No attempt is left for this card. */
    default boolean isRetryLimitReached() {
        return !canRetry();
    }

    BuryPoint getTracker();

    DialogHelper getDialogHelper();

    /** The part of a preview image inside the scan frame. */
    Bitmap cropBitmap(Bitmap bitmap);

    /** An NV21 preview frame as a bitmap, through JPEG at this quality (null for no frame). */
    default Bitmap nv21ToBitmap(byte[] nv21, int width, int height, int quality) {
        if (nv21 == null || width <= 0 || height <= 0) {
            return null;
        }
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), quality, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    void playSuccessAnimation(Animator.AnimatorListener listener);

    void startRecord(RecordCallback callback);

    void takePhoto(TakePhotoCallback callback);

    void showHint(HintCallback callback);

    void showTip(String tip, int code);

    /** Whether the box (x1, y1)-(x2, y2) of a width x height frame lies inside the scan frame. */
    boolean isInsideFrame(int width, int height, float x1, float y1, float x2, float y2);

    /** The box's area as a share of the scan frame's area. */
    float getAreaRatio(int width, int height, float x1, float y1, float x2, float y2);

    /** The loading indicator of the page. */
    DiSafetyLoading getLoading();

    /** The index of the card being captured in the run's cards. */
    int getCurrentCardIndex();

    /** Shows a page (a failure page) over the capture. */
    void showFragment(Fragment fragment);

    /** The scan rectangle and the view it lies in, in view pixels (null before layout). */
    ScanArea getScanArea();

    /** Shows the capture (or a picked picture) again on the page. */
    void refreshView();

    /** Ends the card with this error. */
    void finishWithError(ErrorCode errorCode, JSONObject data);
}
