/*
 * Binarizes a luminance source with OpenCV. The source matrix is copied into a Mat sized like a
 * YUV420 frame. When SettingsFacade.isAutoFocus() is true, the frame is converted from NV21 to
 * gray and later eroded and dilated. Adaptive thresholding uses a block size from
 * computeBlockSize, and the result fills a BitMatrix2. Each instance caches its black matrix and
 * keeps the thresholded bytes for inverted rows, so getBlackMatrix must run before
 * getInvertedBlackRow. The static blockSizeDelta is shared by all instances, so the block size
 * changes from one call to the next.
 */
package com.didi.dqr;

import com.didi.dqr.common.BaseBinarizer;
import com.didi.dqr.common.BitArray;
import com.didi.dqr.common.BitMatrix2;
import com.didi.dqr.statistics.ConsumingStage;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import app.settings2.SettingsFacade;
import dqr.statistics.DqrStatistics;

public class OpenCvBinarizer extends BaseBinarizer {
    private BitMatrix2 invertedMatrix;
    private BitMatrix2 blackMatrix;
    private byte[] matrixBytes;
    /**
     * Static, so every instance, including those from createBinarizer, moves the same sequence
     * forward.
     */
    private static int blockSizeDelta = 1;
    /**
     * Updated only on the SettingsFacade.isLocked() path. The other path leaves it unchanged.
     */
    public static int lastBlockSize;
    /**
     * Scales every block size. Instances made by createBinarizer start back at 1.0.
     */
    private float scale = 1.0f;

    static {
        // Running this loads SoLoader, whose static initializer tries to load the native library
        // before any binarizer is used.
        SoLoader.logLoadStatus();
    }

    public OpenCvBinarizer(LuminanceSource2 source) {
        super(source);
    }

    private void binarizeWithOpenCv(BitMatrix2 matrix, byte[] bytes, int width, int height){
        //如果宽度非偶数，则向上加一个像素
        int alignedWidth = width % 2 != 0 ? width + 1 : width;

        //高度同理
        int alignedHeight = height % 2 != 0 ? height + 1 : height;

        /*交给opencv处理*/
        //矩阵高度为 Y 平面高度再加一半（YUV420 布局）
        Mat myMat = new Mat(alignedHeight + alignedHeight / 2, alignedWidth, CvType.CV_8UC1);
        // The Mat has alignedHeight*3/2 rows of alignedWidth bytes. For a 641x480 source, that is
        // 720 rows of 642 bytes. put copies bytes into it from row 0 onward.
        myMat.put(0, 0, bytes);
        // The variable holds SettingsFacade.isAutoFocus(). When true, the bytes are treated as
        // NV21 and turned to gray, and an erode then a dilate pass runs after thresholding.
        boolean isLocked = SettingsFacade.isAutoFocus();
        if (isLocked) {
            Imgproc.cvtColor(myMat, myMat, Imgproc.COLOR_YUV2GRAY_NV21);
        }
        int block_size = computeBlockSize();
        // With ADAPTIVE_THRESH_MEAN_C and C = 1, a pixel becomes 255 when it is above its local
        // mean minus 1, and 0 otherwise. The block size is never below 11.
        Imgproc.adaptiveThreshold(myMat, myMat, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY,
                block_size < 11 ? 11 : block_size, 1);
        if(isLocked) {
            Mat erodeElement = new Mat();
            // An empty Mat as the kernel makes OpenCV use its default 3x3 rectangle, for both
            // erode and dilate.
            Imgproc.erode(myMat, myMat, erodeElement);
            Mat dilateElement = new Mat();
            Imgproc.dilate(myMat, myMat, dilateElement);
            erodeElement.release();
            dilateElement.release();
        }
        // Holds the whole thresholded Mat. getInvertedBlackRow builds its matrix from these bytes
        // later.
        matrixBytes = new byte[myMat.cols() * myMat.rows() * myMat.channels()];
        myMat.get(0, 0, matrixBytes);
        // With inverted false, zero bytes (pixels at or below the threshold) are set. With
        // inverted true, nonzero bytes are set.
        fillMatrix(matrix, matrixBytes, width, height, inverted);
        // Frees the Mat's native memory. Without this, each frame would hold its buffer until
        // garbage collection.
        myMat.release();
    }

    private int computeBlockSize() {
        int blockSize;
        // Unlocked path: the smaller side shifted right by 4, times scale, made odd. A 640x480
        // source at scale 1 gives 480 >> 4 = 30, so 31.
        if (!SettingsFacade.isLocked()) {
            float v = Math.min(getLuminanceSource().getWidth(), getLuminanceSource().getHeight()) >> 4;
            blockSize = (int) (scale * v);
            blockSize = blockSize % 2 == 0 ? blockSize + 1 : blockSize;
            return blockSize;
        }

        // Locked path: the range runs from the smaller side >> 5 to the smaller side >> 3. For 480
        // that is 15 to 60, with a midpoint of 37.
        int minBlockSize = (int) (scale * (Math.min(getLuminanceSource().getWidth(), getLuminanceSource().getHeight()) >> 5));
        int maxBlockSize = (int) (scale * (Math.min(getLuminanceSource().getWidth(), getLuminanceSource().getHeight()) >> 3));
        blockSize = (minBlockSize + maxBlockSize) >> 1;
        blockSize = blockSize % 2 == 0 ? blockSize + 1 : blockSize;

        //每次调用改变偏移量，使块大小在最小值与最大值之间变化
        if (blockSizeDelta > 0) {
            int quality = SettingsFacade.getQuality();
            blockSizeDelta = blockSizeDelta * quality * -2;
        } else {
            blockSizeDelta = -1 * blockSizeDelta;
        }

        int candidate = blockSizeDelta + blockSize;
        if (candidate >= minBlockSize && candidate <= maxBlockSize) {
            blockSize = candidate;
        } else {
            blockSizeDelta = 1;
        }
        // delta is always even, because it starts at 1 and is first multiplied by -2, and the base
        // is made odd above. So the candidate is already odd, and this line only catches other
        // cases.
        blockSize = blockSize % 2 == 0 ? blockSize + 1 : blockSize;
        lastBlockSize = blockSize;
        return blockSize;
    }

    public static boolean isOpenCvLoadFailed() {
        // Reads the shared SoLoader flag. It can turn false later, once a remote install succeeds.
        return SoLoader.loadFailed;
    }

    private static void fillMatrix(BitMatrix2 matrix, byte[] bytes, int width, int height, boolean black) {
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // For example, a thresholded byte of 255 is set only when black is true. A byte of
                // 0 is set only when black is false.
                if ((bytes[offset + x] != 0) == black) {
                    matrix.set(x, y);
                }
            }
        }
    }

    private static void fillInvertedMatrix(BitMatrix2 matrix, byte[] bytes, int width, int height) {
        // width and height here are the source's height and width, so the loop walks the source
        // row by row. Each zero byte at source (x, row y) is set at column y, row x of a
        // transposed matrix. The inverted flag is not consulted.
        for (int y = 0; y < width; y++) {
            int offset = y * height;
            for (int x = 0; x < height; x++) {
                if(bytes[offset+x] == 0){
                    matrix.set(y, x);
                }
            }
        }
    }

    @Override
    public Binarizer2 createBinarizer(LuminanceSource2 source) {
        // A new instance with its own empty caches and scale 1.0. It still shares the static
        // blockSizeDelta.
        OpenCvBinarizer sharpedBinarizer = new OpenCvBinarizer(source);
        return sharpedBinarizer;
    }

    @Override
    public BitMatrix2 getBlackMatrix() throws NotFoundException {
        // The matrix is computed once per instance, and later calls return it without thresholding
        // again.
        if (blackMatrix != null) {
            return blackMatrix;
        }

        long t = System.currentTimeMillis();
        LuminanceSource2 source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        // The matrix has the source's width and height, not the transposed values from getWidth
        // and getHeight.
        BitMatrix2 matrix = blackMatrix = new BitMatrix2(width, height);

        binarizeWithOpenCv(matrix, source.getMatrix(), width, height);

        //统计
        long cost = System.currentTimeMillis() - t;
        // Records the time spent under the Binarization stage for every computed matrix. Cached
        // returns are not timed.
        DqrStatistics.getInstance().recordStageTime(ConsumingStage.Binarization, cost);

        return blackMatrix;
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {

        BitMatrix2 matrix = getBlackMatrix();
        // Rows come from the cached full matrix, so the first row request pays for binarizing the
        // whole image.
        return matrix.getRow(y, row);
    }

    @Override
    public BitArray getInvertedBlackRow(int y, BitArray row) throws NotFoundException {
        // Built once from matrixBytes, which only binarizeWithOpenCv fills. getBlackMatrix must
        // have run on this instance first.
        if(invertedMatrix == null) {
            int h = getLuminanceSource().getWidth();
            int w = getLuminanceSource().getHeight();
            invertedMatrix = new BitMatrix2(w, h);
            fillInvertedMatrix(invertedMatrix, matrixBytes, w, h);
        }
        return invertedMatrix.getRow(y, row);
    }

    public void setScale(float scale) {
        // Affects only block sizes computed after this call. A matrix already cached keeps its old
        // threshold.
        this.scale = scale;
    }
}
