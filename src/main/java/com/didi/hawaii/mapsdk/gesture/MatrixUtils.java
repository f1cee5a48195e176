/*
 * Helpers for float matrices stored as rows of columns. copy pads uneven rows with zeros up to the
 * widest row, and multiply and clampNonNegative work on such padded copies, so callers' arrays are
 * never changed.
 */
package com.didi.hawaii.mapsdk.gesture;

public class MatrixUtils {
    /**
     * Sizes come from A; B must be at least as large in both directions, and an empty A fails at
     * srcMatrixA[0].
     */
    public static float[][] add(float[][] srcMatrixA, float[][] srcMatrixB) {
        float[][] dstMatrix = new float[srcMatrixA.length][srcMatrixA[0].length];
        for (int row = 0; row < srcMatrixA.length; row++) {
            for (int col = 0; col < srcMatrixA[0].length; col++) {
                dstMatrix[row][col] = srcMatrixA[row][col] + srcMatrixB[row][col];
            }
        }
        return dstMatrix;
    }


    /**
     * Pads short rows with zeros, e.g. {1,2},{3} becomes {1,2},{3,0}.
     */
    public static float[][] copy(float[][] srcMatrix) {
        int dstMatrixWidth = 0;
        for (int row = 0; row < srcMatrix.length; row++) {
            if (dstMatrixWidth < srcMatrix[row].length)
                dstMatrixWidth = srcMatrix[row].length;
        }
        float[][] dstMatrix = new float[srcMatrix.length][dstMatrixWidth];
        for (int row = 0; row < srcMatrix.length; row++) {
            for (int col = 0; col < srcMatrix[row].length; col++) {
                dstMatrix[row][col] = srcMatrix[row][col];
            }
        }
        return dstMatrix;
    }


    public static float[][] multiply(float[][] srcMatrixA, float[][] srcMatrixB) throws Exception {
        // Padding makes every row of A as long as its widest row, so the inner loop below has one
        // length.
        srcMatrixA = copy(srcMatrixA);
        srcMatrixB = copy(srcMatrixB);
        // E.g. a 2x3 times a 3x1 gives a 2x1; a 2x3 times a 2x3 throws a checked Exception.
        if (srcMatrixA[0].length != srcMatrixB.length) {
            throw new Exception("矩阵A的列不等于矩阵B的行！");
        }

        float[][] dstMatrix = new float[srcMatrixA.length][srcMatrixB[0].length];

        for (int row = 0; row < srcMatrixA.length; row++) {
            for (int col = 0; col < srcMatrixB[0].length; col++) {
                for (int dim = 0; dim < srcMatrixA[row].length; dim++) {
                    dstMatrix[row][col] += srcMatrixA[row][dim] * srcMatrixB[dim][col];
                }
            }
        }
        return dstMatrix;
    }

    /**
     * Returns a copy of the matrix with every negative entry replaced by 0.0f.
     */
    public static float[][] clampNonNegative(float[][] srcMatrix) {
        float[][] srcMatClone = copy(srcMatrix);
        // Row 0 of the padded copy has the widest length, so every row is covered.
        float[][] dstMatrix = new float[srcMatClone.length][srcMatClone[0].length];
        for (int row = 0; row < dstMatrix.length; row++) {
            for (int col = 0; col < dstMatrix[0].length; col++) {
                dstMatrix[row][col] = srcMatClone[row][col] < 0 ? 0.0f : srcMatClone[row][col];
            }
        }
        return dstMatrix;
    }
}
