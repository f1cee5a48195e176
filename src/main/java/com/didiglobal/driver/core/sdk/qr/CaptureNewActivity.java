/*
 * Shows a live camera QR scanner and returns the decoded text to the caller through setResult,
 * then finishes. A user can also pick an image with the system content picker, and the code
 * decodes it with ZXing. Camera frames reach handleResult through the QRScannerView.ResultHandler
 * callback. Picked images are decoded on the background mDecodeThread, and the outcome is posted
 * back through mMainHandler to the same handleResult. Camera permission is requested in onCreate.
 * The camera starts in onResume and stops in onPause, and the flash is switched off in onStop.
 */
package com.didiglobal.driver.core.sdk.qr;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.qr.zxing.view.QRScannerView;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import com.didiglobal.driver.core.ui.dialog.common.DialogDriver;
import com.didiglobal.driver.core.ui.dialog.common.DriverDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import util.StringUtils2;

public class CaptureNewActivity extends BaseRawActivity implements QRScannerView.ResultHandler, DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Used as the request code for the camera permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int PICK_PICTURE_STATE_NORMAL = 0;
    /**
     * Request code for the image picker, checked in onActivityResult before a picked Uri is
     * decoded.
     */
    private static final int REQUEST_PICK_PICTURE = 1001;
    private QRScannerView mQrView;
    private TextView mMessegeTv;
    private ImageView mScanQrInputButton;
    private ImageView mLightButton;
    /**
     * Bound to mDecodeThread's looper in onCreate, so posted decode work runs off the main thread.
     */
    private Handler mDecodeHandler;
    /**
     * Read from the "scan_type" extra, defaulting to 1; only the value 1 arms the scan timeout in
     * onResume.
     */
    private int mScanType = 1;
    private String mLogTag = "CaptureNewActivity";
    private HandlerThread mDecodeThread = new HandlerThread("QrEncode");
    private View mLightRoot;
    private TitleBar titleBar;
    private DialogDriver mPermissionDialog;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * its posts run on the UI thread.
     */
    private Handler mMainHandler = new Handler();

    /**
     * Posted 20 seconds after each resume when mScanType is 1, and removed in onPause and
     * onDestroy.
     */
    private Runnable mScanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // No action is taken when the scan times out
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        useDefaultStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_sdk_activity_scanqr);


        mQrView = findViewById(R.id.scanqr_view);
        mMessegeTv = findViewById(R.id.scanqr_msg);
        mScanQrInputButton = findViewById(R.id.scanqr_input_code);
        mLightButton = findViewById(R.id.scanqr_light);
        mLightRoot = findViewById(R.id.scanqr_light_root);

        Intent intent = getIntent();
        // An optional prompt; when the extra is missing or empty, the layout's own text stays.
        String msg = intent.getStringExtra("scan_msg");
        if (!TextUtils.isEmpty(msg)) {
            mMessegeTv.setText(msg);
        }
        mScanType = intent.getIntExtra("scan_type", 1);

        // The title bar is added on top of the content FrameLayout; its left action closes the
        // screen and its right action opens the image picker.
        titleBar = new TitleBar(this);
        ((FrameLayout) findViewById(android.R.id.content)).addView(titleBar);
        titleBar.setTitle(R.string.driver_sdk_qr_code,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                R.string.driver_sdk_qr_title_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImage();
                    }
                });
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());


        mScanQrInputButton.setOnClickListener(this);


        mLightButton.setOnClickListener(this);

        BenefitsUtil.logPageEnter(mLogTag);
        // Asks only when the permission is not yet granted; the answer arrives in
        // onRequestPermissionsResult.
        requestCameraPermission();
        setImmersiveMode(false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground; onResume starts it
        // again.
        mQrView.stopCamera();
        cancelScanTimeout();
    }

    @Override
    protected void onDestroy() {
        mMainHandler.removeCallbacks(mScanTimeoutTask);
        try {
            // Quitting the looper discards decode tasks that are posted but not yet started.
            mDecodeThread.quit();
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the app's chosen language, and falls back
        // to newBase when no localized context is returned.
        Context localCtx = LanguageManager.getInstance().createLocalizedContext(newBase);
        super.attachBaseContext(localCtx != null ? localCtx : newBase);
    }

    protected void resumeScanning() {
        // Re-registers this activity as the handler and continues frame decoding after a dialog
        // closes.
        mQrView.resumeCameraPreview(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so decoded frames are always delivered
        // here.
        mQrView.setResultHandler(this);
        mQrView.startCamera();
        if (mScanType == 1) {
            startScanTimeout();
        }
        // Posted so the flash check runs after onResume returns, once startCamera has been called;
        // the light control is hidden when there is no flash.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mQrView.isFlashSupported()) {
                    mLightRoot.setVisibility(View.VISIBLE);
                } else {
                    mLightRoot.setVisibility(View.GONE);
                }
            }
        });
        // The user may return from system settings with the permission now granted, so a settings
        // dialog still on screen is dismissed.
        hidePermissionDialogIfGranted();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // toggleFlash flips the state, so it is called only when the flash is on, which leaves it
        // off whenever the screen is not visible.
        if (mQrView.getFlash()) {
            mQrView.toggleFlash();
        }
    }

    private void setImmersiveMode(final boolean imeOnly) {
        // On API 35 and above, where apps draw edge to edge, the decor view is padded by the
        // window insets instead of by changing system UI flags.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public
                @NonNull
                WindowInsetsCompat onApplyWindowInsets(
                        @NonNull View view,
                        @NonNull WindowInsetsCompat windowInsetsCompat) {
                    // With imeOnly false, the padding covers status bar, navigation bar and
                    // keyboard; with true, the status bar is left out so content can sit beneath
                    // it.
                    Insets bars = windowInsetsCompat.getInsets(
                            WindowInsetsCompat.Type.systemBars()
                                    | WindowInsetsCompat.Type.ime()
                                    | WindowInsetsCompat.Type.navigationBars()
                    );
                    if (imeOnly) {
                        bars = windowInsetsCompat.getInsets(
                                WindowInsetsCompat.Type.ime()
                                        | WindowInsetsCompat.Type.navigationBars()
                        );
                    }
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    bars.toString();
                    // The insets are returned unconsumed so child views still receive them.
                    return windowInsetsCompat;
                }
            });
        } else if (!imeOnly) {
            // Below API 35, only the non-IME mode changes flags; clearing them keeps content out
            // from under a dark-icon status bar.
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            // Clear the light status bar and layout-fullscreen flags
            uiOptions &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resumes the camera preview when a dialog that uses this activity as its dismiss listener
        // closes.
        resumeScanning();
    }

    private void pickImage() {
        Intent pickPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickPictureIntent.setType("image/*");
        pickPictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // When no installed app can supply an image, only a warning is logged and the scanner
        // stays open.
        if (pickPictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickPictureIntent, REQUEST_PICK_PICTURE);
        } else {
            DriverLogger.getInstance().printWarn(logTag, "dispatchSelectPictureIntent, pickPictureIntent is empty");
        }
    }

    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PICK_PICTURE_STATE_NORMAL);
        }
    }

    private void hidePermissionDialogIfGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
                mPermissionDialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PICK_PICTURE_STATE_NORMAL:
                // The loop stops at the first denial. If Android will not show a rationale (the
                // user chose not to be asked again), the settings dialog is built; after a plain
                // denial the activity finishes.
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    if (result == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            showPermissionDialog();
                        } else {
                            finish();
                        }
                        break;
                    }
                }
                break;
        }
    }

    private void showPermissionDialog() {
        // Keeps a second settings dialog from stacking on one already showing.
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            return;
        }
        mPermissionDialog = new DialogDriver.Builder(this)
                .setTitle(getString(R.string.driver_sdk_camera_permission_request))
                .setContentGravity(Gravity.CENTER)
                .setFirstButtonText(StringUtils2.getString(R.string.driver_sdk_confirm))
                .setListener(new DialogDriver.ButtonListener() {
                    @Override
                    public void onFirstButtonClick(DriverDialog dialog, View view) {
                        super.onFirstButtonClick(dialog, view);
                        try {
                            Intent intent = new Intent();
                            // Opens this package's app-details settings page so the user can grant
                            // the camera; if that fails, it falls back to the general settings
                            // screen.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            } catch (Exception ex) {
                                DriverLogger.getInstance().printError(logTag, "scan qr code from camera failed", e);
                            }
                        }
                    }
                }).create();
        // Not cancelable, so back presses do not dismiss the dialog.
        mPermissionDialog.show(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scanqr_input_code) {
            // Finishes without calling setResult, so the caller receives RESULT_CANCELED and no QR
            // text.
            finish();
        } else if (v.getId() == R.id.scanqr_light) {
            // The flash is toggled first and then read back, so the icon matches the real state.
            mQrView.toggleFlash();
            if (mQrView.getFlash()) {
                mLightButton.setImageResource(R.drawable.driver_sdk_icon_light_on);
            } else {
                mLightButton.setImageResource(R.drawable.driver_sdk_icon_light_off);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri is decoded; the work is posted to the decode
        // thread.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK && data != null) {
            if (data.getData() != null) {
                final Uri uri = data.getData();
                if (uri != null) {
                    mDecodeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            decodeQrFromUri(uri);
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs on mDecodeThread, because Glide's submit().get() blocks until the image is loaded. The
     * image is scaled to fit within 800 by 800 as RGB_565 and copied to ARGB ints for ZXing; for
     * example, an 800 by 600 result fills a 480000-entry array. Any exception, including a load
     * failure or an image with no QR code, leaves rawResult null.
     */
    private void decodeQrFromUri(Uri uri) {
        Result rawResult = null;
        try {
            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().load(uri).format(DecodeFormat.PREFER_RGB_565).fitCenter();
            Bitmap bitmap = builder.submit(800, 800).get();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            rawResult = QRScannerView.qrReader.decode(binaryBitmap);
        } catch (Exception e) {
        }
        final Result finalRawResult = rawResult;
        // The result goes back to the main thread because handleResult can show a dialog or finish
        // the activity.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleResult(finalRawResult);
            }
        });
    }

    @Override
    public void handleResult(Result result) {
        // A null result or empty text takes the error path; any other text is returned with code
        // 0.
        if (result == null || TextUtils.isEmpty(result.getText())) {
            showScanErrorDialog();
        } else {
            returnResult(0, result.getText());
        }
    }

    /**
     * The activity result is always RESULT_OK; the extra "intent_qr_result_code" carries the
     * separate code and "intent_qr_result" carries the decoded text.
     */
    private void returnResult(int resultCode, String resultString) {
        Intent intent = new Intent();
        intent.putExtra("intent_qr_result", resultString);
        intent.putExtra("intent_qr_result_code", resultCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 信息错误或者图片格式不正确
     */
    private void showScanErrorDialog() {
        new DialogDriver.Builder(this)
                .setTitle(StringUtils2.getString(R.string.driver_sdk_scan_qr_error))
                .setContentGravity(Gravity.CENTER)
                .setSecondButtonText(StringUtils2.getString(R.string.driver_sdk_i_know))
                .setListener(new DialogDriver.ButtonListener() {
                    @Override
                    public void onThirdButtonClick(DriverDialog dialog, View view) {
                        super.onThirdButtonClick(dialog, view);
                        if (dialog != null) {
                            dialog.dismissIfShowing();
                        }
                    }
                }).create().show(false);
    }


    /**
     * 启动扫码超时
     */
    private void startScanTimeout() {
        // 20000 ms is 20 seconds, measured from each resume.
        mMainHandler.postDelayed(mScanTimeoutTask, 20000L);
    }

    /**
     * 取消扫码超时
     */
    private void cancelScanTimeout() {
        // Removing the task on pause means each resume starts a fresh 20-second window.
        mMainHandler.removeCallbacks(mScanTimeoutTask);
    }
}
