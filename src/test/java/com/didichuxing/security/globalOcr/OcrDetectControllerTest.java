/*
 * Drives OcrDetectController directly with hand-built detection frames. setUp fills one card's
 * settings and creates the controller with a callback that stores its result in completed. It then
 * attaches the inner Host and Page and starts the controller. Several tests re-attach a subclassed
 * Host after start to watch a single call. Host hands out the shared card and cardResult and
 * computes inside-frame and area checks from box corners; Page records the status image Uri. Tests
 * compare completed with cardResult by identity and the status image with android.resource Uris of
 * drawables.
 */
package com.didichuxing.security.globalOcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.detect.DetectHost;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.globaldoorgod.GlobalDoorGodResultBean;
import com.didichuxing.alphaonesdk.databean.globaldoorgod.inner.DoorGodDetectBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import callback.HintCallback;
import callback.RecordCallback;
import callback.TakePhotoCallback;

/** The document capture judges each analysed frame by the card's settings and ends a good single shot with its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OcrDetectControllerTest {
    /**
     * Shared by Host.getConfig and Page.getCard, so a field a test changes, such as videoLength,
     * is what the controller reads.
     */
    private final GuideResponseResult.Card card = new GuideResponseResult.Card();
    /**
     * Returned by Host.buildResult and compared by identity, so it must reach the callback without
     * being copied.
     */
    private final JSONObject cardResult = new JSONObject();
    /**
     * Stays null until the controller's completion callback runs.
     */
    private JSONObject completed;
    private Uri statusImage;
    private OcrDetectController controller;

    @Before
    public void setUp() {
        OneSdkManager.init(RuntimeEnvironment.getApplication());
        OneSdkParam param = new OneSdkParam();
        param.locale = "en";
        OneSdkManager.setSdkParam(param);
        card.cardName = "MX_S1";
        card.cardImgDesc = "ID";
        card.algoType = 2;
        card.appAlgoModelList = "card_class";
        // The box built by frame has prob 0.95, above dectConf 0.5, and the standard box gives an
        // area ratio of 0.25, which lies between toFarScore 0.2 and toCloseScore 0.9.
        card.dectConf = 0.5f;
        card.toFarScore = 0.2f;
        card.toCloseScore = 0.9f;
        card.timeOut = 30000;
        controller = new OcrDetectController(result -> completed = result);
        controller.attach(new Host(), new Page());
        controller.start();
    }

    /**
     * Builds a result with one detection box at the given label and corners; quality_result is an
     * empty object by default, and one test sets it to null.
     */
    private static DetectResultBean frame(float label, float x1, float y1, float x2, float y2) {
        DoorGodDetectBean box = new DoorGodDetectBean();
        box.label = label;
        box.prob = 0.95f;
        box.x1 = x1;
        box.y1 = y1;
        box.x2 = x2;
        box.y2 = y2;
        DetectResultBean bean = new DetectResultBean();
        bean.globalDoorGodResultBean = new GlobalDoorGodResultBean();
        bean.globalDoorGodResultBean.detection_result = new DoorGodDetectBean[]{box};
        bean.globalDoorGodResultBean.quality_result = new GlobalDoorGodResultBean.QualityResult();
        return bean;
    }

    @Test
    public void aWellPlacedCardIsCapturedInOneShotAndHandedOn() {
        // A label-2 box from (10,10) to (60,60) in a 100 by 100 frame, with six zero bytes as
        // image data.
        controller.onDetectResult(frame(2, 10, 10, 60, 60), new byte[6], 100, 100);

        // Checked right after the call: Host plays the success animation synchronously, so
        // completion happens inside onDetectResult.
        assertTrue(completed == cardResult);
        assertEquals(Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.drawable.detect_success_1), statusImage);
    }

    @Test
    public void anotherCardClassIsRefusedWithTheErrorImage() {
        // This frame differs from the well-placed one only in its label, 5 instead of 2.
        controller.onDetectResult(frame(5, 10, 10, 60, 60), new byte[6], 100, 100);

        assertNull(completed);
        assertNotNull(statusImage);
        assertEquals(Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.drawable.detect_error_1), statusImage);
    }

    @Test
    public void aFrameWithoutQualityIsPassedOverAndTheNextGoodOneCaptured() {
        DetectResultBean bean = frame(2, 10, 10, 60, 60);
        // Without a quality result the frame must be skipped, neither ending the run nor
        // completing it.
        bean.globalDoorGodResultBean.quality_result = null;
        final ErrorCode[] ended = new ErrorCode[1];
        // Attaching again replaces the Host, so this one records any finishWithError call.
        controller.attach(new Host() {
            @Override
            public void finishWithError(ErrorCode errorCode, JSONObject data) {
                ended[0] = errorCode;
            }
        }, new Page());

        controller.onDetectResult(bean, new byte[6], 100, 100);
        assertNull(ended[0]);
        assertNull(completed);

        controller.onDetectResult(frame(2, 10, 10, 60, 60), new byte[6], 100, 100);
        assertNull(ended[0]);
        assertTrue(completed == cardResult);
    }

    @Test
    public void goodFramesWhileTheRecorderStartsAskForOneClipOnly() {
        // A videoLength of 3 makes a good frame ask for a recording; this Host counts the request
        // but never calls back, so the recorder stays in its starting state.
        card.videoLength = 3;
        final int[] clips = new int[1];
        controller.attach(new Host() {
            @Override public void startRecord(RecordCallback callback) { clips[0]++; }
        }, new Page());

        controller.onDetectResult(frame(2, 10, 10, 60, 60), new byte[6], 100, 100);
        controller.onDetectResult(frame(2, 10, 10, 60, 60), new byte[6], 100, 100);

        // The second good frame arrives while the recorder is still starting and must not ask
        // again.
        assertEquals(1, clips[0]);
    }

    @Test
    public void aManualPhotoWithAGoodClipIsHandedOn() {
        card.videoLength = 3;
        final RecordCallback[] recorder = new RecordCallback[1];
        controller.attach(new Host() {
            // takePhoto answers at once with an empty PhotoResult, and startRecord keeps the
            // callback and reports the start straight away.
            @Override public void takePhoto(TakePhotoCallback callback) { callback.onPhotoTaken(new capture.PhotoCapture.PhotoResult()); }
            @Override public void startRecord(RecordCallback callback) { recorder[0] = callback; callback.onStartRecord(); }
        }, new Page());

        // A manual photo first, then a good frame, then the clip ends; only finishing the clip
        // completes the run.
        controller.onTakePhoto();
        controller.onDetectResult(frame(2, 10, 10, 60, 60), new byte[6], 100, 100);
        recorder[0].onRecordFinished(new safety.callback.CaptureCallback.CaptureResult());

        assertTrue(completed == cardResult);
    }

    /**
     * Most methods do nothing. playSuccessAnimation calls onAnimationEnd with null at once, which
     * keeps the success path synchronous.
     */
    private class Host implements DetectHost {
        @Override public GuideResponseResult.Card getConfig() { return card; }
        @Override public JSONObject buildResult() { return cardResult; }
        @Override public boolean canRetry() { return true; }
        @Override public BuryPoint getTracker() { return new BuryPoint(new BuryPoint.Builder()); }
        @Override public DialogHelper getDialogHelper() { return new DialogHelper(null, null); }
        @Override public Bitmap cropBitmap(Bitmap bitmap) { return bitmap; }
        @Override public void playSuccessAnimation(Animator.AnimatorListener listener) { listener.onAnimationEnd(null); }
        @Override public void startRecord(RecordCallback callback) { }
        @Override public void takePhoto(TakePhotoCallback callback) { }
        @Override public void showHint(HintCallback callback) { }
        @Override public void showTip(String tip, int code) { }
        /**
         * True when the box lies within 0..w and 0..h; the box from (10,10) to (60,60) in 100 by
         * 100 passes.
         */
        @Override public boolean isInsideFrame(int w, int h, float x1, float y1, float x2, float y2) {
            return x1 >= 0 && y1 >= 0 && x2 <= w && y2 <= h;
        }
        @Override public float getAreaRatio(int w, int h, float x1, float y1, float x2, float y2) {
            // Box area over frame area: (60-10)*(60-10)/(100*100) = 2500/10000 = 0.25.
            return (x2 - x1) * (y2 - y1) / (w * h);
        }
        /**
         * Loading and scan area are null here.
         */
        @Override public com.didichuxing.dfbasesdk.utils.DiSafetyLoading getLoading() { return null; }
        @Override public int getCurrentCardIndex() { return 0; }
        @Override public void showFragment(androidx.fragment.app.Fragment fragment) { }
        @Override public scan.ScanArea getScanArea() { return null; }
        @Override public void refreshView() { }
        @Override public void finishWithError(ErrorCode errorCode, JSONObject data) { }
    }

    /**
     * Auto capture is always on; only setStatusImage records anything.
     */
    private class Page implements DetectView {
        @Override public GuideResponseResult.Card getCard() { return card; }
        @Override public boolean isAutoCapture() { return true; }
        @Override public void setCaptureButtonVisible(boolean visible) { }
        @Override public void setFrameVisible(boolean visible) { }
        @Override public void setFrameUrl(String url) { }
        @Override public void setOutlineUrl(String url) { }
        @Override public void setStatusImage(Uri uri) { statusImage = uri; }
        @Override public void showConfirmPage() { }
    }
}
