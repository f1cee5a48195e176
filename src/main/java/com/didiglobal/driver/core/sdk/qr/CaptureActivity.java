/*
 * Full-screen QR scanner that shows the camera preview on a SurfaceView and lets
 * CaptureActivityHandler pass decoded results back into handleDecode. The camera opens only when
 * the activity is resumed and the surface exists; the hasSurface flag coordinates this between
 * onResume and surfaceCreated, and onPause tears down the handler and closes the camera. With
 * scan_type 1 the raw text goes straight back to the caller. Otherwise the text is submitted to
 * the server, and the screen swaps from the scan layout to a result layout showing success or
 * failure. Results return through setResult with the intent_qr_result and intent_qr_result_code
 * extras.
 */
package com.didiglobal.driver.core.sdk.qr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.qr.zxing.camera.CameraManager;
import com.didiglobal.driver.core.sdk.qr.zxing.decoding.CaptureActivityHandler;
import com.didiglobal.driver.core.sdk.qr.zxing.decoding.InactivityTimer;
import com.didiglobal.driver.core.sdk.qr.zxing.view.ViewfinderView;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.ResponseCallback;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends BaseRawActivity implements SurfaceHolder.Callback {
    /**
     * Created by initCamera only after the camera opens. It is null while paused or when opening
     * failed, so callers of getHandler must handle null.
     */
    private CaptureActivityHandler captureHandler;
    private String characterSet;
    /**
     * True while the preview surface exists; it lets onResume open the camera directly instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer = null;
    private FrameLayout scanLayout = null;
    private ViewfinderView viewfinderView = null;
    private RelativeLayout resultLayout = null;
    private ImageView resultImageView = null;
    private Button resultButton = null;
    private TextView resultTextView = null;
    private TextView resultDescView = null;
    private Vector<BarcodeFormat> decodeFormats = null;
    private String TAG = "CaptureActivity";
    /**
     * Read from the scan_type extra: 1 returns the raw text to the caller, and any other value
     * submits it to the server.
     */
    private int scanType = 0;
    private final Handler handler = new Handler();
    /**
     * When run, ends a scan_type 1 session with result code 1 and empty text, unless the activity
     * is already finishing.
     */
    private final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (CaptureActivity.this.scanType == 1 && !CaptureActivity.this.isFinishing()) {
                CaptureActivity.this.returnScanResult(1, "");
            }
        }
    };
    /**
     * Retry from the failure screen: restarts decoding and switches back to the scan layout. The
     * success and message arguments are ignored because showScan is true.
     */
    private View.OnClickListener resultButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (CaptureActivity.this.captureHandler != null) {
                CaptureActivity.this.captureHandler.restartScan();
            }
            CaptureActivity.this.handleResult(true, true, "");
        }
    };

    /**
     * If the camera cannot be opened, the method returns quietly, leaving no handler and no
     * decoding.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept; onPause nulls it so that a resume creates a fresh one.
        if (this.captureHandler == null) {
            this.captureHandler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two layouts is shown.
     */
    private void toggleResultView(boolean showScan) {
        if (showScan) {
            this.scanLayout.setVisibility(View.VISIBLE);
            this.resultLayout.setVisibility(View.GONE);
            return;
        }
        this.scanLayout.setVisibility(View.GONE);
        this.resultLayout.setVisibility(View.VISIBLE);
    }

    private void returnScanResult(int resultCode, String result) {
        Intent intent = new Intent();
        intent.putExtra("intent_qr_result", result);
        intent.putExtra("intent_qr_result_code", resultCode);
        // The outcome travels in intent_qr_result_code instead: 0 for decoded text, 1 for empty
        // text or timeout.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Example: a 1080x1920 display gives size 1080 and a 648 pixel square frame. If the metrics
     * report a non-positive side, the 320 fallback gives 192. Min and max are set equal, so the
     * frame size is fixed.
     */
    private void setCameraFramingSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int size = displayMetrics.heightPixels;
        if (width < size) {
            size = width;
        }
        if (size <= 0) {
            size = 320;
        }
        // The scan frame is three fifths of the shorter screen side
        int frameSize = size * 3 / 5;
        CameraManager.frameMinWidth = frameSize;
        CameraManager.frameMinHeight = frameSize;
        CameraManager.frameMaxWidth = frameSize;
        CameraManager.frameMaxHeight = frameSize;
    }

    private void handleResult(boolean showScan, boolean success, String message) {
        updateResultView(showScan, success, message, "");
    }

    private void updateResultView(boolean showScan, boolean success, String message, String result) {
        // The result contents are refreshed only when the result layout is about to be shown.
        if (!showScan) {
            showResultState(success, message, result);
        }
        toggleResultView(showScan);
    }

    private void showResultState(boolean success, String message, String result) {
        String string;
        if (success) {
            this.resultImageView.setImageResource(R.drawable.driver_sdk_icon_scan_succeed);
            this.resultButton.setVisibility(View.GONE);
            string = getString(R.string.driver_sdk_scan_qr_code_success);
            this.resultTextView.setText(string);
            // On success the activity finishes at once with code 0. handleResult always passes an
            // empty result, so a server-confirmed scan returns empty text.
            returnScanResult(0, result);
        } else {
            this.resultImageView.setImageResource(R.drawable.driver_sdk_icon_scan_failure);
            this.resultButton.setVisibility(View.VISIBLE);
            string = getString(R.string.driver_sdk_scan_qr_code_failed);
            this.resultTextView.setText(string);
        }
        // An empty message keeps whatever description the view already had.
        if (!TextUtils.isEmpty(message)) {
            this.resultDescView.setText(message);
        }
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    public void handleDecode(Result result, Bitmap bitmap) {
        // Counts as user activity for InactivityTimer.
        this.inactivityTimer.onActivity();
        String text = result.getText();
        if (this.scanType == 1) {
            // Example: scan_type 1 with text "abc" returns code 0 and abc, while empty text
            // returns code 1.
            returnScanResult(TextUtils.isEmpty(text) ? 1 : 0, text);
        } else if (TextUtils.isEmpty(text)) {
            handleResult(false, false, "");
        } else {
            showLoadingDialog();
            new QrScanSubmitter().submitQrUrl(text, new ResponseCallback<NBaseResponse>() {
                @Override
                public void onFailure(String str, NBaseResponse nBaseResponse) {
                    CaptureActivity.this.dismissLoadingDialog();
                    // A null response only dismisses the loading dialog and leaves the scan layout
                    // showing.
                    if (nBaseResponse == null) {
                        return;
                    }
                    CaptureActivity.this.handleResult(false, false, nBaseResponse.getErrmsg());
                }

                @Override
                public void onSuccess(String str, NBaseResponse nBaseResponse) {
                    CaptureActivity.this.dismissLoadingDialog();
                    if (nBaseResponse == null) {
                        return;
                    }
                    // Errno 0 shows success, which also finishes the activity; any other errno
                    // shows the failure screen with the server message.
                    if (nBaseResponse.getErrno() == 0) {
                        CaptureActivity.this.handleResult(false, true, nBaseResponse.getErrmsg());
                    } else {
                        CaptureActivity.this.handleResult(false, false, nBaseResponse.getErrmsg());
                    }
                }
            });
        }
    }

    public Handler getHandler() {
        return this.captureHandler;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, since this activity adds its own TitleBar to the content
        // frame below.
        this.showTitleBar = false;
        super.onCreate(bundle);
        setContentView(R.layout.driver_sdk_activity_capture);
        // The frame limits are written to CameraManager's static fields before CameraManager.init
        // runs.
        setCameraFramingSize();
        CameraManager.init(getApplication());
        this.viewfinderView = (ViewfinderView) findViewById(R.id.driver_sdk_activity_capture_viewfinder);
        String stringExtra = getIntent().getStringExtra("scan_msg");
        if (!TextUtils.isEmpty(stringExtra)) {
            this.viewfinderView.setScanMsg(stringExtra);
        }
        this.scanType = getIntent().getIntExtra("scan_type", 0);
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
        this.scanLayout = (FrameLayout) findViewById(R.id.driver_sdk_activity_capture_scan_layout);
        this.resultLayout = (RelativeLayout) findViewById(R.id.driver_sdk_activity_capture_result);
        this.resultImageView = (ImageView) findViewById(R.id.driver_sdk_activity_capture_result_img);
        this.resultButton = (Button) findViewById(R.id.driver_sdk_activity_capture_result_btn);
        this.resultButton.setOnClickListener(this.resultButtonListener);
        this.resultTextView = (TextView) findViewById(R.id.driver_sdk_activity_capture_result_state);
        this.resultDescView = (TextView) findViewById(R.id.driver_sdk_activity_capture_result_dec);
        this.titleBar = new TitleBar(this);
        ((FrameLayout) findViewById(android.R.id.content)).addView(this.titleBar);
        this.titleBar.setTitleHasBack(R.string.driver_sdk_qr_code, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptureActivity.this.finish();
            }
        });
        // The screen starts on the scan layout.
        toggleResultView(true);
        BenefitsUtil.logPageEnter(this.TAG);
    }

    @Override
    protected void onDestroy() {
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding stops before closeDriver, and nulling the handler makes the next initCamera
        // build a new one.
        if (this.captureHandler != null) {
            this.captureHandler.quit();
            this.captureHandler = null;
        }
        CameraManager.get().closeDriver();
        handler.removeCallbacks(scanTimeoutTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.driver_sdk_activity_capture_preview)).getHolder();
        // If the surface survived the pause, the camera opens now; otherwise surfaceCreated opens
        // it later.
        if (this.hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        this.decodeFormats = null;
        this.characterSet = null;
        // Armed on each resume like CaptureNewActivity's 20-second scan timeout (nothing armed it).
        handler.postDelayed(scanTimeoutTask, 20000L);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Guard so the camera is opened once per surface, even if the callback repeats.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so that the next onResume waits for surfaceCreated instead of using a holder
        // whose surface is gone.
        this.hasSurface = false;
    }
}
