/*
 * Drives a CameraX barcode scanning session for a DecoratedBarcodeView. It optionally requests
 * camera permission, then builds preview and YUV image analysis from a CameraConfigProvider config
 * and binds them to a lifecycle once the camera provider future completes on the main thread.
 * Frames reach a ZxingBarcodeAnalyzer on a single-thread executor while scanning is enabled;
 * results are filtered by the view, then posted to the main thread with a beep. Volatile flags
 * gate this path across threads, and touch handling adds pinch zoom and tap-to-focus. After
 * release, the activity and provider references are null.
 */
package com.didi.zxing.zxingbarcode.core;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.didi.util.DecodeOptions;
import com.didi.zxing.zxingbarcode.analyzer.BarcodeResult;
import com.didi.zxing.zxingbarcode.camera.CameraConfig;
import com.didi.zxing.zxingbarcode.camera.CameraConfigProvider;
import com.didi.zxing.zxingbarcode.view.DecoratedBarcodeView;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.barcode.scan.BarcodeAnalyzer;
import app.barcode.scan.BarcodeListener;
import app.barcode.scan.ZxingBarcodeAnalyzer;
import dqr.statistics.DqrStatistics;
import tracking.DqrTracker;

public class CaptureManager implements DecoratedBarcodeView.CameraScanController {
    /**
     * Request code passed to ActivityCompat.requestPermissions for the camera permission.
     */
    private static int REQUEST_CODE_CAMERA = 250;
    private final DecoratedBarcodeView barcodeView;
    private final BeepManager beepManager;
    /**
     * Created once in the constructor; it sends raw analyzer results through the view's filter
     * before onBarcodesDecoded and ignores failures.
     */
    private final BarcodeAnalyzer.AnalyzerCallback resultCallback;
    /**
     * Recreated on every bind, and cleared and nulled by stopCamera and release; analyzeImage
     * skips frames while it is null.
     */
    private BarcodeAnalyzer barcodeDecoder;
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    private boolean usePermissionCheck = false;
    /**
     * Set by initCamera and cleared when bindCamera finishes or fails, or by stopCamera and
     * release.
     */
    private volatile boolean cameraInitializing = false; // 防止重复初始化
    private volatile boolean cameraBound = false; // 摄像头是否已绑定
    /**
     * Cleared by stopCamera, pause and release, and after a multi-code result; set again by
     * onReset and resume.
     */
    private volatile boolean scanEnabled = true; // 控制是否处理扫码结果
    /**
     * Set while a result is dispatched; in SINGLE mode it stays set until onReset or resume clears
     * it.
     */
    private volatile boolean decoding = false;
    private DecodeMode decodeMode = DecodeMode.NONE;
    /**
     * When true, bindCamera switches the PreviewView to the COMPATIBLE implementation mode.
     */
    private boolean compatibleMode = false;
    /**
     * Obtained in initCamera and reused across rebinds. get() is called only from its own listener
     * or when cameraBound is true, so the future has completed by then.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    private ImageAnalysis imageAnalysis;
    /**
     * Single analysis thread; bindCamera creates a new one if it is missing or was shut down.
     */
    private ExecutorService analysisExecutor;

    /**
     * Posts result notifications to the UI thread; release clears its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by torchOn and torchOff; while it is set, onTorchStateChanged ignores light sensor
     * signals.
     */
    private boolean torchToggling = false;

    private boolean released = false;
    private boolean permissionRequested = false;

    //光线传感器 - 控制闪光灯
    private LightSensorMonitor orientationSensor;
    private TorchListener torchListener;
    //屏幕触摸监听 - 控制缩放缩放和对焦
    private boolean scaleEnabled = true;
    /**
     * True from ACTION_DOWN until a move drifts 20 pixels or more from the down point.
     */
    private boolean tapCandidate;
    private float touchDownX;
    private float touchDownY;
    /**
     * Wall-clock time of ACTION_DOWN, checked against the 150 ms tap limit.
     */
    private long lastTouchTime;
    private Camera camera;

    public CaptureManager(FragmentActivity activity, DecoratedBarcodeView barcodeView, boolean usePermissionCheck) {
        this(activity, barcodeView);
        this.usePermissionCheck = usePermissionCheck;
    }

    public CaptureManager(FragmentActivity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        // Registers this manager as the view's controller so the view can call onReset.
        barcodeView.setCameraScanController(this);
        resultCallback = new BarcodeAnalyzer.AnalyzerCallback() {
            @Override
            public void onResult(@NonNull BarcodeResult[] results) {
                // Results pass through the view's filter before the decoding and scanEnabled gate
                // in onBarcodesDecoded.
                CaptureManager.this.onBarcodesDecoded(barcodeView.filterResults(results));
            }

            @Override
            public void onFailure(@Nullable Exception exception) {
            }
        };

        ScaleGestureDetector.OnScaleGestureListener scaleListener =
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scaleFactor = detector.getScaleFactor();

                        ZoomState zoomState = getZoomState2();
                        if (zoomState != null) {
                            float currentZoom = zoomState.getZoomRatio();
                            // Multiplies the current ratio by the gesture's factor; for example,
                            // ratio 2.0 with factor 1.1 requests 2.2, which setZoom then clamps to
                            // the camera's range.
                            setZoom(currentZoom * scaleFactor);
                            return true;
                        }

                        // With no bound camera there is no zoom state, so the gesture is not
                        // consumed.
                        return false;
                    }
                };
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(activity, scaleListener);
        // Every touch is tracked for tap-to-focus before the scale detector sees it.
        barcodeView.getPreviewView().setOnTouchListener((v, event) -> handleTouch(scaleDetector, v, event));

        beepManager = new BeepManager(activity);
    }

    /**
     * 处理touch事件
     */
    private boolean handleTouch(ScaleGestureDetector scaleDetector, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // performClick keeps click accessibility events firing when a custom touch listener
            // handles the view.
            view.performClick();
        }

        //触摸屏幕事件
        trackTouch(event);
        //开启缩放时交给缩放手势处理
        return isScaleEnabled() && scaleDetector.onTouchEvent(event);
    }

    /**
     * 处理光线传感器的光线信号
     */
    private void onTorchStateChanged(boolean torchOn) {
        // Sensor signals are dropped while the flag from a previous toggle is still set.
        if (torchToggling) {
            return;
        }

        if (torchOn) {
            torchOn();
        } else {
            torchOff();
        }

        // Clears the flag that torchOn or torchOff just set, so sensor-driven toggles keep
        // accepting signals; a direct call to torchOn or torchOff leaves it set.
        torchToggling = false;
    }

    public void startOrientationSensor() {
        // Each call creates a new monitor; only the latest is stored, and release stops it.
        orientationSensor = new LightSensorMonitor(activity);
        orientationSensor.setListener(torchOn -> onTorchStateChanged(torchOn));
        orientationSensor.start();
    }


    public void setTorchListener(TorchListener p) {
        this.torchListener = p;
    }

    /**
     * 需要权限的情况下启动摄像头
     *
     * @param lifecycleOwner 相机绑定的生命周期
     */
    private void startWithPermission(LifecycleOwner lifecycleOwner) {
        // Does nothing after release, which nulls activity.
        if (activity == null) return;
        this.lifecycleOwner = lifecycleOwner;
        // 权限检查
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予
            initCamera(lifecycleOwner);
        } else if (!permissionRequested) {
            // 只申请一次权限，避免重复弹窗
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
            // Only the first call without permission requests it; later calls while permission is
            // still missing do nothing, and the camera stays unbound.
            permissionRequested = true;
        }
    }

    /**
     * 关闭闪光灯
     */
    public void torchOff() {
        // Without a bound camera or flash unit the torch and listener are untouched, but
        // torchToggling is still set.
        if (camera != null && hasFlash()) {
            camera.getCameraControl().enableTorch(false);
            if (torchListener != null) {
                torchListener.onTorchOff();
            }
        }
        torchToggling = true;
    }

    /**
     * 打开闪光灯
     */
    public void torchOn() {
        if (camera != null && hasFlash()) {
            camera.getCameraControl().enableTorch(true);
            if (torchListener != null) {
                torchListener.onTorchOn();
            }
        }
        torchToggling = true;
    }


    public void startCamera() {
        startCamera(activity);
    }

    public void startCamera(LifecycleOwner lifecycleOwner) {
        if (usePermissionCheck) {
            startWithPermission(lifecycleOwner);
        } else {
            // The permission check is skipped entirely in this mode.
            initCamera(lifecycleOwner);
        }
    }

    /**
     * Keeps the provider future and activity so a later startCamera or resume can bind again.
     */
    public void stopCamera() {
        // 停止扫码处理
        scanEnabled = false;

        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
        }
        if (barcodeDecoder != null) {
            barcodeDecoder.clear();
            barcodeDecoder = null;
        }
        if (cameraProviderFuture != null && cameraBound) {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                cameraProvider.unbindAll();
                camera = null;
                imageAnalysis = null;
                cameraBound = false;
            } catch (Exception e) {
                Log.e("DQR_CaptureManager", "Failed to stop camera", e);
                cameraBound = false;
                camera = null;
                imageAnalysis = null;
            }
        }

        if (analysisExecutor != null && !analysisExecutor.isShutdown()) {
            // shutdownNow interrupts the analysis thread; bindCamera creates a fresh executor on
            // the next bind.
            analysisExecutor.shutdownNow();
        }
        // Lets the next startCamera or resume reach initCamera again.
        cameraInitializing = false;
    }

    /**
     * 双指缩放接口
     *
     * @param zoom 缩放比例
     */
    public void setZoom(float zoom) {
        ZoomState zoomState = getZoomState2();
        if (zoomState != null) {
            // 系统支持的最大、最小缩放比例
            float maxZoom = zoomState.getMaxZoomRatio();
            float minZoom = zoomState.getMinZoomRatio();
            // 计算系统可用的有效放大比例
            float newZoom = Math.max(Math.min(zoom, maxZoom), minZoom);

            // The statistic receives the ratio truncated to an int, so 2.7 is recorded as 2.
            DqrStatistics.getInstance().setZoom((int) newZoom);
            // camera is set here because getZoomState2 returns non-null only when it is.
            CameraControl cameraControl = camera.getCameraControl();
            // 设置缩放比例
            cameraControl.setZoomRatio(newZoom);
        }
    }

    @Override
    public void onReset() {
        // Called by the view through the controller interface, re-enabling result handling.
        scanEnabled = true;
        decoding = false;
    }

    public void stopScanning() {
        barcodeView.postReset();
    }

    /**
     * 扫码结果配置 - 连续扫码
     */
    public void decodeContinuously(BarcodeListener listener) {
        // Non-SINGLE modes clear decoding right after each dispatch so results keep flowing; the
        // view holds the listener, and notifySingleResult reads it.
        decodeMode = DecodeMode.CONTINUOUS;
        barcodeView.setCallback(listener);
    }

    /**
     * 生命周期
     */

    public void pause() {
        barcodeView.resumeScanning();

        // The torch is switched off while the camera is still bound, before stopCamera drops it.
        if (isTorchOn()) {
            torchOff();
        }

        scanEnabled = false;
        stopCamera();
    }

    public void resume() {
        stopScanning();
        // The torch control is enabled only in CONTINUOUS mode.
        barcodeView.setTorchEnabled(decodeMode == DecodeMode.CONTINUOUS);
        scanEnabled = true;
        decoding = false;

        // Any existing binding is undone first so startCamera binds from scratch.
        if (cameraProviderFuture != null && cameraBound) {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                cameraProvider.unbindAll();
                cameraBound = false;
                camera = null;
            } catch (Exception e) {
                Log.e("DQR_CaptureManager", "onResume: failed to unbind camera", e);
            }
        }
        // If an earlier initCamera is still waiting on its provider listener, that pending bind is
        // relied on instead of starting another.
        if (!cameraInitializing) {
            this.startCamera();
        }
    }

    public void release() {
        // 停止扫码处理
        scanEnabled = false;
        torchToggling = false;
        // 立即标记为已释放
        released = true;

        // 清理Handler消息
        mainHandler.removeCallbacksAndMessages(null);

        // 清理音频资源
        if (beepManager != null) {
            beepManager.close();
        }

        // 清理传感器
        if (orientationSensor != null) {
            orientationSensor.stop();
            orientationSensor = null;
        }

        // 清理相机资源
        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
            imageAnalysis = null;
        }

        // 解绑相机
        if (cameraProviderFuture != null) {
            if (cameraBound) {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    cameraProvider.unbindAll();
                    cameraBound = false;
                    camera = null;
                } catch (Exception e) {
                    Log.e("DQR_CaptureManager", "Failed to unbind camera in onDestroy", e);
                }
            }
        }

        if (barcodeDecoder != null) {
            barcodeDecoder.clear();
            barcodeDecoder = null;
        }

        // 关闭线程池
        if (analysisExecutor != null && !analysisExecutor.isShutdown()) {
            analysisExecutor.shutdownNow();
            analysisExecutor = null;
        }

        // Detaches the tracker that analyzeImage attaches to the activity.
        DqrTracker.getInstance().detach();

        // 最后清空引用
        cameraProviderFuture = null;
        activity = null;
        lifecycleOwner = null;
        torchListener = null;
        cameraInitializing = false;
    }

    /**
     * 判断是否有闪光灯
     */
    public boolean hasFlash() {
        if (camera != null) {
            return camera.getCameraInfo().hasFlashUnit();
        }
        // Without a bound camera, falls back to whether the device reports any camera flash
        // feature.
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 初始化 CameraX
     */
    private void initCamera(LifecycleOwner lifecycleOwner) {
        // Guards against overlapping initialisations until bindCamera finishes or fails, or until
        // stopCamera or release clears the flag.
        if (cameraInitializing) {
            Log.w("DQR_CaptureManager", "Camera initialization already in progress");
            return;
        }
        cameraInitializing = true;

        // A null owner falls back to the activity.
        LifecycleOwner usedOwner = lifecycleOwner != null ? lifecycleOwner : this.activity;

        //如果之前已绑定, 先解绑
        if (cameraBound && cameraProviderFuture != null) {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                cameraProvider.unbindAll();
                cameraBound = false;
                camera = null;
            } catch (Exception e) {
                Log.e("DQR_CaptureManager", "Failed to unbind camera before reinit", e);
            }
        }

        // Single-element array so the listener lambda can read the config.
        final CameraConfig[] config = {CameraConfigProvider.createConfig(activity)};

        if (cameraProviderFuture == null) {
            // The future is kept, so later rebinds and unbinds reuse the same provider; bindCamera
            // runs as its listener on the main executor.
            cameraProviderFuture = ProcessCameraProvider.getInstance(this.activity);
        }
        // 相机提供者就绪后在主线程绑定
        cameraProviderFuture.addListener(
                () -> bindCamera(config[0], usedOwner),
                ContextCompat.getMainExecutor(this.activity)
        );
    }

    private void bindCamera(CameraConfig finalConfig, LifecycleOwner lifecycleOwner) {
        try {
            // 检查Activity是否正在销毁
            if (this.activity == null || this.activity.isFinishing() || released) {
                // Reached when release ran, or the activity finished, while the provider future
                // was pending.
                Log.w("DQR_CaptureManager", "Activity is finishing, skip camera initialization");
                cameraInitializing = false;
                return;
            }

            // This runs from the future's listener, so get() returns without blocking.
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

            // 使用配置创建相机选择器
            CameraSelector cameraSelector = finalConfig.selectCamera(new CameraSelector.Builder());

            // 创建预览
            Preview preview = finalConfig.createPreview(new Preview.Builder());

            if (compatibleMode) {
                barcodeView.getPreviewView().setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
            }

            // Removes the previous bind's observer for this owner so repeated binds do not stack
            // observers.
            barcodeView.getPreviewView().getPreviewStreamState().removeObservers(lifecycleOwner);
            barcodeView.getPreviewView().getPreviewStreamState().observe(lifecycleOwner, this::onStreamStateChanged);

            preview.setSurfaceProvider(barcodeView.getPreviewView().getSurfaceProvider());

            //条码解码器
            barcodeDecoder = new ZxingBarcodeAnalyzer(barcodeView.getSupportMultipleQRCodesScan(), DecodeOptions.defaults(), barcodeView.getDecodeFormats());

            // A decoder is created on every bind with the view's multi-code and format settings;
            // the executor is replaced only after stopCamera or release has shut it down.
            if (analysisExecutor == null || analysisExecutor.isShutdown()) {
                analysisExecutor = Executors.newSingleThreadExecutor();
            }

            // KEEP_ONLY_LATEST drops frames that arrive while one is being analysed, so slow
            // decoding never builds a backlog; frames arrive as YUV_420_888.
            ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder()
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);

            // The config may add a target aspect ratio or resolution before building.
            imageAnalysis = finalConfig.createImageAnalysis(imageAnalysisBuilder);

            // Frames are delivered to CaptureAnalyzer on the single analysis thread.
            imageAnalysis.setAnalyzer(analysisExecutor, new CaptureAnalyzer(this));

            // 解绑所有之前的绑定
            cameraProvider.unbindAll();

            // 绑定到生命周期
            Camera boundCamera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageAnalysis
            );
            // Zoom, torch, focus and flash queries read this field, and they do nothing or fall
            // back while it is null.
            this.camera = boundCamera;
            cameraBound = true;
            cameraInitializing = false;
        } catch (Exception e) {
            // Any failure leaves the manager unbound and not initialising, so a later startCamera
            // can try again; the failure is recorded as deviceError.
            cameraInitializing = false;
            cameraBound = false;
            camera = null;
            DqrStatistics.getInstance().setErrorReason("deviceError");

            Log.e("DQR_CaptureManager", "Failed to initialize camera", e);
            e.printStackTrace();
        }
    }

    private void onStreamStateChanged(PreviewView.StreamState streamState) {
        switch (streamState) {
            case STREAMING:
                break;
            case IDLE:
                break;
        }
    }

    /**
     * 是否开启双指缩放
     */
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }


    /**
     * 图像分析 - 交给解码器识别
     *
     * @param image 图片信息
     */
    private void analyzeImage(ImageProxy image) {
        // Frames are dropped while scanning is off, while a result is being dispatched, or before
        // a decoder exists.
        if (scanEnabled && !decoding) {
            DqrTracker.getInstance().attach(this.activity);
            BarcodeAnalyzer decoder = barcodeDecoder;
            if (decoder != null) {
                decoder.analyze(image, resultCallback);
            }
        }
        // Every frame is closed here whether analysed or not; under KEEP_ONLY_LATEST, the next
        // frame is not delivered until this close.
        image.close();
    }

    /**
     * 分析器转发相机帧
     *
     * @param image 图片信息
     */
    public static void forwardImage(CaptureManager thiz, ImageProxy image) {
        thiz.analyzeImage(image);
    }

    static ZoomState zoomStateOf(CaptureManager manager) {
        return manager.getZoomState2();
    }

    static void dispatchResults(CaptureManager manager, BarcodeResult[] barcodeResults) {
        manager.onBarcodesDecoded(barcodeResults);
    }

    /**
     * synchronized so that only one caller at a time passes the decoding check and sets the flag.
     */
    private synchronized void onBarcodesDecoded(BarcodeResult[] barcodeResults) {
        if (decoding || !scanEnabled) return;
        if (barcodeResults == null || barcodeResults.length == 0) return;

        decoding = true;

        barcodeView.getFilterMultipleQRCode();

        // A single result goes to the view callback; several go to the view's multi-result display
        // and switch scanning off until onReset or resume.
        if (barcodeResults.length == 1) {
            DqrStatistics.getInstance().setUrl(barcodeResults[0].getText());
            mainHandler.post(() -> notifySingleResult(barcodeResults));
        } else {
            mainHandler.post(() -> notifyMultipleResults(barcodeResults));
            scanEnabled = false;
        }
        DqrStatistics.getInstance().markSuccess();
        if (beepManager != null) {
            beepManager.beep();
        }
        // In NONE and CONTINUOUS modes decoding clears at once, so the next frame may produce
        // another result; beep itself limits sounds to one per 200 ms.
        if (decodeMode != DecodeMode.SINGLE) {
            decoding = false;
        }
    }

    private void notifySingleResult(BarcodeResult[] barcodeResults) {
        // Runs on the main thread through mainHandler.
        barcodeView.getCallback().onBarcode(barcodeResults[0]);
    }

    private void notifyMultipleResults(BarcodeResult[] barcodeResults) {
        barcodeView.showMultipleResults(barcodeResults);
    }

    /**
     * 闪光灯是否已打开
     */
    public boolean isTorchOn() {
        if (camera != null) {
            // The torch LiveData can hold null before its first value, which counts as off.
            Integer state = camera.getCameraInfo().getTorchState().getValue();
            return state != null && state == TorchState.ON;
        }
        return false;
    }

    /**
     * 触摸事件
     * 获取当前屏幕触摸点
     */
    private void trackTouch(@NonNull MotionEvent event) {
        // Multi-finger events are left to the scale detector and do not change the tap state.
        if (event.getPointerCount() != 1) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tapCandidate = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a drag from (100,100) to (112,116) measures exactly 20, which is
                // not below 20, so it cancels the tap.
                tapCandidate = distance(touchDownX, touchDownY, event.getX(), event.getY()) < 20f;
                break;
            case MotionEvent.ACTION_UP:
                // A tap must end within 150 ms of ACTION_DOWN; a press released after 200 ms does
                // not focus.
                if (tapCandidate && lastTouchTime + 150 > System.currentTimeMillis()) {
                    focusAt(event.getX(), event.getY());
                }
                break;
        }

    }

    //两点之间距离
    private float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 点击对焦
     *
     * @param x 预览上的 x
     * @param y 预览上的 y
     */
    private void focusAt(float x, float y) {
        FocusMeteringAction action;
        // The PreviewView factory maps view coordinates to the camera, so x and y are PreviewView
        // pixels.
        MeteringPointFactory pointFactory = barcodeView.getPreviewView().getMeteringPointFactory();
        MeteringPoint afPoint = pointFactory.createPoint(x, y);
        action = new FocusMeteringAction.Builder(afPoint).build();
        startFocus(action);
    }


    /**
     * @param action 对焦的坐标点ROI
     */
    private void startFocus(FocusMeteringAction action) {
        // Actions the camera reports as unsupported are skipped.
        if (camera != null && camera.getCameraInfo().isFocusMeteringSupported(action)) {
            camera.getCameraControl().startFocusAndMetering(action);
        }
    }

    @Nullable
    private ZoomState getZoomState2() {
        if (camera != null) {
            // getValue may still be null before the zoom state is first published.
            return camera.getCameraInfo().getZoomState().getValue();
        }
        return null;
    }

    /**
     * SINGLE keeps decoding set after a result; NONE and CONTINUOUS clear it straight away.
     */
    private enum DecodeMode {
        NONE,
        SINGLE,
        CONTINUOUS,
    }


    public interface TorchListener {
        void onTorchOn();

        void onTorchOff();
    }
}
