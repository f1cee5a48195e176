/*
 * A card's capture as its page shows it for confirmation: the image and the result handed on.
 */
package com.didi.safety.onesdk.business.detect;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class DetectResult {
    public final Bitmap image;
    public final JSONObject result;

    public DetectResult(Bitmap image, JSONObject result) {
        this.image = image;
        this.result = result;
    }
}
