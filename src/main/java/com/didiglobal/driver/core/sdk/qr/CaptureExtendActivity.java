/*
 * Scans QR codes, either live from the camera or from a picked image, and returns the decoded text
 * to the calling activity. onCreate builds the presenter, the Preview and a MainActivityHandler,
 * which starts a DecodeThread. onResume then posts restart_preview, and the handler asks the
 * Preview for a frame addressed to the decode thread. The handler reacts to decode_succeeded and
 * decode_failed messages, either finishing with the cleaned text or asking for another frame. A
 * gallery image goes the same way: onActivityResult posts decode_image to the main handler, which
 * forwards the URI to the decode thread. onDestroy sends quit to stop that thread.
 */
package com.didiglobal.driver.core.sdk.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.renderscript.RenderScript;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import camera2.CaptureExtendPresenter;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.qr.camera3.preview.Preview;
import com.didiglobal.driver.core.sdk.qr.extend.DecodeThread;
import com.didiglobal.driver.core.ui.dialog.common.DialogDriver;
import com.didiglobal.driver.core.ui.dialog.common.DriverDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import res.ResourceStrings;

public class CaptureExtendActivity extends BaseRawActivity implements OnDismissListener, OnClickListener {
    /**
     * Extras of the result Intent; along the decode path shown here the result code is always 0
     * and the activity result is RESULT_OK.
     */
    public static final String EXTRA_RESULT = "intent_qr_result";
    public static final String EXTRA_RESULT_CODE = "intent_qr_result_code";
    /**
     * Request codes that tell the permission callback apart from the gallery result in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1001;
    private TextView messageView;
    public static final String EXTRA_SCAN_MSG = "scan_msg";
    /**
     * Read into scanType in onCreate, defaulting to 1 when the caller omits it.
     */
    public static final String EXTRA_SCAN_TYPE = "scan_type";
    private ImageView inputCodeButton, lightButton;
    private View lightRoot;

    private HandlerThread decodeThread = new HandlerThread("QrEncode");
    private Handler decodeHandler;
    private Handler idleHandler = new Handler();

    private CaptureExtendPresenter captureManager;
    private Preview preview;
    private DialogDriver dialogDriver;

    /**
     * Asks only when the permission is missing; the answer arrives in onRequestPermissionsResult
     * under REQUEST_CAMERA.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /**
     * Called from onResume, so returning from the settings screen with the permission now granted
     * closes the dialog; while still denied it does nothing.
     */
    private void dismissPermissionDialog() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (dialogDriver != null) {
                if (dialogDriver.isShowing()) {
                    dialogDriver.dismiss();
                }
            }
        }
    }

    /**
     * Returns early while a previous dialog is showing, so repeated denials don't stack dialogs;
     * the built dialog is non-cancelable.
     */
    private void showPermissionDeniedDialog() {
        if (dialogDriver != null) {
            if (dialogDriver.isShowing()) {
                return;
            }
        }
        dialogDriver = new DialogDriver.Builder(this)
                .setTitle(getString(R.string.driver_sdk_camera_permission_request))
                .setContentGravity(Gravity.CENTER)
                .setFirstButtonText(ResourceStrings.getString(R.string.driver_sdk_confirm))
                .setListener(new DialogDriver.ButtonListener() {
                    @Override
                    public void onFirstButtonClick(DriverDialog dialog, View v) {
                        super.onFirstButtonClick(dialog, v);
                        // Tries this app's details screen first and falls back to the general
                        // settings screen; only if both fail is the error logged.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e1) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            } catch (Exception e) {
                                DriverLogger.getInstance().printError("MainActivity", "scan qr code from camera failed", e1);
                            }

                        }

                    }
                }).create();
        dialogDriver.show(false);
    }

    /**
     * The resolveActivity check keeps startActivityForResult from being called when no picker
     * exists; the chosen image comes back in onActivityResult under REQUEST_GALLERY.
     */
    private void dispatchSelectPictureIntent() {
        Intent pickPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickPictureIntent.setType("image/*");
        pickPictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (pickPictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickPictureIntent, REQUEST_GALLERY);
        } else {
            DriverLogger.getInstance().printWarn("MainActivity", "dispatchSelectPictureIntent, pickPictureIntent is empty");
        }
    }

    /**
     * Always reports RESULT_OK to the caller, with the outcome carried in the two extras, then
     * finishes.
     */
    private void returnScanResult(int resultCode, String resultValue) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, resultValue);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Reached via invokeShowScanError when decoding a picked image fails; the dialog is built
     * non-cancelable.
     */
    private void showScanErrorDialog() {
        new DialogDriver.Builder(this)
                .setTitle(ResourceStrings.getString(R.string.driver_sdk_scan_qr_error))
                .setContentGravity(Gravity.CENTER)
                .setSecondButtonText(ResourceStrings.getString(R.string.driver_sdk_i_know))
                .setListener(new DialogDriver.ButtonListener() {
                    @Override
                    public void onThirdButtonClick(DriverDialog dialog, View v) {
                        super.onThirdButtonClick(dialog, v);
                        if (dialog != null) {
                            dialog.dismissIfShowing();
                        }
                    }
                })
                .create().show(false);
    }

    public Preview getPreview() {
        return preview;
    }

    /**
     * Read by the MainActivityHandler constructor, so preview must be assigned before the handler
     * is created, as onCreate does.
     */
    Preview getPreviewInternal() {
        return preview;
    }

    /**
     * Empty text returns without finishing; the handler has already set SUCCESS, so no new frame
     * is requested until restart_preview arrives (onResume or dialog dismiss).
     */
    void handleDecodeResult(Result result) {
        final String resultStr = result.getText();
        if (TextUtils.isEmpty(resultStr)) {
            return;
        }
        // Drop U+FFFF characters from the decoded text
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resultStr.length(); i++) {
            char c = resultStr.charAt(i);
            if (((int) c) != 65535) {
                sb.append(resultStr.charAt(i));
            }
        }
        returnScanResult(0, sb.toString());

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Keeps the original context when no localized one is produced.
        Context context = LanguageManager.getInstance().createLocalizedContext(newBase);
        if (null != context) {
            newBase = context;
        }
        super.attachBaseContext(newBase);
    }

    /**
     * The delay is in milliseconds; it does nothing if the handler is not yet created.
     */
    public void restartPreviewDelayed(long delayMS) {
        Handler handler = mainHandler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    /**
     * Runs on the main looper and keeps the scan loop as a small state machine: SUCCESS means idle
     * and ready to ask for a frame, PREVIEW means a frame is out for decoding, DONE means results
     * are ignored.
     */
    private static class MainActivityHandler extends Handler {
        private final CaptureExtendActivity activity;
        private final DecodeThread decodeThread;
        private Preview preview;
        private State state;

        private enum State {
            PREVIEW,
            SUCCESS,
            DONE
        }

        public MainActivityHandler(CaptureExtendActivity activity, Collection<BarcodeFormat> decodeFormats,
                                   Map<DecodeHintType, ?> baseHints, String characterSet) {
            this.activity = activity;
            this.preview = activity.getPreviewInternal();
            this.decodeThread = new DecodeThread(activity, decodeFormats, baseHints, characterSet);
            decodeThread.start();
            // Starting in SUCCESS lets the first restart_preview issue a frame request right away.
            state = State.SUCCESS;

        }


        /**
         * The state guard keeps at most one frame request outstanding.
         */
        private void requestDecode() {
            if (state == State.SUCCESS) {
                state = State.PREVIEW;
                preview.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
        }

        /**
         * Setting DONE first makes late decode results be ignored; the join waits at most 500 ms,
         * and pending result messages are then removed from this handler's queue.
         */
        public void quitDecodeThread() {
            state = State.DONE;
            Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
            quit.sendToTarget();
            try {
                // Wait at most half a second
                decodeThread.join(500L);
            } catch (InterruptedException e) {
                // continue
            }

            this.removeMessages(R.id.decode_succeeded);
            this.removeMessages(R.id.decode_failed);
        }

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            // Forcing SUCCESS lets scanning restart even after decode_pause or quit left the state
            // at DONE.
            if (what == R.id.restart_preview) {
                state = State.SUCCESS;
                requestDecode();
            } else if (what == R.id.decode_succeeded) {
                // A result is acted on only while a frame request is outstanding, so results
                // arriving after a pause or quit are dropped.
                if (state == State.PREVIEW) {
                    state = State.SUCCESS;
                    preview.onDecodeSucceeded(0);
                    activity.handleDecodeResult((Result) message.obj);
                }
            } else if (what == R.id.decode_failed) {
                // We're decoding as fast as possible, so when one decode fails,
                // start another.
                if (state == State.PREVIEW) {
                    // The state stays PREVIEW, so failures chain straight into the next frame
                    // request.
                    preview.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                }
            } else if (what == R.id.return_scan_result) {
                // The message already carries the finished result Intent.
                activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
                activity.finish();
            } else if (what == R.id.decode_image) {
                // The image URI is re-posted to the decode thread under the same message id.
                Handler selectedHandler = decodeThread.getHandler();
                Message msg = Message.obtain(selectedHandler, R.id.decode_image);
                msg.obj = message.obj;
                selectedHandler.sendMessage(msg);
            } else if (what == R.id.decode_points) {
                // Drawing errors are swallowed so they cannot stop the scan loop.
                if (state == State.PREVIEW) {
                    try {
                        preview.drawResultPoints();
                    } catch (Exception e) {
                    }
                }
            } else if (what == R.id.decode_pause) {
                state = State.DONE;
            } else if (what == R.id.quit) {
                quitDecodeThread();
            } else if (what == R.id.decode_image_failed) {
                // The isDestroyed override is also true while finishing, so no dialog is shown on
                // a closing activity.
                if (activity.isDestroyed()) {
                    return;
                }
                invokeShowScanError(activity);
            }
        }
    }

    static void invokeSelectPicture(CaptureExtendActivity activity) {
        activity.dispatchSelectPictureIntent();
    }

    static void invokeShowScanError(CaptureExtendActivity activity) {
        activity.showScanErrorDialog();
    }

    /**
     * 1.0f forces full brightness and -1 lets the window follow the system setting. The change is
     * posted with runOnUiThread, so this may be called from any thread.
     */
    public void setWindowBrightness(boolean full) {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        if (full) {
            params.screenBrightness = 1.0f;
        } else {
            params.screenBrightness = -1;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().setAttributes(params);
            }
        });
    }

    public void resetBrightness() {
        setWindowBrightness(false);
    }

    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * Also reports true while finishing, so callers treat a closing activity as gone.
     */
    @Override
    public boolean isDestroyed() {
        return isFinishing() || super.isDestroyed();
    }

    private MainActivityHandler mainHandler;
    /**
     * Default 1, overwritten from EXTRA_SCAN_TYPE in onCreate.
     */
    private int scanType = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results with no image URI.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
            if (data.getData() == null) {
                return;
            }
            Uri imageUri = data.getData();
            if (imageUri == null) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = R.id.decode_image;
            msg.obj = imageUri;

            // Routed through the main handler, which forwards it to the decode thread.
            getHandler().sendMessage(msg);
        }

    }

    @Override
    public void onClick(View view) {
        // Finishes without setting a result, so the caller gets the default RESULT_CANCELED.
        if (view.getId() == R.id.scanqr_input_code) {
            finish();
        } else if (view.getId() == R.id.scanqr_light) {
            // The icon is chosen from isLightOn after the toggle, so it shows the real torch state
            // even if toggling had no effect.
            preview.toggleLight();
            if (preview.isLightOn()) {
                lightButton.setImageResource(R.drawable.driver_sdk_icon_light_on);
            } else {
                lightButton.setImageResource(R.drawable.driver_sdk_icon_light_off);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        preview.onConfigurationChange();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.driver_sdk_activity_scanqr_extend);
        // The presenter gets the saved bundle to restore what onSaveInstanceState stored.
        captureManager = new CaptureExtendPresenter(this, icicle);
        resetBrightness();
        // Must come before the handler is built, because its constructor reads the preview.
        preview = new Preview(captureManager, (ViewGroup) findViewById(R.id.preview));
        if (mainHandler == null) {
            Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>(2);
            // Only TRY_HARDER is set; formats and character set are passed as null.
            hints.put(DecodeHintType.TRY_HARDER, null);
            mainHandler = new MainActivityHandler(this, null, hints, null);
        }

        messageView = (TextView) findViewById(R.id.scanqr_msg);
        inputCodeButton = (ImageView) findViewById(R.id.scanqr_input_code);
        lightButton = (ImageView) findViewById(R.id.scanqr_light);
        lightRoot = findViewById(R.id.scanqr_light_root);
        Intent intent = getIntent();
        String message = intent.getStringExtra(EXTRA_SCAN_MSG);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        scanType = intent.getIntExtra(EXTRA_SCAN_TYPE, 1);
        // The title bar is added over the layout; its left action finishes and its right action
        // opens the picture picker.
        titleBar = new TitleBar(this);
        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        content.addView(titleBar);
        titleBar.setTitle(R.string.driver_sdk_qr_code, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.string.driver_sdk_qr_title_right, new OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeSelectPicture(CaptureExtendActivity.this);
            }
        });
        // The HandlerThread is started before getLooper, which needs a started thread to return
        // its looper.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        inputCodeButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        // Requested last, once the views and handler exist.
        requestCameraPermission();
    }

    @Override
    protected void onDestroy() {
        // Camera resources are released first; quit is only queued, so the decode thread stops
        // after onDestroy returns.
        preview.release();
        if (captureManager != null) {
            captureManager.releasePreview();
        }
        RenderScript.releaseAllContexts();
        getHandler().sendEmptyMessage(R.id.quit);
        decodeThread.quit();
        super.onDestroy();

    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        // Any dialog dismissal resumes scanning from the SUCCESS state.
        getHandler().sendEmptyMessage(R.id.restart_preview);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with preview.resume in onResume.
        preview.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // Acts on the first denial only. If no rationale should be shown, which is also
                // the case once the user has blocked further prompts, it shows the settings
                // dialog; otherwise the screen finishes.
                for (int ret : grantResults) {
                    if (ret == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showPermissionDeniedDialog();
                        } else {
                            finish();
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Black background behind the camera preview.
        getWindow().getDecorView().getRootView().setBackgroundColor(Color.BLACK);
        preview.resume();
        // A zero delay starts the scan loop as soon as the activity is visible.
        restartPreviewDelayed(0L);
        dismissPermissionDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            // Lets the presenter restore its state from the bundle passed to onCreate.
            captureManager.saveState(outState);
        }
    }

}
