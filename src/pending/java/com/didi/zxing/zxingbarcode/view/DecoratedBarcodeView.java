/*
 * A FrameLayout that inflates a scanner layout holding a PreviewView, a ViewfinderView and a
 * status text, then draws decode results over it. showResults turns each result's points into one
 * view-space centre and freezes the first result's bitmap behind the markers. It also routes
 * marker taps to the BarcodeListener. postReset and resumeScanning undo this on the UI thread and
 * then notify an optional CameraScanController. Several setters only store values for callers to
 * read back.
 */
package com.didi.zxing.zxingbarcode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.ResultPoint;
import com.didi.zxing.R;
import com.didi.zxing.zxingbarcode.analyzer.BarcodeResult;

import app.barcode.scan.BarcodeListener;
import dqr.statistics.DqrStatistics;
import utils.AccountUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Provides a default scanner layout and view customizing.
 */
public class DecoratedBarcodeView extends FrameLayout {

    private TextView statusView;
    private PreviewView previewView;
    private ImageView thumbnailView;
    private ViewfinderView viewfinderView;
    private BarcodeListener callback;
    private Collection<BarcodeFormat> decodeFormats;
    private Bitmap backgroundBitmap;
    private String productId;

    public DecoratedBarcodeView(Context context) {
        super(context);
        // init inflates with null attributes, so this constructor always gets the default scanner
        // layout.
        init();
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(attrs);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(attrs);
    }

    private void init() {
        inflateView(null);
    }

    /**
     * 获取布局所需的支持，并获取子view
     *
     * @param attrs 属性
     */
    private void inflateView(AttributeSet attrs) {

        // Get attribute, i.e. layout id
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.zxing_view);
        // The default layout is used when the attribute is absent or attrs is null.
        int scanner_layout = typedArray.getResourceId(R.styleable.zxing_view_zxing_scanner_layout, R.layout.zxing_next_default_scanner);
        // Recycled at once; the TypedArray must not be read after it goes back to the pool.
        typedArray.recycle();

        // Inflates with this view as the parent, so the layout's views become children and
        // findViewById can reach them.
        inflate(getContext(), scanner_layout, this);
        this.previewView = findViewById(R.id.zxing_barcode_surface);

        // Only the preview is required; the methods that use viewfinderView assume the layout also
        // provides it.
        if (previewView == null) {
            throw new IllegalArgumentException("There is no a BarcodeView on provided layout with the id \"zxing_barcode_surface\".");
        }

        this.viewfinderView = findViewById(R.id.zxing_viewfinder_view);
        this.statusView = findViewById(R.id.zxing_status_view);
    }

    /**
     * Reset the tick marks shown on top of the viewfinder.
     */
    public void postReset() {
        // View.post runs resetView on the UI thread, so callers on other threads can use this.
        viewfinderView.post(this::resetView);
    }

    private void resetView() {

        // Removes the markers and the frozen frame that showResults set.
        viewfinderView.setResultPoints(Collections.emptyList());
        viewfinderView.setBackground(null);
        if (thumbnailView != null) {
            thumbnailView.setVisibility(GONE);
            thumbnailView.setImageBitmap(null);
        }

        this.previewView.setVisibility(VISIBLE);
        // The bitmap is recycled once and the field is set to null, so a later reset skips it.
        if (this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled()) {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }
        // The controller is told last, after the overlay has been cleared.
        if (cameraScanController != null) {
            cameraScanController.onReset();
        }
    }

    private void setPerformanceMode() {
        previewView.setImplementationMode(PreviewView.ImplementationMode.PERFORMANCE);
    }

    private void onItemClicked(BarcodeResult[] barcodeResults, int index) {
        if (callback != null) {
            // The click is recorded before the listener gets the result; if no callback is set,
            // the tap does nothing.
            DqrStatistics.getInstance().recordClick(barcodeResults[index].getResultInfo());
            callback.onBarcodeResult(barcodeResults[index]);
        }
    }

    public void resumeScanning() {
        postReset();
        DqrStatistics.getInstance().report();
        if (previewView != null) {
            // Posted so that the implementation mode is set after the view work already queued.
            post(() -> setPerformanceMode());
        }
    }

    public void setTorchEnabled(boolean torchEnabled) {
        // Starts a statistics session tagged 2 when the torch is on and 1 when it is off; nothing
        // else happens here.
        DqrStatistics.getInstance().startSession(torchEnabled ? 2 : 1);
    }

    public void showResults(BarcodeResult[] barcodeResults) {
        // Null or empty input leaves the overlay and the click listener as they were.
        if (barcodeResults == null || barcodeResults.length == 0) {
            return;
        }
        // When a thumbnail is visible, centres are mapped into its size instead of the preview's.
        boolean hasThumbnail = thumbnailView != null && thumbnailView.getVisibility() == VISIBLE;

        List<Point> resultCenterPoints = new ArrayList<>(barcodeResults.length);
        List<BarcodeResult> markedResults = new ArrayList<>(barcodeResults.length);

        for (BarcodeResult barcodeResult : barcodeResults) {

            ResultPoint[] resultPoints = barcodeResult.getDecodeResult().getResultPoints();
            // Results with no points add no marker.
            if (resultPoints.length > 0) {
                double cx=0;
                double cy=0;
                for (ResultPoint resultPoint:resultPoints) {
                    cx+=resultPoint.getX();
                    cy+=resultPoint.getY();
                }
                // The centre is the mean of the points, later cut to int; for example (10,20),
                // (30,20) and (20,50) give (20,30).
                cx= cx/resultPoints.length;
                cy= cy/resultPoints.length;


                final int width = hasThumbnail&&thumbnailView!=null ? thumbnailView.getWidth() : previewView.getWidth();
                final int height = hasThumbnail&&thumbnailView!=null ? thumbnailView.getHeight() : previewView.getHeight();
                // 计算中心点Point p

                Point point = AccountUtils.calculateCenterCrop((int) cx, (int) cy, barcodeResult.getWidth(), barcodeResult.getHeight(), width, height, hasThumbnail);
                // calculateCenterCrop gets the centre, then the result's width and height, then
                // the target size and hasThumbnail; it returns the point the viewfinder draws.
                resultCenterPoints.add(point);
                markedResults.add(barcodeResult);

            }
        }
        // The background and markers change only if at least one centre was found.
        if (!resultCenterPoints.isEmpty()) {
            if (!hasThumbnail) {
                // Without a thumbnail, the first result's bitmap is shown behind the markers in
                // place of the live frame.
                viewfinderView.setBackground(new BitmapDrawable(getResources(), barcodeResults[0].getBitmap()));
            }
            viewfinderView.setResultPoints(resultCenterPoints);

        }

        // Set even when no centre was found; the lambda keeps the results that got markers, so a
        // tap's index refers to these results.
        final BarcodeResult[] markedArray = markedResults.toArray(new BarcodeResult[0]);
        viewfinderView.setOnItemClickListener(index -> onItemClicked(markedArray, index));
    }

    /**
     * Returns the array it was given, unchanged.
     */
    public BarcodeResult[] filterResults(BarcodeResult[] barcodeResults) {
        return barcodeResults;
    }

    /**
     * @param keyCode keyCode that was pressed
     * @param event   keyevent
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Camera and focus hardware keys are consumed so that no other handler acts on them.
        if (keyCode == KeyEvent.KEYCODE_CAMERA
                || keyCode == KeyEvent.KEYCODE_FOCUS) {
            // Consume the camera and focus keys
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public BarcodeListener getCallback() {
        return callback;
    }

    public void setCallback(BarcodeListener callback) {
        this.callback = callback;
    }

    public Collection<BarcodeFormat> getDecodeFormats() {
        return decodeFormats;
    }

    public void setDecodeFormats(Collection<BarcodeFormat> decode_formats) {
        this.decodeFormats = decode_formats;
    }

    public void setStatusText(String text) {
        if (statusView != null) {
            statusView.setText(text);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse; a value such as
     * "#FF0000" is accepted.
     */
    public void setResultPointColor(String resultPointColor) {
        // 点的颜色
        viewfinderView.setPointColor(Color.parseColor(resultPointColor));
    }

    public PreviewView getPreviewView() {
        return previewView;
    }

    /**
     * Returns the same PreviewView as getPreviewView, typed as a ViewGroup.
     */
    public ViewGroup getPuredView() {
        return previewView;
    }

    public TextView getStatusView() {
        return statusView;
    }

    public ViewfinderView getViewFinder() {
        return viewfinderView;
    }

    /**
     * Only stored here and read back through the getter below.
     */
    private boolean supportMultipleQRCodesScan = false;

    public boolean getSupportMultipleQRCodesScan() {
        return supportMultipleQRCodesScan;
    }

    public void setSupportMultipleQRCodesScan(boolean supportMultipleQRCodesScan) {
        this.supportMultipleQRCodesScan = supportMultipleQRCodesScan;
    }

    public void setFilterMultipleQRCodes(ResultFilter resultFilter) {
    }

    public ResultFilter getFilterMultipleQRCode() {
        return null;
    }

    private CameraScanController cameraScanController;

    /**
     * resetView calls this controller; when it is null, a reset only clears the overlay.
     */
    public void setCameraScanController(CameraScanController scanController) {
        this.cameraScanController = scanController;
    }

    public void setProductId(String productId) {
        // A null id is stored as "notSet", so the field stays non-null once this has been called.
        this.productId = productId != null ? productId : "notSet";
    }

    /**
     * Called at the end of every resetView, after the overlay is cleared and the preview is shown
     * again.
     */
    public interface CameraScanController {
        void onReset();
    }

    public interface ResultFilter {
    }
}
