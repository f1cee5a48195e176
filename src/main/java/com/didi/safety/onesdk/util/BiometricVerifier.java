/*
 * Draws a camera preview's external (OES) texture over the whole current surface with the
 * SurfaceTexture's latest transform (updateTransform). Runs on a GL thread with a current context;
 * the shader program is built on the first draw.
 */
package com.didi.safety.onesdk.util;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BiometricVerifier {
    /**
     * Positions pass through unchanged, and each texture coordinate is multiplied by uTexMatrix,
     * so the SurfaceTexture's rotation, flip or crop is applied per vertex.
     */
    private static final String VERTEX = "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * Sampling a camera's external texture needs samplerExternalOES, which only exists with this
     * extension enabled.
     */
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";
    /**
     * The four clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right), so two triangles cover the whole viewport.
     */
    private static final float[] SQUARE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * The texture corners in the same order, one per vertex of SQUARE.
     */
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final int textureId;
    /**
     * Starts as identity, so a draw before updateTransform samples the texture unchanged.
     */
    private final float[] transform = new float[16];
    private final FloatBuffer square = buffer(SQUARE);
    private final FloatBuffer texture = buffer(TEXTURE);
    /**
     * Zero means not built yet, so draw creates the program once and reuses it afterwards.
     */
    private int program;

    public BiometricVerifier(int textureId) {
        this.textureId = textureId;
        android.opengl.Matrix.setIdentityM(transform, 0);
    }

    public void updateTransform(float[] matrix) {
        // Exactly 16 floats are copied, so the caller may reuse its array; a shorter one throws.
        System.arraycopy(matrix, 0, transform, 0, 16);
    }

    public void draw() {
        // Built here rather than in the constructor because GL calls need the GL thread's current
        // context.
        if (program == 0) {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
            GLES20.glLinkProgram(program);
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Passed with transpose false, so the 16 values are read as a column-major matrix.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, transform, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 8 bytes is two floats of 4 bytes each per vertex.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, square);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding the texture afterwards leaves the context's state as
        // it was for other drawing on it.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer buffer(float[] values) {
        // Direct buffers in native byte order, 4 bytes per float, so GL can read them from outside
        // the Java heap.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
