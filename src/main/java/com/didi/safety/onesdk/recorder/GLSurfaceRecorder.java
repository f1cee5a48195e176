/*
 * Drives a Camera1 preview through an OpenGL external texture on a GLSurfaceView, hands requested
 * preview frames to a callback as rotated byte buffers, and records a time-limited clip through an
 * encoder fed from the GL thread. The constructor installs this object as the view's renderer in
 * dirty-only mode. Once the surface exists, onSurfaceCreated builds the texture and starts the
 * preview, each onFrameAvailable requests a render, and onDrawFrame latches the frame and feeds
 * the encoder while recording. openCamera, usually through resume, must succeed before startRecord
 * because it creates the encoder. The recording flag, frame count and start time are shared across
 * threads, and the finished clip comes back through onRecordFinished as a RecordFiles result.
 */
package com.didi.safety.onesdk.recorder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.SdkHost;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.manager.DetectManager;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.manager.RecordFiles;
import com.didi.safety.onesdk.mediacodec.AccountUtils;
import com.didi.safety.onesdk.util.BiometricVerifier;
import com.didi.safety.onesdk.util.BottomBarView;
import com.didi.safety.onesdk.util.ImageUtils;
import com.didichuxing.dfbasesdk.camera2.CameraHelper;
import com.didichuxing.dfbasesdk.utils.LogUtils;
import com.didichuxing.dfbasesdk.utils.GLTextureUtils;
import com.didichuxing.dfbasesdk.video_capture.CaptureFileUtils;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import com.bridavio.camera.CameraCallback;
import mainthread.MainHandler;
import safety.callback.SafetyListener;

import java.io.File;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceRecorder implements Camera.PreviewCallback, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener,
        AccountUtils.ErrorListener, CameraHelper.CameraErrorCallback {

    SdkHost config;
    protected Context context;
    protected GLSurfaceView surfaceView;
    protected CameraHelper cameraManager;
    /**
     * OES texture name created on the GL thread in initSurfaceTexture; it is 0 until the surface
     * exists and is handed to the encoder when recording starts.
     */
    protected int textureId = 0;
    RecordFiles recordResult;

    private CameraCallback callback;
    private SurfaceTexture surfaceTexture;
    private BiometricVerifier textureDrawer;

    private AccountUtils encoder;
    private final float[] mvpMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];

    /**
     * Set by requestCaptureFrame and cleared by the next preview frame that gets converted, so
     * each request yields at most one onData call.
     */
    private volatile boolean captureRequested;
    /**
     * Recording length limit in milliseconds, compared with wall-clock time in onDrawFrame.
     */
    private int maxDuration;
    private File outputFile;
    private long recordStartTime;
    /**
     * Counts drawn frames while recording; 0 marks the first frame, which only stamps
     * recordStartTime and is not fed.
     */
    private int frameCount;
    /**
     * Zero until a usable preview frame triggers updatePreviewSize; resetRecordData zeroes it
     * again so the size is reread after reopening.
     */
    protected int previewWidth;
    protected int previewHeight;

    private byte[] previewBuffer = null;
    /**
     * Last sensor reading in degrees, 0 to 359; -1 until the listener reports, and the sensor's
     * own unknown value is also -1.
     */
    private int orientationDegrees = -1;
    private OrientationEventListener orientationListener = null;
    /**
     * Volatile because the encoder start thread and pause write it while the GL thread reads it.
     */
    private volatile boolean recording;
    private SafetyListener reporter;

    public GLSurfaceRecorder(Context context,
                             GLSurfaceView surfaceView,
                             SdkHost config,
                             SafetyListener reporter) {
        // With a null view the constructor returns early, and no camera helper or renderer is set
        // up.
        if (surfaceView == null) {
            return;
        }
        this.surfaceView = surfaceView;
        this.context = context;
        this.config = config;
        this.reporter = reporter;

        cameraManager = new CameraHelper(config.getPreviewWidth(), config.getCameraFacing());
        cameraManager.setCameraFacing(config.getCameraFacing());
        cameraManager.setPreviewWidth(config.getPreviewWidth());
        cameraManager.setErrorCallback(this);

        this.surfaceView.setVisibility(View.VISIBLE);
        this.surfaceView.setEGLContextClientVersion(2);
        this.surfaceView.setRenderer(this);
        // In dirty-only mode onDrawFrame runs only when onFrameAvailable requests a render, so
        // about once per camera frame.
        this.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Opens the camera with the helper's third argument true, unlike openCamera1, and skips the
     * other-side swap and the fold-screen sizing; otherwise it follows the same steps. On success
     * the preview size the camera chose is copied into config before the encoder, which reads
     * config, is built.
     */
    private boolean openGlobalCamera(int orientation, int cameraId) throws Throwable {
        if (OneSdkManager.isGlobalFaceLivenessPlan()) {
            OneSdkManager.getLogBuilder()
                    .appendLog("->openCamera:")
                    .appendLog("orientation=")
                    .appendInt(orientation)
                    .appendLog(",cameraID=")
                    .appendInt(cameraId);
        }
        if (cameraManager.openCamera(context, cameraId, true) != null) {
            LogUtils.logWithTag("OneSDK", "Camera1 devices open succeed");

            if (!config.isLayoutFixed()) {
                ViewGroup.LayoutParams params = cameraManager.getPreviewLayoutParams(orientation);
                surfaceView.setLayoutParams(params);
            }

            config.setPreviewWidth(cameraManager.getPreviewWidth());
            config.setPreviewHeight(cameraManager.getPreviewHeight());
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                encoder = new AccountUtils(config, surfaceView, true);
            } else {
                encoder = new AccountUtils(config, surfaceView, false);
            }
            encoder.setErrorListener(this);
            surfaceView.onResume();
            reporter.onStatus("Camera1", "success");
            return true;
        } else {
            reporter.onStatus("Camera1", "fail");
            return false;
        }
    }

    private boolean openCamera1(int orientation, int cameraId) throws Throwable {
        // Optionally swap to the camera on the other side
        if (ApolloHolder.isOpenOtherSideCamera()) {
            // Only ids 0 and 1 are swapped; any other id passes through unchanged.
            if (cameraId == 0) {
                cameraId = 1;
            } else if (1 == cameraId) {
                cameraId = 0;
            }
        }
        if (null != cameraManager.openCamera(context, cameraId, false)) {
            LogUtils.logWithTag("OneSDK", "Camera1 devices open succeed");

            if (!config.isLayoutFixed()) {
                ViewGroup.LayoutParams params = cameraManager.getPreviewLayoutParams(orientation);
                // On fold devices these fixed sizes replace the helper's layout: portrait OCR gets
                // height 1080 and width 1920, and the car-face case below applies in either
                // orientation.
                if (orientation == Configuration.ORIENTATION_PORTRAIT && ApolloHolder.isFoldScreenAdaptation()) {
                    if (OneSdkManager.getSdkParam().bizType == BIZ_TYPE.TYPE_OCR && BottomBarView.isFoldDevice(context)){
                        params.height = 1080;
                        params.width = 1920;
                    }
                }
                if (OneSdkManager.getSdkParam().bizType == BIZ_TYPE.TYPE_CAR_FACE && ApolloHolder.isFoldScreenAdaptation()) {
                    if (BottomBarView.isFoldDevice(context)) {
                        params.width = 1080;
                        params.height = 1440;
                    }

                }
                surfaceView.setLayoutParams(params);
            }

            // The size the camera actually picked is written into config first, because the
            // encoder built next reads it from config.
            config.setPreviewWidth(cameraManager.getPreviewWidth());
            config.setPreviewHeight(cameraManager.getPreviewHeight());
            // The boolean tells the encoder whether the layout is portrait.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                encoder = new AccountUtils(config, surfaceView, true);
            } else {
                encoder = new AccountUtils(config, surfaceView, false);
            }
            encoder.setErrorListener(this);
            // Resuming the GL view lets it rebuild its surface, and onSurfaceCreated then attaches
            // the preview to a new texture.
            surfaceView.onResume();
            reporter.onStatus("Camera1", "success");
            return true;
        } else {
            reporter.onStatus("Camera1", "fail");
            return false;
        }
    }

    private void resetRecordData() {
        LogUtils.log("reset recorder data..............");
        recording = false;
        frameCount = 0;
        previewWidth = 0;
        previewHeight = 0;
        outputFile = null;
    }


    /**
     * The listener is created once and reused; enable is skipped when the device cannot detect
     * orientation, and any error is ignored, leaving orientationDegrees at its last value.
     */
    private void enableOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(OneSdkManager.getContext(),
                    SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    orientationDegrees = orientation;
                }
            };
        }
        try {
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Must run on the GL thread with a current context, which onSurfaceCreated provides; both the
     * drawer and the preview depend on the new texture id.
     */
    private void initSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        textureId = GLTextureUtils.createOesTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        textureDrawer = new BiometricVerifier(textureId);
        startPreview();
    }

    private void disableOrientationListener() {
        if (orientationListener != null) {
            try {
                orientationListener.disable();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Prefers the camera's chosen preview size and falls back to the helper's layout params only
     * when none is reported; while the camera is closed nothing changes, so the size stays 0 and
     * is tried again on the next frame.
     */
    private void updatePreviewSize(int orientation) {
        if (!cameraManager.isOpened()) {
            return;
        }

        Camera.Size previewSize = cameraManager.getPreviewSize();
        if (previewSize == null) {
            ViewGroup.LayoutParams params = cameraManager.getPreviewLayoutParams(orientation);
            previewWidth = params.width;
            previewHeight = params.height;
        } else {
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
        }
    }

    /**
     * For orientation 0 the frame is mirrored or cropped first and then rotated with width and
     * height passed swapped; other orientations are only rotated. Any failure goes to
     * callback.onFailure instead of propagating into the camera callback.
     */
    private void encodeFrame(byte[] data, int orientation) {
        try {
            byte[] dstBuffer;
            if(orientation == 0){
                if (config.isMirrorPreview()) {
                    byte[] srcBuffer = ImageUtils.mirrorBuffer(data, previewWidth, previewHeight);
                    dstBuffer = ImageUtils.rotateBuffer(srcBuffer, previewHeight, previewWidth);
                } else {
                    byte[] srcBuffer = ImageUtils.cropBuffer(data, previewWidth, previewHeight);
                    dstBuffer = ImageUtils.rotateBuffer(srcBuffer, previewHeight, previewWidth);
                }
            }else {
                dstBuffer = ImageUtils.rotateBuffer(data, previewWidth, previewHeight);
            }
            callback.onData(dstBuffer);
        } catch (Throwable e) {
            callback.onFailure(e);
        }
    }

    /**
     * Clearing recording means onDrawFrame stops feeding frames on its next pass, before the
     * encoder is stopped.
     */
    void finishRecord() {
        LogUtils.log( "recordFinish");
        reporter.onStage("Camera1", "1");
        recording = false;
        if (encoder != null) {
            encoder.stop();
        }
    }

    /**
     * Returns without changes when the camera is missing or paused, when the auto-white-balance
     * lock is unsupported, or when auto mode is unsupported; each requested mode falls back to auto
     * if the camera does not list it. Both delayed tasks share the one Parameters object read
     * here.
     */
    public void applyWhiteBalance(String left, String right, int threshold1, int threshold2) {
        if (cameraManager == null || cameraManager.isPaused() || cameraManager.getCamera() == null) {
            return;
        }

        Camera.Parameters parameters = cameraManager.getCamera().getParameters();
        if (!parameters.isAutoWhiteBalanceLockSupported()) {
            return;
        }

        parameters.setAutoWhiteBalanceLock(true);
        List<String> supportedWhiteBalance = parameters.getSupportedWhiteBalance();
        if (supportedWhiteBalance == null || !supportedWhiteBalance.contains(
                Camera.Parameters.WHITE_BALANCE_AUTO)) {
            return;
        }

        String wbLeft = supportedWhiteBalance.contains(left) ? left : Camera.Parameters.WHITE_BALANCE_AUTO;
        String wbRight = supportedWhiteBalance.contains(right) ? right : Camera.Parameters.WHITE_BALANCE_AUTO;
        // The handlers post to the calling thread's looper. The first change waits 0 ms if
        // threshold1 is negative, otherwise threshold2 ms; the second waits 500 ms if threshold1
        // exceeds 1000, otherwise threshold2 ms, so threshold1 1500 with threshold2 800 gives 800
        // then 500.
        final Handler watchdog1 = new Handler();
        final String whiteBalance = wbLeft;
        watchdog1.postDelayed(new Runnable() {
            @Override
            public void run() {
                parameters.setWhiteBalance(whiteBalance);
                // The camera may close during the delay, so it is looked up again and the change
                // is dropped if it is gone.
                if (cameraManager == null || cameraManager.getCamera() == null) {
                    return;
                }
                cameraManager.getCamera().setParameters(parameters);
            }
        }, threshold1 < 0 ? 0 : threshold2);

        final Handler watchdog2 = new Handler();
        final String whiteBalance2 = wbRight;
        watchdog2.postDelayed(new Runnable() {
            @Override
            public void run() {
                parameters.setWhiteBalance(whiteBalance2);
                if (cameraManager == null || cameraManager.getCamera() == null) {
                    return;
                }
                cameraManager.getCamera().setParameters(parameters);
            }
        }, threshold1 > 1000 ? 500 : threshold2);
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public void autoFocus(Camera.AutoFocusCallback cb) {
        cameraManager.autoFocus(cb);
    }

    /**
     * The conversion happens on the next preview frame that passes the flip checks in
     * onPreviewFrame.
     */
    public void requestCaptureFrame() {
        captureRequested = true;
    }

    /**
     * Runs on the GL thread from initSurfaceTexture, so callback must already be set by then; a
     * failure goes to callback.onException.
     */
    public void startPreview() {
        if (cameraManager != null) {
            try {
                cameraManager.setPreviewTexture(surfaceTexture);
                cameraManager.setPreviewCallback(this);
                callback.onStart();
            } catch (Exception e) {
                callback.onException(e);
            }
        }
    }

    /**
     * Setting a duration starts recording at once; frameCount is reset so the next drawn frame
     * restarts the clock.
     */
    public void setRecordDuration(int duration) {
        this.maxDuration = duration;
        this.frameCount = 0;
        startRecord();
    }

    public void stopRecord() {
        finishRecord();
    }

    public void startCamera() {
        cameraManager.startPreview();
    }

    public void stopCamera() {
        cameraManager.stopPreview();
    }

    @Override
    public void onRecordError(Exception e) {
        finishRecord();
        callback.onError(e);
    }

    /**
     * Wraps the output file in a RecordFiles result and reports it on the main thread after 300 ms
     * for the face business type and 1000 ms otherwise; nothing is reported if config is null.
     */
    @Override
    public void onRecordFinished() {
        long delay = 1000;

        OneSdkParam oneSdkParam= OneSdkManager.getSdkParam();
        if(oneSdkParam!=null && BIZ_TYPE.TYPE_FACE==oneSdkParam.bizType){
            delay = 300L;
        }
        recordResult = new RecordFiles(outputFile, previewBuffer);
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(config!=null){
                    callback.onStateChanged(recordResult, config);
                }
            }
        },delay);
    }

    /**
     * The file is created on the caller's thread and the encoder is started on a new thread;
     * recording turns true only after encoder.start returns, so frames drawn before that are not
     * fed. The ".mp4" or ".log" extension depends on isLogOnly.
     */
    public void startRecord() {
        try {
            outputFile = createOutputFile(context);
            reporter.onStage("Camera1", "0");
            ThreadHookUtils.newHookThread("com.didi.safety.onesdk.recorder.GLSurfaceRecorder:415", "ThreadSingle",new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!config.isLogOnly()) {
                            encoder.start(context, textureId, outputFile.getAbsolutePath(), config.getRecordTag(), ".mp4");
                        } else {
                            encoder.start(context, textureId, outputFile.getAbsolutePath(), config.getRecordTag(), ".log");
                        }
                        callback.onStop();
                        recording = true;
                    } catch (Exception e) {
                        callback.onError(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            LogUtils.logWithTag("OneSDK", "Record failed due to Exception");
            callback.onError(e);
        }
    }

    /**
     * Resets record data first so the GL thread stops feeding, then pauses the view and closes the
     * camera; the orientation listener is not disabled here.
     */
    public void releaseCamera() {
        LogUtils.logInfo("GLSurfaceRecorder cleanup.....");
        resetRecordData();
        surfaceView.onPause();
        if (cameraManager != null) {
            if (OneSdkManager.isGlobalFaceLivenessPlan()) {
                OneSdkManager.getLogBuilder().appendLog("->closeCamera");
            }
            cameraManager.closeCamera();
        }
    }

    /**
     * The name is the current milliseconds followed by a random number from 0 to 99 with no
     * extension, so time 123456 and 7 give "1234567"; the extension is passed to the encoder
     * separately.
     */
    File createOutputFile(Context context) {
        File outputFileDir = CaptureFileUtils.getDir(context, "AccessSecurityTempDir/" + config.getTempDirName());
        if (!outputFileDir.exists()) {
            outputFileDir.mkdirs();
        }

        String filename = "" + System.currentTimeMillis() + new Random().nextInt(100);
        return new File(outputFileDir, filename);
    }

    public int getCameraType() {
        return cameraManager != null ? cameraManager.getCameraType() : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public Camera.CameraInfo getCameraInfo() {
        return cameraManager != null ? cameraManager.getCameraInfo() : null;
    }

    public int getDisplayRotation() {
        return cameraManager.getDisplayRotation();
    }

    /**
     * Maps degrees into four arcs centered on 0, 90, 180 and 270, labeled 1, 2, -1 and -2, and
     * appends the raw value: 100 gives "2_100" and 350 gives "1_350". Returns null while no
     * reading exists.
     */
    public String getOrientationTag() {
        if (orientationDegrees < 0) {
            return null;
        }
        int part;
        if (orientationDegrees > 315 || orientationDegrees <= 45) {
            part = 1;
        } else if (orientationDegrees <= 135) {
            part = 2;
        } else if (orientationDegrees <= 225) {
            part = -1;
        } else {
            part = -2;
        }

        return "" + part + "_" + orientationDegrees;
    }

    @Override
    public void onCameraError(String msg) {
        if (callback != null) {
            callback.onMessage(msg);
        }
    }


    @Override
    public void onDrawFrame(GL10 gl10) {
        try {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            Matrix.setLookAtM(viewMatrix, 0, 0, 0, -3, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

            // updateTexImage latches the newest camera frame into the OES texture and must run on
            // this GL thread; the transform read right after goes to both the drawer and the
            // encoder.
            surfaceTexture.updateTexImage();
            float[] transform = new float[16];
            surfaceTexture.getTransformMatrix(transform);
            textureDrawer.updateTransform(transform);
            try {
                // The first recording frame only stamps the start time; later frames are fed until
                // wall-clock time passes maxDuration. With maxDuration 3000 and a start at time 0,
                // frames are fed until 3000 and finishRecord runs on the first frame after that,
                // in place of feeding it.
                synchronized (GLSurfaceRecorder.this) {
                    if (recording) {
                        if (frameCount == 0) {
                            recordStartTime = System.currentTimeMillis();
                        } else {
                            if (System.currentTimeMillis() - recordStartTime > maxDuration) {
                                finishRecord();
                            } else {
                                encoder.feedFrame(transform);
                            }
                        }
                        frameCount++;
                    }
                }
            } catch (Exception e) {
                LogUtils.logWithTag("OneSDK", "Record failed");
                callback.onError(e);
            }
        } catch (Throwable e) {
            // Any GL or texture failure is logged and swallowed so the render thread keeps
            // running.
            LogUtils.logError(e);
        }

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Called for each new camera frame; in dirty-only mode this request is what triggers
        // onDrawFrame.
        surfaceView.requestRender();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (OneSdkManager.isGlobalFaceLivenessPlan()) {
            DetectManager detectManager = OneSdkManager.getCurrentSession();
            if (detectManager != null) {
                String tag = detectManager.getEngineInfo();
                if (!TextUtils.isEmpty(tag)) {
                    OneSdkManager.getLogBuilder()
                            .appendLog("->onPreviewFrame:")
                            .appendLog("frame=")
                            .appendInt(data != null ? data.hashCode() : 0)
                            .appendLog(",tag=")
                            .appendLog(tag);
                }
            }
        }

        // The raw frame reaches the callback before the validity check, so the callback may
        // receive null or empty data.
        callback.onPreviewFrame(data, camera);
        if (data == null || data.length == 0) {
            LogUtils.log("ignore invalid preview callback data...");
            return;
        }

        // A frame is converted only when the preview is not flipped, or when it is flipped and
        // flipping is enabled; the size is loaded lazily so the first convertible frame has
        // dimensions.
        if (!config.isPreviewFlipped()) {
            if (previewHeight == 0 || previewWidth == 0) {
                updatePreviewSize(config.getOrientation());
            }

            if (captureRequested) {
                captureRequested = false;
                encodeFrame(data, config.getOrientation());
            }
        } else if (config.isPreviewFlipped() && config.isFlipEnabled()) {
            if (previewHeight == 0 || previewWidth == 0) {
                updatePreviewSize(config.getOrientation());
            }

            if (captureRequested) {
                captureRequested = false;
                encodeFrame(data, config.getOrientation());
            }
        }

    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        LogUtils.log("onSurfaceChanged===");
        GLES20.glViewport(0, 0, width, height);
        Matrix.frustumM(projectionMatrix, 0, -1.0f, 1.0f, -1.0f, 1.0f, 3.0f, 7.0f);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        LogUtils.log("onSurfaceCreated===");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // The texture is created here so it belongs to the current EGL context; after a pause and
        // resume the view calls this again and a fresh texture is attached.
        initSurfaceTexture();
    }

    public int getCameraId() {
        return cameraManager != null ? cameraManager.getCameraId() : 0;
    }

    public int getCameraMode() {
        return cameraManager != null ? cameraManager.getCameraMode() : 0;
    }

    public boolean isFrontCamera() {
        return cameraManager.getCameraType() == 0;
    }

    public boolean isCameraPaused() {
        return cameraManager.isPaused();
    }

    /**
     * True only strictly between 135 and 225 degrees, the arc that getOrientationTag labels -1,
     * except at 225 itself.
     */
    public boolean isUpsideDown() {
        return 135 < orientationDegrees && orientationDegrees < 225;
    }

    public void release() {
        releaseCamera();
    }

    /**
     * The camera is closed before an active recording is stopped, and a recording cut off here is
     * reported through onError, not as finished.
     */
    public void pause() {
        if (surfaceView != null) {
            surfaceView.onPause();
        }

        if (cameraManager != null) {
            if (OneSdkManager.isGlobalFaceLivenessPlan()) {
                OneSdkManager.getLogBuilder().appendLog("->closeCamera");
            }
            cameraManager.closeCamera();
        }

        if (recording) {
            recording = false;
            encoder.stop();
            callback.onError(new Exception("record pause"));
        }
        if (ApolloHolder.isFrameAutoRotate()) {
            disableOrientationListener();
        }
    }

    /**
     * Reopens with the orientation and camera id stored in config; the boolean from openCamera is
     * ignored, so a failed open shows only as the Camera1 "fail" status.
     */
    public void resume() throws Throwable {
        openCamera(config.getOrientation(), config.getCameraId());
        if (ApolloHolder.isFrameAutoRotate()) {
            enableOrientationListener();
        }
    }

    /**
     * Dispatches on the SDK's business type, so getSdkParam must be non-null here.
     */
    public boolean openCamera(int orientation, int cameraId) throws Throwable {
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == OneSdkManager.getSdkParam().bizType) {
            return openGlobalCamera(orientation, cameraId);
        } else {
            return openCamera1(orientation, cameraId);
        }
    }

}
