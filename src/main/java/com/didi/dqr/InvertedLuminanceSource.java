/*
 * Presents another luminance source with every value flipped to 255 minus itself. Each call
 * computes the flipped values fresh from the wrapped source, and crop support and rotation are
 * delegated to that source.
 */
package com.didi.dqr;

public final class InvertedLuminanceSource extends LuminanceSource2 {

    private final LuminanceSource2 source;

    public InvertedLuminanceSource(LuminanceSource2 source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    @Override
    public byte[] getRow(int y, byte[] row){
        // May return the caller's buffer, filled and then inverted in place.
        row = source.getRow(y, row);
        int width = getWidth();
        for (int i = 0; i < width; i++) {
            // The & 0xFF reads the signed byte as 0–255. For example, 16 becomes 239, and 255
            // becomes 0.
            row[i] = (byte) (255 - (row[i] & 0xFF));
        }
        return row;
    }

    @Override
    public byte[] getMatrix() {
        byte[] matrix = source.getMatrix();
        int length = getWidth() * getHeight();
        // A new array on every call, holding exactly width*height values. Any extra bytes in the
        // source matrix are left out.
        byte[] invertedMatrix = new byte[length];
        for (int i = 0; i < length; i++) {
            invertedMatrix[i] = (byte) (255 - (matrix[i] & 0xFF));
        }
        return invertedMatrix;
    }

    @Override
    public boolean isCropSupported() {
        return source.isCropSupported();
    }

    @Override
    public LuminanceSource2 rotateCounterClockwise() {
        // Wraps the rotated source, so the inversion is kept after rotation.
        return new InvertedLuminanceSource(source.rotateCounterClockwise());
    }
}
