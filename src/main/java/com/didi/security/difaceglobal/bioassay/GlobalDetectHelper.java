/*
 * Runs one face-liveness session frame by frame. processFrame takes each engine result and, by
 * mode, hands it to a plain detection handler, an action handler, a color-wait handler or a
 * mirror-frame handler. The handlers share counters (detectCount, flag histograms,
 * faceErrorCount), status fields, capped pools of best frames and feature vectors, and they report
 * each stage change through DetectCallback2 and the presenter's reporting. In mode 10 the stages
 * chain: passing frames up to mirrorDetectCount, then the action sequence, then a one-frame color
 * wait, then mirror frames up to detectCountMax, which ends in reportResult. Instances come only
 * from GlobalDetectHelperBuilder.build, which derives the frame limits, and reset or onResume
 * restarts the session.
 */
package com.didi.security.difaceglobal.bioassay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BasePresenter;
import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didi.safety.onesdk.manager.DetectManager;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.AccessAlgoModelUtil;
import com.didi.safety.onesdk.util.OneSdkConstants;
import com.didi.security.difaceglobal.guide.GlobalFaceGuideResponse;
import com.didichuxing.alphaonesdk.AlphaDetectEngine;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import handler.HandlerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds all the state of one session in plain mutable fields shared by the handlers. Only
 * detectCount, detectPaused and the frame lists use concurrent types.
 */
public class GlobalDetectHelper implements LifecycleObserver {
    /**
     * Values of colorfulFaceStatus in mode 4. It stays 0 while handleColorful waits for
     * consecutive passing frames, and becomes 1 once mirror collection runs.
     */
    private final int statusIdle = 0;
    private final int statusRunning = 1;
    /**
     * 闪光活体状态
     */
    private int colorfulFaceStatus = statusIdle;

    /**
     * Values of livenessColorfulStatus in mode 10. processFrame sends 0 and 1 to handleBioFrame (1
     * meaning actions are running), 2 to handleColorful with a one-frame wait, and 3 to
     * handleMirrorFrame. resetStatus writes statusIdle, which is also 0.
     */
    private final int statusDone = 0;
    private final int statusWaiting = 1;
    private final int statusRetry = 2;
    private final int statusFailed = 3;
    private int livenessColorfulStatus = statusDone;
    /**
     * Read once in the constructor. When present, each action report also carries its offset and
     * ratio fields.
     */
    private GlobalFaceGuideResponse.Steady steadyGuide;

    /**
     * Chooses what scoreOf ranks by. The constructor overwrites this default.
     */
    private boolean useAttackScore = true;

    public static class DetectConfig {
        public float scoreThreshold = 0.5f;
        // 命中这些标志位时按炫彩错误处理
        public int[] errorFlags = new int[]{0, 15, 16, 17};
        public float primaryRatio = 0.2f;
        public float secondaryRatio = 0.15f;
        public float tertiaryRatio = 0.15f;
        public int maxCount = 3;
        public int minCount = 0;
        /**
         * Number of consecutive passing frames that mode 4 needs in handleColorful before the
         * color stage starts. Mode 10 passes 1 instead.
         */
        public int colorWaitCount = 5;
        public String label = "";

        /**
         * Scans errorFlags one by one and returns false when the array is null. With the defaults,
         * flag 16 gives true and flag 4 gives false.
         */
        public boolean isErrorFlag(int flag) {
            if (this.errorFlags != null) {
                for (int i : this.errorFlags) {
                    if (i == flag) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private DetectConfig detectConfig;

    /**
     * In modes 4 and 10, build sets detectCountMax to colorCount times framesPerColor. With the
     * default single color, that is just framesPerColor mirror frames.
     */
    public static class FrameOptions {
        public String[] colors = new String[]{"#FFFFFFFF"};
        public int[] colorValues = new int[]{-1};
        public int colorCount = 1;
        // 每个颜色处理的帧数
        public int framesPerColor = ApolloHolder.getDelayFrame() + 5;
    }

    /**
     * Receives every stage event. Several call sites invoke it without a null check, so
     * setCallback must run before frames arrive.
     */
    public interface DetectCallback2 {
        void onStart();

        void onFaceError(int flag);

        void onWrongAction(int flag);

        void onFlagChange(int flag);

        void onResult(int passCount, List<DetectFrame> frameList, List<DetectFrame> frameList2, List<DetectFrame> colorfulFrames, DetectFrame bestFrame, List<float[]> frameFeature);

        void onFaceErrorReset(int flag);

        void onReset();

        void onProgress(int progress, int currentCount);

        void onProgressPercent(int progress);

        void onTimeout();

        void onDetectPassed();

        void onActionChange(int currentAction, int nextAction, int currentIndex, int total);

        void onFrameFlag(int flag);

        void onActionFlag(int flag);

        void onColorfulStart();
    }

    /**
     * The owning detector, which supplies the presenter, the host UI helper, the guide response
     * and the light value.
     */
    private GlobalFaceBioAssayDetector builder;   // faceDetector
    /**
     * Checked in modes 1, 4, 7 and 10 before frames are counted; while true, those frames are
     * skipped.
     */
    private AtomicBoolean detectPaused;
    private float minScaleFactor = 1;

    private float maxScaleFactor = 3;

    /**
     * In modes 1 and 7, a passing frame with quality above this floor, once past minDetectCount,
     * ends detection early.
     */
    private float qualityFloor = 1f;
    /**
     * 超时时间
     */
    private long timeoutBase = 2000;

    /**
     * Shared by handleFaceError and handleColorfulError, and cleared to 0 by each passing frame
     * through onDetectPassed.
     */
    private int faceErrorCount = 0;

    /**
     * An error acts only when the counter already equals this limit. With 3, errors one to three
     * raise the counter and the fourth error in a row triggers the reset.
     */
    private int faceErrorLimit = 3;

    private int stepMode = 1;

    private int intervalMillis = 1000;

    private int zeroCount = 0;

    /**
     * Cap on mainFrames. With 1, the list keeps only the single highest-quality frame.
     */
    private int maxFrames = 1;

    /**
     * Cap on secondaryFrames, set through setRetryCount.
     */
    private int maxRetries = 3;

    /**
     * Base of the build formulas. It falls back to 30 when not positive.
     */
    private int frameCount;

    /**
     * In modes 1 and 7, reaching it stops detection. In modes 4 and 10 it is the number of counted
     * mirror frames that ends the session.
     */
    private int detectCountMax; // 检测帧数

    /**
     * Number of passing frames that must be exceeded before the quality shortcut in modes 1 and 7
     * can fire.
     */
    private int minDetectCount;

    /**
     * Divisor in the build formulas. build replaces values larger than frameCount with 3.
     */
    private int splitCount; // 拆分数量
    /**
     * 攻击分数
     */
    private double attackThreshold = 0;
    /**
     * 质量分数
     */
    private double qualityThreshold = 0;

    /**
     * Takes OneSdkConstants states. The idle state makes the handlers ignore action flags 8 to 11,
     * and the timeout state makes processFrame ignore every frame until reset.
     */
    private int status = OneSdkConstants.stateIdle;

    private int passCount = 0;

    private int lastRandomIndex = -1;

    /**
     * Selects routing in processFrame. Only 1, 2, 4, 5, 7 and 10 are handled; any other mode
     * ignores frames after the timeout checks.
     */
    private int mode = 0;

    /**
     * Null until the first frame. Creating it also posts timeoutRunnable, and resetStatus only
     * zeroes it, so the runnable is posted once per instance.
     */
    private AtomicInteger detectCount;

    /**
     * Codes of the expected actions. A frame with flag f matches code f - 7, so the default {2, 3}
     * expects flag 9 and then flag 10.
     */
    private int[] actionSequence = new int[]{2, 3};

    /**
     * Exact pass count at which mode 2 and mode 10's first stage start the actions. build derives
     * it.
     */
    private int mirrorDetectCount = 30;

    /**
     * Size of the feature pool. 0 turns feature collection off in every handler.
     */
    private int featureCacheSize = 0;

    private DetectCallback2 callback;

    /**
     * Frame pools are created lazily in collectFrame as copy-on-write lists. Later resets clear
     * them but never null them.
     */
    private List<DetectFrame> mainFrames;

    private List<DetectFrame> secondaryFrames;

    private List<DetectFrame> tertiaryFrames;

    /**
     * In modes 4 and 10, one mirror frame out of every singleFrameCount counted frames, tagged
     * with its color and light value.
     */
    private List<DetectFrame> colorFrames;

    /**
     * Highest-scoring frame seen while mode 10's actions run. Only mode 10 passes it to onResult.
     */
    private DetectFrame bestFrame;

    /**
     * Parallel to featureScores. Index i in both lists describes the same frame.
     */
    private List<float[]> featureList;

    private ArrayList<Float> featureScores;

    /**
     * Sized 18 so flags 0 to 17 index it directly.
     */
    private int[] actionFlagCounts = new int[18];

    /**
     * Sized 19; countFlag uses the last slot for flag -1.
     */
    private int[] flagCounts = new int[19];

    /**
     * -1 until the first action starts. After that it points at the expected action, and equals
     * the sequence length once all actions are done.
     */
    private int actionIndex = -1;

    /**
     * Whole-session limit in seconds, measured from the first frame; 0 disables it.
     */
    private int timeoutSeconds = 0;
    /**
     * 超时时间（毫秒）
     */
    private int timeoutMillis = 10000;
    /**
     * First argument of every notifyActionState call. startLivenessAction switches it to 2 for
     * mode 5.
     */
    private int sequenceMode = 1;

    /**
     * -1 until the first frame. It feeds the session timeout, take_time and reportStart.
     */
    private long startTimeMillis = -1;

    /**
     * Start of the current action window for checkActionTimeout. It is renewed each time an action
     * matches, so every action gets its own window.
     */
    private long actionStartMillis = -1;

    /**
     * Posted 20 s after the first frame and only sends a tracking event. The first passing frame
     * or onPause removes it before then.
     */
    private Runnable timeoutRunnable = new Runnable() { // 任务
        @Override
        public void run() {
            OmegaSDKAdapter.trackEvent("tech_sstg_onesdk_frame_unavailable", OneSdkManager.buildCommonParams(null));
        }
    };

    /**
     * Flag of the previous frame, set at the end of each handler so notifyFlagChange can drop
     * repeats.
     */
    private int lastFlag = -1;

    /**
     * Holds the latest frame while mainFrames is empty, so getPrimaryFrame has something to return
     * before any frame passes. It keeps the caller's byte array by reference.
     */
    private DetectFrame fallbackFrame;

    private FrameOptions frameOptions;


    /**
     * Private, so instances come only through the builder. It reads getGuideResponse().steady
     * without a null check, so the detector's guide response must exist.
     */
    private GlobalDetectHelper(GlobalFaceBioAssayDetector detector) {
        builder = detector;
        steadyGuide = builder.getGuideResponse().steady;
        detectPaused = new AtomicBoolean(false);
        minScaleFactor = 1;
        maxScaleFactor = 3;
        qualityFloor = 1f;
        timeoutBase = 2000;
        faceErrorCount = 0;
        faceErrorLimit = 3;
        stepMode = 1;
        intervalMillis = 1000;
        zeroCount = 0;
        maxFrames = 1;
        maxRetries = 3;
        attackThreshold = 0;
        qualityThreshold = 0;
        passCount = 0;
        lastRandomIndex = -1;
        mode = 0;
        actionSequence = new int[]{2, 3};
        mirrorDetectCount = 30;
        featureCacheSize = 0;
        actionFlagCounts = new int[18];
        flagCounts = new int[19];
        timeoutSeconds = 0;

        // Decides whether scoreOf ranks frames by attack score or by quality score.
        useAttackScore = AccessAlgoModelUtil.hasOcrLocalModel();
    }

    public int[] getFlagCounts() {
        return flagCounts;
    }

    /**
     * Returns the best stored frame when one exists, otherwise the latest raw frame, and null if
     * no frame has arrived yet.
     */
    public DetectFrame getPrimaryFrame() {
        return mainFrames != null && mainFrames.size() > 0 ? mainFrames.get(0) : fallbackFrame;
    }

    public int[] getActionFlagCounts() {
        return actionFlagCounts;
    }

    /**
     * Callers must advance actionIndex before calling, because the callback reports the index of
     * the action now expected.
     */
    private void changeAction(int currentAction, int nextAction) {
        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->changeAction:").appendLog("current=").appendInt(currentAction).appendLog(",next=").appendInt(nextAction);
        }
        AlphaDetectEngine.getInstance().notifyActionState(sequenceMode, 1, nextAction);
        callback.onActionChange(currentAction, nextAction, actionIndex, actionSequence.length);
    }

    /**
     * Entry point for every engine result. The steps run in order: timeout gate, start time,
     * first-frame setup, fallback frame, session timeout, then dispatch by mode.
     */
    public void processFrame(DiFaceResultBean result, byte[] imgData, int width, int height, DetectResultBean.Extra extra) {
        // Once timed out, frames are ignored until reset puts the status back to idle.
        if (status == OneSdkConstants.stateTimeout) {
            return;
        }
        if (startTimeMillis < 0) {
            startTimeMillis = System.currentTimeMillis();
        }

        // The null check marks the first frame, which arms the 20 s runnable and creates the
        // counter that onDetectPassed needs.
        if (detectCount == null) {
            HandlerHolder.getMainHandler().postDelayed(timeoutRunnable, 20000L);
            detectCount = new AtomicInteger(0);
        }

        if (mainFrames == null || mainFrames.size() == 0) {
            if (fallbackFrame == null) {
                fallbackFrame = new DetectFrame();
            }
            fallbackFrame.imageData = imgData;
            fallbackFrame.frameWidth = width;
            fallbackFrame.frameHeight = height;
            fallbackFrame.resultExtra = extra;
        }
        // For example, with timeoutSeconds 15 the session times out on the first frame that
        // arrives more than 15000 ms after startTimeMillis.
        if (timeoutSeconds != 0 && System.currentTimeMillis() - startTimeMillis > timeoutSeconds * 1000) {
            if (isDebugLog()) {
                OneSdkManager.getLogBuilder().appendLog("->actionTimeout:").appendLog("currentStatus=").appendInt(status);
            }
            this.status = OneSdkConstants.stateTimeout;
            //timeout
            callback.onTimeout();
            return;
        }
        // Modes 1 and 7 stop counting once the count equals detectCountMax, which the quality
        // shortcut can reach at once.
        if (mode == 1 || mode == 7) {
            if (detectCount.get() != detectCountMax && !detectPaused.get()) {
                handleLivenessFrame(result, imgData, width, height, extra);
            }
        } else if (mode == 2 || mode == 5) {
            handleLivenessFrame(result, imgData, width, height, extra);
        } else if (mode == 4) {
            // Mode 4 first waits for colorWaitCount passing frames, then collects mirror frames
            // until detectCountMax is reached.
            if (colorfulFaceStatus == 0) {
                handleColorful(result, imgData, width, height, extra, detectConfig.colorWaitCount);
            } else {
                if (detectCount.get() < detectCountMax && !detectPaused.get()) {
                    handleMirrorFrame(result, imgData, width, height, extra);
                }
            }
        } else if (mode == 10) {
            // Mode 10 stages: 0 and 1 mean passing frames and actions, 2 means a one-frame color
            // wait, and 3 means mirror collection.
            if(livenessColorfulStatus == 0 || 1 == livenessColorfulStatus){
                handleBioFrame(result, imgData, width, height, extra);
            }else if(2 == livenessColorfulStatus){
                handleColorful(result, imgData, width, height, extra, 1);
            }else{
                if (detectCount.get() < detectCountMax && !detectPaused.get()) {
                    handleMirrorFrame(result, imgData, width, height, extra);
                }
            }
        }
    }

    private boolean isDebugLog(){
        return OneSdkManager.isGlobalFaceLivenessPlan();
    }

    /**
     * Handles mode 10's first two stages. It counts every flag through countFlag, starts the
     * actions at mirrorDetectCount passes, and after the last action hands over to the color stage
     * through finishAction.
     */
    private void handleBioFrame(DiFaceResultBean result, byte[] imgData, int width, int height, DetectResultBean.Extra extra) {
        int flag = result.face_flag;
        countFlag(flag);
        switch (flag) {
            case -1:
                HandlerHolder.getMainHandler().removeCallbacks(timeoutRunnable);
                onDetectPassed();
                // Exact equality, so the action stage starts only on the pass that makes the count
                // equal mirrorDetectCount.
                if (detectCount.get() == mirrorDetectCount) {
                    onMirrorSuccess();
                }
                // While livenessColorfulStatus is 1, collectFrame also updates bestFrame.
                collectFrame(result, imgData, width, height, extra);
                if (featureCacheSize > 0) {
                    addFeature(result.feature, result.attack_score);
                }
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 15:
            case 16:
                if (callback != null) {
                    callback.onFrameFlag(flag);
                }
                // Errors matter only while actions run. When handleColorfulError resets the
                // session, the timeout check is skipped.
                if (status == OneSdkConstants.stateRunning && !handleColorfulError(flag)) {
                    checkActionTimeout();
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 12:
            case 13:
            case 14:
            case 17:
                if (callback != null) {
                    callback.onFrameFlag(flag);
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                // Action flags are ignored until onMirrorSuccess sets the action state.
                if (status == OneSdkConstants.stateIdle) {
                    return;
                }
                if (actionIndex < 0) {
                    actionIndex = 0;
                }
                // Both conditions are needed: the frame must carry action_label 1 and its flag
                // minus 7 must equal the expected code. With {2, 3} and actionIndex 0, flag 9
                // matches.
                if (result.action_label == 1 && result.face_flag - 7 == actionSequence[actionIndex]) {
                    reportAction();

                    actionStartMillis = System.currentTimeMillis();
                    AlphaDetectEngine.getInstance().notifyActionState(sequenceMode, 0, actionSequence[actionIndex]);
                    if (actionIndex == actionSequence.length - 1) {
                        // actionIndex += 1 runs before the call, so the callback gets the sequence
                        // length (2 for {2, 3}) as the index. finishAction then moves to the color
                        // stage.
                        callback.onActionChange(actionSequence[actionIndex], 5, actionIndex += 1, actionSequence.length);
                        finishAction();
                    } else {
                        // Arguments are evaluated left to right: the first reads the current
                        // action, then actionIndex is advanced and the second reads the next one.
                        changeAction(actionSequence[actionIndex], actionSequence[actionIndex += 1]);
                    }
                } else {
                    // A wrong action is reported but does not reset anything; only the action
                    // window can end it, through a timeout.
                    callback.onWrongAction(result.face_flag - 7);
                    checkActionTimeout();
                }
                break;
            default:
                // Any other flag, including negatives other than -1, only raises a change event
                // when it differs from the previous frame's flag.
                notifyFlagChange(flag);
                break;
        }
        lastFlag = flag;
    }

    /**
     * Handles modes 1, 2, 5 and 7. It counts flags by hand instead of through countFlag: passing
     * frames go to flagCounts[15], and flags it does not list are only remembered in lastFlag.
     */
    private void handleLivenessFrame(DiFaceResultBean result, byte[] imgData, int width, int height, DetectResultBean.Extra extra) {
        int flag = result.face_flag;
        switch (flag) {
            case -1:
                if (flagCounts != null && flagCounts.length > 15) {
                    flagCounts[15]++;
                }
                HandlerHolder.getMainHandler().removeCallbacks(timeoutRunnable);
                onDetectPassed();
                if (mode == 1 || mode == 7) {
                    // Shortcut example: with minDetectCount 10, pass number 11 whose quality
                    // exceeds qualityFloor sets the count to detectCountMax. startLivenessAction
                    // then ends modes 1 and 7 at once.
                    if (detectCount.get() > minDetectCount && result.quality_score > qualityFloor) {
                        detectCount.getAndSet(detectCountMax);
                    }
                    notifyProgressPercent();
                    if (detectCount.get() == detectCountMax) {
                        startLivenessAction();
                    }
                }

                if (mode == 2 && detectCount.get() == mirrorDetectCount) {
                    startLivenessAction();
                }

                // Mode 5 calls startLivenessAction on every passing frame. Each call reports the
                // start again, calls onStart and restarts the action window; the actionIndex guard
                // keeps the first action from being re-announced.
                if (mode == 5) {
                    startLivenessAction();
                }
                collectFrame(result, imgData, width, height, extra);
                if (featureCacheSize > 0) {
                    addFeature(result.feature, result.attack_score);
                }
                break;

            case 0:
            case 1:
            case 2:
            case 3:
                if (flagCounts != null && flagCounts.length > flag) {
                    flagCounts[flag]++;
                }
                actionFlagCounts[flag]++;
                // While actions run, face errors only notify and check the action window; they
                // never count toward a reset.
                if (status == OneSdkConstants.stateRunning) {
                    checkActionTimeout();
                    if (callback != null) {
                        callback.onFaceError(flag);
                    }
                    return;
                }
                // Before actions start, face errors count toward the limit in handleFaceError,
                // which then calls resetStatus.
                handleFaceError(flag);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (flagCounts != null && flagCounts.length > flag) {
                    flagCounts[flag]++;
                }
                actionFlagCounts[flag]++;
                notifyFaceFlag(flag);//0-7
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                if (flagCounts != null && flagCounts.length > flag) {
                    flagCounts[flag]++;
                }
                if (status == OneSdkConstants.stateIdle || actionIndex >= actionSequence.length) {
                    return;
                }
                // Only mode 5 keeps collecting frames and features during actions.
                if (mode == 5) {
                    collectFrame(result, imgData, width, height, extra);
                    if (featureCacheSize > 0) {
                        addFeature(result.feature, result.attack_score);
                    }
                }
                if (actionIndex < 0) {
                    actionIndex = 0;
                }
                if (result.action_label == 1 && result.face_flag - 7 == actionSequence[actionIndex]) {
                    reportAction();

                    actionStartMillis = System.currentTimeMillis();
                    AlphaDetectEngine.getInstance().notifyActionState(sequenceMode, 0, actionSequence[actionIndex]);
                    if (actionIndex == actionSequence.length - 1) {
                        callback.onActionChange(actionSequence[actionIndex], 5, actionIndex += 1, actionSequence.length);
                        // In this handler, the last matched action ends the session directly.
                        reportResult();
                    } else {
                        changeAction(actionSequence[actionIndex], actionSequence[actionIndex += 1]);
                    }
                } else {
                    callback.onWrongAction(result.face_flag - 7);
                    checkActionTimeout();
                }
                break;
            case 12:
                if (flagCounts != null && flagCounts.length > flag) {
                    flagCounts[flag]++;
                }
                // Flags 12 to 14 are stored in actionFlagCounts slots 8 to 10, and in their own
                // slots in flagCounts.
                actionFlagCounts[8]++;
                notifyFaceFlag(flag);
                break;
            case 13:
                if (flagCounts != null && flagCounts.length > flag) {
                    flagCounts[flag]++;
                }
                actionFlagCounts[9]++;

                notifyFlagChange(flag);
                break;
            case 14:
                if (flagCounts != null && flagCounts.length > flag) {
                    flagCounts[flag]++;
                }
                actionFlagCounts[10]++;

                notifyFlagChange(flag);
                break;
        }
        lastFlag = flag;
    }

    /**
     * Ends mode 10's actions. Status 2 makes processFrame route to handleColorful, the idle state
     * blocks action flags, and the zeroed count restarts mirror counting.
     */
    private void finishAction() {
        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->actionDone:").appendLog("currentStatus=").appendInt(status).appendLog(",livenessColorfulFaceStatus=").appendInt(livenessColorfulStatus).appendLog(",detectCount=").appendInt(detectCount != null ? detectCount.get() : 0);
        }
        livenessColorfulStatus = statusRetry;
        status = OneSdkConstants.stateIdle;
        if (detectCount != null) {
            detectCount.set(0);
        }
        builder.getPresenter().prepareModels(new String[]{DetectModel.DiFaceBioModelType.type()});
    }

    /**
     * Called when mode 10's bio stage reaches mirrorDetectCount. reportStart always runs; only
     * mode 10 also starts the actions, requests the liveness model and sets status 1 so bestFrame
     * tracking begins.
     */
    private void onMirrorSuccess() {
        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->mirrorSuccess:").appendLog("mirrorDetectCount=").appendInt(mirrorDetectCount);
        }

        reportStart();
        if (mode == 10) {
            //bio模式成功就进入liveness模式
            if (isDebugLog()) {
                OneSdkManager.getLogBuilder().appendLog("->startAction:").appendLog("currentStatus=").appendInt(status).appendLog(",livenessColorfulFaceStatus=").appendInt(livenessColorfulStatus);
            }
            builder.getPresenter().getBuryPoint().reportDetectStart(mode, actionSequence);
            status = OneSdkConstants.stateRunning;
            actionStartMillis = System.currentTimeMillis();
            callback.onStart();
            // actionIndex is -1 on a fresh session, so the first action is announced with 0 as the
            // previous action.
            if (actionIndex < 0) {
                actionIndex += 1;
                changeAction(0, actionSequence[actionIndex]);
            }

            builder.getPresenter().prepareModels(new String[]{DetectModel.DiFaceLivenessModelType.type()});
            livenessColorfulStatus = statusRunning;
        }
    }

    /**
     * Finishes mirror collection by showing full progress, sending UI state 4 and delivering the
     * result.
     */
    private void finishMirror() {
        builder.updateActionProgress(-1, 100);
        BasePresenter presenter = builder.getPresenter();
        if (presenter != null) {
            presenter.updateProgress(-1);
        }
        builder.getHost().getUiHelper().sendState(4, null);
        reportResult();
    }

    /**
     * Relies on detectCount being non-null, which processFrame guarantees before any handler runs.
     */
    private void onDetectPassed() {
        faceErrorCount = 0;
        detectCount.addAndGet(1);
        if (callback != null) {
            callback.onDetectPassed();
        }
    }

    /**
     * Modes 1 and 7 finish here. Modes 2 and 5 switch to the action state, announce the first
     * action once and request the liveness model.
     */
    private void startLivenessAction() {
        reportStart();
        if (mode == 1 || mode == 7) {
            reportResult();
        } else if (mode == 2 || mode == 5) {
            builder.getPresenter().getBuryPoint().reportDetectStart(mode, actionSequence);
            OneSdkManager.lastTimestamp = OneSdkConstants.maxProgress;
            if (mode == 5) {
                sequenceMode = 2;
            }
            status = OneSdkConstants.stateRunning;
            actionStartMillis = System.currentTimeMillis();
            callback.onStart();
            if (actionIndex < 0) {
                actionIndex += 1;
                changeAction(0, actionSequence[actionIndex]);
            }
            builder.getPresenter().prepareModels(new String[]{DetectModel.DiFaceLivenessModelType.type()});
        }
    }

    /**
     * Returns true only when it has reset the whole session; the caller then skips its timeout
     * check. It uses the same limit and counter as handleFaceError.
     */
    private boolean handleColorfulError(int flag) {
        if (faceErrorCount == faceErrorLimit) {
            if (isDebugLog()) {
                OneSdkManager.getLogBuilder().appendLog("->colorfulFaceError:").appendLog("faceErrorCount=").appendInt(faceErrorCount);
            }
            faceErrorCount = 0;
            reset();
            if (callback != null) {
                callback.onFaceErrorReset(0);
            }
            return true;
        } else {
            faceErrorCount += 1;
        }
        return false;
    }

    /**
     * Same counting as handleColorfulError, but at the limit it calls only resetStatus, keeping
     * the status, times and actionIndex, and reports the flag that triggered it.
     */
    private void handleFaceError(int flag) {
        if (faceErrorCount == faceErrorLimit) {
            if (isDebugLog()) {
                OneSdkManager.getLogBuilder().appendLog("->faceError:").appendLog("faceErrorCount=").appendInt(faceErrorCount);
            }
            faceErrorCount = 0;
            //reset
            resetStatus();
            if (callback != null) {
                callback.onFaceError(flag);
            }
        } else {
            faceErrorCount += 1;
        }
    }

    /**
     * Times only the current action window. On expiry it reports with the current action code, so
     * actionIndex must already be valid, and it sets the timeout state so processFrame drops later
     * frames.
     */
    private void checkActionTimeout() {
        if (actionIndex >= actionSequence.length) {
            return;
        }
        long timeInterval = System.currentTimeMillis() - actionStartMillis;
        if (timeInterval >= timeoutMillis) {
            if (isDebugLog()) {
                OneSdkManager.getLogBuilder().appendLog("->actionTimeout:").appendLog("currentStatus=").appendInt(status);
            }
            if (steadyGuide != null) {
                builder.getPresenter().getBuryPoint().
                        reportActionWithGuide(100001, null, mode,
                                actionSequence[actionIndex], actionStartMillis,
                                System.currentTimeMillis(), steadyGuide.isNeedOffset,
                                steadyGuide.offsety, steadyGuide.maxRatios,
                                steadyGuide.minRatios, steadyGuide.satisfyRatios);
            } else {
                builder.getPresenter().getBuryPoint().
                        reportAction(100001, null, mode,
                                actionSequence[actionIndex], actionStartMillis, System.currentTimeMillis());
            }
            status = OneSdkConstants.stateTimeout;
            callback.onTimeout();
        }
    }

    /**
     * Counts mirror frames in mode 4 and in mode 10's last stage. Onlyframes without an error flag
     * whose tag matches the session count toward detectCountMax.
     */
    private void handleMirrorFrame(DiFaceResultBean result, byte[] imgData, int width, int height,DetectResultBean.Extra extra) {
        int flag = result.face_flag;
        if (callback != null) {
            callback.onFrameFlag(flag);
        }
        countFlag(flag);
        // Features are gathered from passing frames before any error or tag check.
        if (flag == -1 && featureCacheSize > 0) {
            addFeature(result.feature, result.attack_score);
        }
        // Error flags come from detectConfig (0, 15, 16 and 17 by default). They feed
        // handleColorfulError, and passing mirror frames never clear that counter.
        if (detectConfig.isErrorFlag(flag)) {
            handleColorfulError(flag);
        } else {
            // Progress is reported before the tag check, so a dropped frame still triggers a
            // progress call.
            notifyProgress();
            DetectManager detectManager = OneSdkManager.getCurrentSession();
            if(detectManager != null){
                String sessionTag = detectManager.getEngineInfo();
                // When a session exists, a frame whose extra tag differs from the session's engine
                // info is dropped without counting. A missing extra or a missing tag counts as a
                // mismatch.
                if(extra == null || extra.tag == null || !extra.tag.equals(sessionTag)){
                    if(isDebugLog()){
                        OneSdkManager.getLogBuilder().appendLog("->dirtyFrame:")
                                .appendLog("frame=").appendInt(imgData != null ? imgData.hashCode() : 0)
                                .appendLog(",tag=").appendLog(extra != null ? extra.tag : null)
                                .appendLog(",destTag=").appendLog(sessionTag)
                                .appendLog(",detectCount=").appendInt(detectCount.get())
                                .appendLog(",status=").appendInt(livenessColorfulStatus);
                    }
                    return;
                }
            }
            // The count is raised before collectFrame so its modulo test sees this frame's number.
            detectCount.addAndGet(1);
            collectFrame(result, imgData, width, height, extra);
            if (detectCount.get() == detectCountMax) {
                //镜像帧处理完毕
                finishMirror();
            }
        }
    }

    /**
     * 收集图片
     *
     * @param result
     * @param imgData
     * @param width
     * @param height
     * @param extra
     */
    private void collectFrame(DiFaceResultBean result, byte[] imgData, int width, int height, DetectResultBean.Extra extra) {
        // Each stored frame keeps the caller's image array by reference.
        DetectFrame detectFrame = new DetectFrame();
        detectFrame.posX = result.quality_score;
        detectFrame.posY = result.attack_score;
        detectFrame.imageData = imgData;
        detectFrame.frameWidth = width;
        detectFrame.frameHeight = height;
        detectFrame.resultExtra = extra;
        if (mainFrames == null) {
            mainFrames = new CopyOnWriteArrayList<>();
        }
        // Once the pool is full, the new frame replaces the lowest-quality one only if its quality
        // is strictly higher.
        if (mainFrames.size() < maxFrames) {
            mainFrames.add(detectFrame);
        } else {
            replaceLowestQuality(detectFrame, mainFrames);
        }

        // Modes 4 and 10 never fill secondaryFrames, because this branch returns before that step.
        if (mode == 4 || mode == 10) {
            if(livenessColorfulStatus == 1){
                // bestFrame changes only for a strictly higher scoreOf, so on a tie the earlier
                // frame stays.
                if(bestFrame == null || scoreOf(detectFrame) > scoreOf(bestFrame)) {
                    bestFrame = detectFrame;
                }
            }else {
                if(1 == colorfulFaceStatus || 3 == livenessColorfulStatus) {
                    // Sampling example: with singleFrameCount 8 and detectCountMax 24, counts 8,
                    // 16 and 24 each add one color frame.
                    if(detectCount.get() > 0 && detectCount.get() % singleFrameCount == 0) {
                        if (colorFrames == null) {
                            colorFrames = new CopyOnWriteArrayList<>();
                        }
                        // Keeps only the text after the first underscore: tag a_b becomes b, and a
                        // tag without an underscore is kept whole.
                        String tag = extra.tag;
                        if(tag != null) {
                            int index = tag.indexOf('_');
                            if(index >= 0) {
                                tag = tag.substring(index + 1);
                            }
                        }
                        detectFrame.frameId = tag;
                        detectFrame.quality = builder.getLightValue();
                        colorFrames.add(detectFrame);

                        if(isDebugLog()){
                            OneSdkManager.getLogBuilder().appendLog("->     collectColorImg:").appendLog("frame=").appendInt(imgData != null ? imgData.hashCode() : 0)
                                    .appendLog(",flag=").appendInt(result.face_flag).appendLog(",color=").appendLog(extra.tag).appendLog(",detectCount=").appendInt(detectCount != null ? detectCount.get() : 0);
                        }

                        // The last sample skips this because finishMirror then reports 100.
                        if(detectCount.get() < detectCountMax){
                            notifyProgress();
                        }
                    }
                }
            }
            return;
        }

        if (secondaryFrames == null) {
            secondaryFrames = new CopyOnWriteArrayList<>();
        }
        // The secondary pool is capped at maxRetries and ranked by scoreOf rather than by quality.
        if (secondaryFrames.size() < maxRetries) {
            secondaryFrames.add(detectFrame);
        } else {
            replaceLowestAttack(detectFrame, secondaryFrames);
        }
    }

    /**
     * Counts non-negative flags in range in both histograms and counts -1 in flagCounts' last
     * slot. Other negative flags are not counted.
     */
    private void countFlag(int flag) {
        if (flag >= 0) {
            if (actionFlagCounts != null && flag < actionFlagCounts.length) {
                actionFlagCounts[flag]++;
            }
            if (flagCounts != null && flag < flagCounts.length) {
                flagCounts[flag]++;
            }
        } else if (-1 == flag) {
            //最后一位用来存储空图片
            if (flagCounts != null && flagCounts.length > 0) {
                flagCounts[flagCounts.length - 1]++;
            }
        }
    }

    /**
     * Sends the mirror-start report with the elapsed session time, the steady guide settings when
     * present, and the live flagCounts array.
     */
    private void reportStart() {
        RandomPositionParam param = new RandomPositionParam();
        if (builder.getGuideResponse() != null) {
            GlobalFaceGuideResponse.Steady offsetV2 = builder.getGuideResponse().steady;
            if (offsetV2 != null) {
                param.setNeedOffset(offsetV2.isNeedOffset);
                param.setMaxRatios(offsetV2.maxRatios);
                param.setMinRatios(offsetV2.minRatios);
                param.setOffsetY(offsetV2.offsety);
                param.setSatisfyRatios(offsetV2.satisfyRatios);
            }
        }
        builder.getPresenter().getBuryPoint().
                reportMirrorStart(1, null, mode, startTimeMillis,
                        System.currentTimeMillis(), param, getFlagCounts());
    }

    /**
     * Sends the end event and then the result. Mode 4 sends colorFrames without bestFrame, mode 10
     * sends colorFrames with bestFrame, and other modes send secondaryFrames.
     */
    private void reportResult() {
        Map<String, Object> params = new HashMap<>();
        // Whole seconds from integer division: 12345 ms gives 12.
        params.put("take_time", (System.currentTimeMillis() - startTimeMillis) / 1000L);
        OmegaSDKAdapter.trackEvent("tech_sstg_onesdk_detect_end", OneSdkManager.buildCommonParams(params));
        builder.getPresenter().getBuryPoint().reportDetectEnd(mode, "success");
        if (callback != null) {
            if (mode == 4) {
                callback.onResult(passCount, mainFrames, colorFrames, tertiaryFrames, null, featureList);
            } else if (mode == 10) {
                callback.onResult(passCount, mainFrames, colorFrames, tertiaryFrames, bestFrame, featureList);
            } else {
                callback.onResult(passCount, mainFrames, secondaryFrames, tertiaryFrames, null, featureList);
            }
        }
    }

    /**
     * Same report as on an action timeout but with the other result code, and sent for the action
     * just matched.
     */
    private void reportAction() {
        if (steadyGuide != null) {
            builder.getPresenter().getBuryPoint().
                    reportActionWithGuide(100000, null, mode,
                            actionSequence[actionIndex], actionStartMillis,
                            System.currentTimeMillis(), steadyGuide.isNeedOffset,
                            steadyGuide.offsety, steadyGuide.maxRatios,
                            steadyGuide.minRatios, steadyGuide.satisfyRatios);
        } else {
            builder.getPresenter().getBuryPoint().
                    reportAction(100000, null, mode,
                            actionSequence[actionIndex], actionStartMillis, System.currentTimeMillis());
        }
    }

    /**
     * Drops a flag equal to the previous frame's flag. The callback is used without a null check.
     */
    private void notifyFlagChange(int flag) {
        if (lastFlag == flag) {
            return;
        }
        callback.onFlagChange(flag);
    }

    private void notifyFaceFlag(int flag) {
        if (callback != null) {
            callback.onActionFlag(flag);
        }
    }

    /**
     * The list must be non-empty. For example, qualities [0.4, 0.2, 0.6] and a new 0.3 replace
     * index 1; a new 0.2 replaces nothing, since a tie does not win.
     */
    private void replaceLowestQuality(DetectFrame detectFrame, List<DetectFrame> data) {
        int lowestIdx = 0;
        double lowestQuality = data.get(0).posX;
        int index = 0;
        for (DetectFrame frame : data) {
            if (frame.posX < lowestQuality) {
                lowestIdx = index;
                lowestQuality = frame.posX;
            }
            index += 1;
        }
        if (detectFrame.posX > lowestQuality) {
            data.set(lowestIdx, detectFrame);
        }
    }

    /**
     * A null frame counts as 0. Otherwise it returns the attack score when useAttackScore is set,
     * else the quality score.
     */
    private double scoreOf(DetectFrame frame){
        if(frame == null){
            return 0;
        }

        if (useAttackScore){
            return frame.posY;
        }

        return frame.posX;
    }


    /**
     * Same selection as replaceLowestQuality but ranked by scoreOf; with ties, the first lowest
     * entry is the one replaced.
     */
    private void replaceLowestAttack(DetectFrame detectFrame, List<DetectFrame> data) {
        int lowestIdx = 0;
        double lowestAttack = scoreOf(data.get(0));
        int index = 0;
        for (DetectFrame frame : data) {
            if (scoreOf(frame) < lowestAttack) {
                lowestIdx = index;
                lowestAttack = scoreOf(frame);
            }
            index += 1;
        }
        if (scoreOf(detectFrame) > lowestAttack) {
            data.set(lowestIdx, detectFrame);
        }
    }

    /**
     * Fills up to featureCacheSize, then replaces the lowest-scoring entry only for a strictly
     * higher score. For example, scores [0.3, 0.1] and a new 0.2 replace index 1. Callers always
     * pass the attack score.
     */
    private void addFeature(float[] feature, float score) {
        if (featureList == null) {
            featureList = new CopyOnWriteArrayList<>();
            featureScores = new ArrayList<>();
        }
        if (featureList.size() < featureCacheSize) {
            featureList.add(feature);
            featureScores.add(score);
        } else {
            int lowestIdx = 0;
            float lowestScore = featureScores.get(0);
            int index = 0;
            for (float featureScore : featureScores) {
                if (featureScore < lowestScore) {
                    lowestScore = featureScore;
                    lowestIdx = index;
                }
                index += 1;
            }

            if (score > lowestScore) {
                featureList.set(lowestIdx, feature);
                featureScores.set(lowestIdx, score);
            }
        }
    }

    /**
     * Empties every pool in place so the existing list objects stay in use. featureScores is
     * cleared with featureList because both are always created together.
     */
    private void clearFrames() {
        if (mainFrames != null) {
            mainFrames.clear();
        }
        if (secondaryFrames != null) {
            secondaryFrames.clear();
        }
        if (tertiaryFrames != null) {
            tertiaryFrames.clear();
        }
        if (colorFrames != null) {
            colorFrames.clear();
        }

        if (featureList != null) {
            featureList.clear();
            featureScores.clear();
        }
        bestFrame = null;
    }

    /**
     * Full restart: idle status, cleared times and action index, everything resetStatus clears,
     * and the bio model requested again so the next session begins at its first stage.
     */
    public void reset() {
        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->reset:").appendLog("currentStatus=").appendInt(status).appendLog(",mirrorStartTime=").appendLong(startTimeMillis).appendLog(",currentActionIndex=").appendInt(actionIndex);
        }
        status = OneSdkConstants.stateIdle;
        startTimeMillis = -1;
        actionStartMillis = -1;
        actionIndex = -1;

        resetStatus();
        builder.getPresenter().prepareModels(new String[]{DetectModel.DiFaceBioModelType.type()});
    }

    /**
     * Clears the counters and pools without touching the status, the times or actionIndex. In
     * modes 4 and 10 it also clears the color state and the session's extra info and calls
     * onReset.
     */
    public void resetStatus() {
        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->resetStatus:").appendLog("detectCount=").appendInt(detectCount != null ? detectCount.get() : 0).appendLog(",colorfulFaceStatus=").appendInt(colorfulFaceStatus).appendLog(",colorfulFaceMirrorCounter=").appendInt(colorfulMirrorCounter).appendLog(",colorPicsList=").appendInt(colorFrames != null ? colorFrames.size() : 0);
        }
        // startLivenessAction sets this to maxProgress; the reset puts it back to -1.
        OneSdkManager.lastTimestamp = -1;
        lastRandomIndex = -1;
        clearFrames();
        if (detectCount != null) {
            detectCount.set(0);
        }

        if(4 == mode || 10 == mode) {
            DetectManager detectManager = OneSdkManager.getCurrentSession();
            if (detectManager != null) {
                detectManager.setExtraInfo(null);
            }
            colorfulMirrorCounter = 0;
            colorfulFaceStatus = statusIdle;
            livenessColorfulStatus = statusIdle;
            callback.onReset();
        }
        // detectCount is 0 here, so listeners receive 0 percent.
        notifyProgressPercent();

        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->---------------------------------------------");
        }
    }

    /**
     * Consecutive passing frames counted by handleColorful toward colorWaitCount; reset by
     * resetStatus.
     */
    private int colorfulMirrorCounter = 0;
    /**
     * Set in build only for modes 4 and 10, where it equals framesPerColor; it is read only in
     * collectFrame's color branch.
     */
    private int singleFrameCount;

    /**
     * Waits for colorWaitCount consecutive passing frames, then switches mode 4 to status 1 or
     * mode 10 to status 3 so processFrame starts mirror collection. Every frame still goes through
     * collectFrame.
     */
    private void handleColorful(DiFaceResultBean result, byte[] imgData, int width, int height, DetectResultBean.Extra extra, int colorWaitCount) {
        int flag = result.face_flag;

        if (callback != null) {
            callback.onFrameFlag(flag);
        }

        countFlag(flag);

        collectFrame(result, imgData, width, height, extra);
        if (-1 == flag) {
            HandlerHolder.getMainHandler().removeCallbacks(timeoutRunnable);
            if (featureCacheSize > 0) {
                addFeature(result.feature, result.attack_score);
            }

            // 连续通过colorWaitCount帧后开始炫彩
            if (colorfulMirrorCounter < colorWaitCount) {
                colorfulMirrorCounter++;

                if(colorfulMirrorCounter == colorWaitCount) {
                    if(isDebugLog()){
                        OneSdkManager.getLogBuilder().appendLog("->startColorful:").appendLog("colorWaitCount=").appendInt(colorWaitCount);
                    }
                    if (4 == mode) {
                        if (isDebugLog()) {
                            OneSdkManager.getLogBuilder().appendLog(",colorfulFaceStatus=").appendInt(colorfulFaceStatus);
                        }
                        colorfulFaceStatus = statusRunning;
                    } else {
                        if (isDebugLog()) {
                            OneSdkManager.getLogBuilder().appendLog(",livenessColorfulFaceStatus=").appendInt(livenessColorfulStatus);
                        }
                        livenessColorfulStatus = statusFailed;
                    }
                    // Progress is reported at the current detectCount, which handleColorful itself
                    // never raises.
                    builder.getHost().getUiHelper().sendState(3, null);
                    if (callback != null) {
                        callback.onColorfulStart();
                    }
                    notifyProgress();
                }
            }
        } else if (flag >= 0) {
            // Only a partial run is broken. With colorWaitCount 5, pass, pass, then flag 2 brings
            // the counter back to 0, while negative flags other than -1 leave it alone.
            if (colorfulMirrorCounter > 0 && colorfulMirrorCounter < colorWaitCount) {
                //重置计数
                colorfulMirrorCounter = 0;
            }
        }
    }

    /**
     * Removes the pending timeoutRunnable; nothing posts it again afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        HandlerHolder.getMainHandler().removeCallbacks(timeoutRunnable);
    }

    /**
     * Each resume restarts the whole session through reset.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        reset();
    }

    /**
     * Needs frameOptions, which only modes 4 and 10 require. For example, count 10, detectCountMax
     * 21 and framesPerColor 7 give progress 47 and currentCount 1.
     */
    private void notifyProgress() {
        int progress = detectCount.get() * 100 / detectCountMax;
        int currentCount = detectCount.get() / frameOptions.framesPerColor;
        callback.onProgress(progress, currentCount);
    }

    /**
     * Guards against a missing callback or a session with no frames yet, when detectCount is still
     * null.
     */
    private void notifyProgressPercent() {
        if (callback != null && detectCount != null) {
            int progress = detectCount.get() * 100 / detectCountMax;
            callback.onProgressPercent(progress);
        }
    }

    /**
     * Fills the helper's fields directly; build then derives the frame limits from them, so set
     * the values before calling build.
     */
    public static class GlobalDetectHelperBuilder {

        private GlobalDetectHelper helper;

        public GlobalDetectHelperBuilder(GlobalFaceBioAssayDetector detector) {
            helper = new GlobalDetectHelper(detector);
        }

        public GlobalDetectHelperBuilder setCallback(DetectCallback2 callback) {
            helper.callback = callback;
            return this;
        }

        public GlobalDetectHelperBuilder setActionSequence(int[] actionSequence) {
            helper.actionSequence = actionSequence;
            return this;
        }

        public GlobalDetectHelperBuilder setFeatureCacheSize(int featureCacheSize) {
            helper.featureCacheSize = featureCacheSize;
            return this;
        }


        /**
         * Sets timeoutBase, not the per-action timeoutMillis, and build raises values under 1000
         * to 1000.
         */
        public GlobalDetectHelperBuilder setTimeout(int timeoutMillis) {
            helper.timeoutBase = timeoutMillis;
            return this;
        }

        public GlobalDetectHelperBuilder setMaxScaleFactor(float maxScaleFactor) {
            helper.maxScaleFactor = maxScaleFactor;
            return this;
        }

        public GlobalDetectHelperBuilder setMinScaleFactor(float minScaleFactor) {
            helper.minScaleFactor = minScaleFactor;
            return this;
        }

        public GlobalDetectHelperBuilder setTimeoutSeconds(int timeoutSeconds) {
            helper.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public GlobalDetectHelperBuilder setRetryCount(int retryCount) {
            helper.maxRetries = retryCount;
            return this;
        }

        public GlobalDetectHelperBuilder setMode(int mode) {
            helper.mode = mode;
            return this;
        }

        public GlobalDetectHelperBuilder setFaceErrorLimit(int faceErrorLimit) {
            helper.faceErrorLimit = faceErrorLimit;
            return this;
        }

        public GlobalDetectHelperBuilder setAttackThreshold(double attackThreshold) {
            helper.attackThreshold = attackThreshold;
            return this;
        }

        public GlobalDetectHelperBuilder setQualityThreshold(double qualityThreshold) {
            helper.qualityThreshold = qualityThreshold;
            return this;
        }

        public GlobalDetectHelperBuilder setFrameCount(int frameCount) {
            helper.frameCount = frameCount;
            return this;
        }

        public GlobalDetectHelperBuilder setSplitCount(int splitCount) {
            helper.splitCount = splitCount;
            return this;
        }

        public GlobalDetectHelperBuilder setDetectConfig(DetectConfig detectConfig) {
            helper.detectConfig = detectConfig;
            return this;
        }

        public GlobalDetectHelperBuilder setFrameOptions(FrameOptions frameOptions) {
            helper.frameOptions = frameOptions;
            return this;
        }

        public GlobalDetectHelperBuilder setQualityFloor(float qualityFloor) {
            helper.qualityFloor = qualityFloor;
            return this;
        }

        /**
         * Worked example: frameCount 30, splitCount 3, maxScaleFactor 3 and minScaleFactor 1 give
         * detectCountMax 30, minDetectCount 10 and mirrorDetectCount 10.
         */
        public GlobalDetectHelper build() {
            if (helper.timeoutBase < 1000) {
                helper.timeoutBase = 1000;
            }

            // Zero or negative frame counts fall back to 30.
            if (helper.frameCount <= 0) {
                helper.frameCount = 30;
            }
            if (helper.splitCount > helper.frameCount) {
                helper.splitCount = 3;
            }

            // Modes 4 and 10 read frameOptions here, so setFrameOptions must have been called for
            // them.
            if(4 == helper.mode || 10 == helper.mode){
                helper.singleFrameCount = helper.frameOptions.framesPerColor;
                helper.detectCountMax = helper.frameOptions.colorCount * helper.singleFrameCount;
            }else{
                // frameCount / splitCount is integer division before the float product: 31 frames
                // split in 3 give 10, so with factor 3 the maximum is 30.
                helper.detectCountMax = (int) (helper.frameCount / helper.splitCount * helper.maxScaleFactor);
            }
            helper.minDetectCount = (int) (helper.frameCount / helper.splitCount * helper.minScaleFactor);
            helper.mirrorDetectCount = (int) (helper.frameCount / helper.splitCount * 1.0);

            // Logs the derived limits only when the global liveness plan is active.
            if(OneSdkManager.isGlobalFaceLivenessPlan()){
                OneSdkManager.getLogBuilder().appendLog("->createDetectHelper:")
                        .appendLog("detectCountMax=").appendInt(helper.detectCountMax)
                        .appendLog(",singleFrameCount=").appendInt(helper.singleFrameCount)
                        .appendLog(",delayFrame=").appendInt(ApolloHolder.getDelayFrame())
                        .appendLog(",mirrorDetectCount=").appendInt(helper.mirrorDetectCount);
            }
            return helper;
        }
    }
}
