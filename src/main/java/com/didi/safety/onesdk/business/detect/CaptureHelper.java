/*
 * The capture of the current card as its upload reads it: the image, whether it came from the
 * album or the manual shutter, the detector's result for it and the clip files recorded.
 */
package com.didi.safety.onesdk.business.detect;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import java.io.File;
import java.util.List;

public class CaptureHelper {

    public static class CaptureResult {
        public Bitmap image;
        public boolean fromAlbum;
        public boolean manualUpload;
        public DetectResultBean detectResult;
        public List<File> videoFiles;
    }

    private CaptureResult result = new CaptureResult();

    public CaptureResult getCaptureResult() {
        return result;
    }

    public void setCaptureResult(CaptureResult result) {
        this.result = result == null ? new CaptureResult() : result;
    }

    public void clear() {
        result = new CaptureResult();
    }
}
