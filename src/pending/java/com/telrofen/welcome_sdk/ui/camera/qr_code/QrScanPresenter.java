package com.telrofen.welcome_sdk.ui.camera.qr_code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.exceptions.QRCodeUploadException;
import com.telrofen.welcome_sdk.commons.utils.EventTracker;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.results.QRScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraController2;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import SharedState.DecryptState2;
import timber.log.Timber;

public class QrScanPresenter extends CameraPresenter implements CameraController2 {
    private static long cipherKey = 6855480695215845826L;
    private final ScanSession session;
    private final QRCodeScanView view;
    private final BarcodeDetector detector;
    private QRScanState scanState = QRScanState.NO_QR_DETECTED;
    private String qrValue;
    private int failureCount;
    private CompositeDisposable disposables;

    public QrScanPresenter(ScanSession session, BarcodeDetector detector, QRCodeScanView view) {
        super(view, session);
        this.session = session;
        this.view = view;
        this.detector = detector;
        disposables = new CompositeDisposable();
    }

    /**
     * @param bitmap - image that will be processed for QR Code detection
     * @return {@link QRScanState}
     * @throws Exception
     */
    private QRScanState detectQrCode(Bitmap bitmap) throws Exception {
        Frame frame = new Frame.Builder()
                .setBitmap(bitmap)
                .build();

        if (!detector.isOperational()) {
            scanState = QRScanState.NOT_OPERATIONAL;
            return scanState;
        }

        SparseArray<Barcode> barcodes = detector.detect(frame);
        if (barcodes.size() == 1) {
            Barcode thisCode = barcodes.get(barcodes.keyAt(0));
            qrValue = thisCode.displayValue;
            scanState = QRScanState.QR_DETECTED;
        }
        return scanState;
    }

    /**
     * @param process - callback used to process success / error and update view visibility parameters
     * @param state   - current scan state
     * @return process<true> for network call request if qr successfully detected / process<false> for network call skip
     * @throws Exception
     */
    private boolean shouldSkipScan(Runnable process, QRScanState state) throws Exception {
        view.showScanState(scanState);
        if (scanState == QRScanState.QR_DETECTED) {
            view.setCameraEnabled(false);
            view.showScanState(QRScanState.QR_VALIDATION_IN_PROGRESS);
            return true;
        }
        process.run();
        return false;
    }

    /**
     * @param process   - callback used to process success / error and update view visibility parameters
     * @param scanState - current scan state
     * @return qr code url upload to server
     * @throws Exception
     */
    private ObservableSource<ResponseSuccess> uploadQrCode(Runnable process, QRScanState scanState) throws Exception {
        return session.sendQrCode(qrValue)
                .L(AndroidSchedulers.mainThread())
                .n(this::checkUploadResult)
                .N(throwable -> onScanError(process, throwable))
                .u(ResponseSuccess::isSuccess);
    }

    private void checkUploadResult(ResponseSuccess result) throws Exception {
        if (!result.isSuccess())
            throw Exceptions.a(new QRCodeUploadException());

        view.showScanState(QRScanState.QR_VALIDATION_COMPLETED);
        IncodeWelcome.getInstance().getQrScanResultEmitter().onNext(new QRScanResult(ResultCode.SUCCESS, qrValue));
    }

    /**
     * @param process - callback used to process success / error and update view visibility parameters
     * @param throwable - scan / upload error
     * @return {@link ObservableSource} emitting an unsuccessful {@link ResponseSuccess}
     * @throws Exception
     */
    private ObservableSource onScanError(Runnable process, Throwable throwable) throws Exception {
        Timber.e(throwable, decodeString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern());
        failureCount++;
        scanState = QRScanState.NO_QR_DETECTED;
        if (failureCount >= 3) {
            view.showScanState(QRScanState.QR_VALIDATION_TOTAL_FAILURE);
            IncodeWelcome.getInstance().getQrScanResultEmitter().onNext(new QRScanResult(ResultCode.ERROR));
        } else view.showScanState(QRScanState.QR_VALIDATION_ERROR);
        process.run();
        setScanningEnabled(false);
        return Observable.J(new ResponseSuccess(false));
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (DecryptState2.lock) {
            char[] decoded = DecryptState2.transform(cipherKey, chars, seed);
            DecryptState2.index = 4;
            while (DecryptState2.index < decoded.length) {
                DecryptState2.offset = DecryptState2.index - 4;
                int position = DecryptState2.index;
                decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4] ^ DecryptState2.offset * cipherKey);
                DecryptState2.index++;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    public void onNewIntent(Intent intent) {
        setScanningEnabled(true);
        view.setCameraEnabled(true);
    }

    /**
     * Reactive chain. Emits Bitmaps from the camera and consumes them to find QR codes.
     * When QR detected emits an upload event to the server.
     *
     * @param cameraObservable frames emmitter from the camera preview.
     * @param process          runnable invoked when a frame is skipped or the upload fails.
     * @return observable emitting the upload results.
     */
    @Override
    public Observable<Object> process(Observable<Bitmap> cameraObservable, Runnable process) {
        return cameraObservable.K(this::detectQrCode)
                .L(AndroidSchedulers.mainThread())
                .u(state -> shouldSkipScan(process, state))
                .L(Schedulers.c())
                .w(state -> uploadQrCode(process, state))
                .K(QrScanPresenter::passThrough);
    }

    /**
     * @param result - upload result
     * @return result itself. Not used for real logic just to match chain type semantics
     * @throws Exception
     */
    private static Object passThrough(ResponseSuccess result) throws Exception {
        return result;
    }

    /**
     * Helps to track if user have questions about scan then informing
     * user about process and disabling view and other actions until user browsing help page
     */
    public void onNeedHelp() {
        setScanningEnabled(false);
        view.setCameraEnabled(false);
        view.showLoading(true);
        EventTracker.trackEvent(getEventSource(), Event.NEED_HELP_QR_SCAN);
    }

    /**
     * Helps to track if user leave help page and return to qt scan page
     * and change visibility parameters to initial state
     */
    public void onHelpClosed() {
        setScanningEnabled(true);
        view.showLoading(false);
        view.setCameraEnabled(true);
        EventTracker.trackEvent(getEventSource(), Event.CLOSE_NEED_HELP_QR_SCAN);
    }

    public void toggleView() {
        view.setCameraEnabled(true);
        setScanningEnabled(true);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof NoConnectivityException) {
            Toast.makeText(view.getContext(), R.string.onboard_sdk_no_internet_connection, Toast.LENGTH_LONG).show();
        }
        Timber.e(throwable, decodeString("", ViewConfiguration.getFadingEdgeLength() >> 16).intern());
    }
}
