/*
 * The face photo camera page as the hybrid image module opens it: the V2 page, with its local
 * title (the camera_title text) hidden when is_hide_camera_local_title is set. It has no page
 * title bar text and no analytics parameters. The captured photo's Uri is the result.
 */
package com.didichuxing.gallery;

import android.os.Bundle;
import android.view.View;

public class FaceMaskCameraPreviewActivity extends FaceMaskCameraPreviewActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("is_hide_camera_local_title", false)) {
            findViewById(R.id.camera_title).setVisibility(View.GONE);
        }
    }
}
