/*
 * The detect session of a capture run, as the OCR controller reaches it through the business: the
 * current card's detect presenter and the camera's preview size.
 */
package com.didi.safety.onesdk.business.detect;

public class DetectManager {
    private BasePresenter presenter;
    private PreviewController preview;

    public void bind(BasePresenter presenter, PreviewController preview) {
        this.presenter = presenter;
        this.preview = preview;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    /** {width, height} of the preview ({0, 0} without a camera). */
    public int[] getPreviewSize() {
        return preview == null ? new int[]{0, 0} : preview.getPreviewSize();
    }
}
