/*
 * The settings a capture page's camera and recording run with (GLSurfaceRecorder reads them, and
 * CameraCallback hands them on with the recorded files): the camera asked for and its facing, the
 * preview size the camera chose, the screen orientation, how the preview is laid out and flipped,
 * and where and under which tag a recording goes (logOnly: the clip is written as ".log").
 */
package com.didi.safety.onesdk;

import android.content.res.Configuration;

public class SdkHost {
    private int cameraId;
    private int cameraFacing;
    private int previewWidth;
    private int previewHeight;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean layoutFixed;
    private boolean mirrorPreview;
    private boolean previewFlipped;
    private boolean flipEnabled;
    private boolean logOnly;
    private String recordTag = "";
    private String tempDirName = "";

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isLayoutFixed() {
        return layoutFixed;
    }

    public void setLayoutFixed(boolean layoutFixed) {
        this.layoutFixed = layoutFixed;
    }

    public boolean isMirrorPreview() {
        return mirrorPreview;
    }

    public boolean isPreviewFlipped() {
        return previewFlipped;
    }

    public boolean isFlipEnabled() {
        return flipEnabled;
    }

    public boolean isLogOnly() {
        return logOnly;
    }

    public String getRecordTag() {
        return recordTag;
    }

    public void setRecordTag(String recordTag) {
        this.recordTag = recordTag;
    }

    public String getTempDirName() {
        return tempDirName;
    }

    public void setTempDirName(String tempDirName) {
        this.tempDirName = tempDirName;
    }
}
