/*
 * Stand-in for the face SDK's GL texture helper (com.didichuxing.dfbasesdk.utils, the maker's, not
 * served by any registry), written from GLSurfaceRecorder's call: a new external (OES) texture for
 * a camera preview, on the calling GL thread's current context, linear filtering, edges clamped.
 */
package com.didichuxing.dfbasesdk.utils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public final class GLTextureUtils {
    private GLTextureUtils() {
    }

    public static int createOesTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }
}
