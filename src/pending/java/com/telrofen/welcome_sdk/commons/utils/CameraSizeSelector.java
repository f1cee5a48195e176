/*
 * Picks a matching pair of preview and picture sizes for a legacy android.hardware.Camera.
 * chooseCameraSize reads the sensor orientation and swaps the requested bounds when the sensor is
 * mounted sideways. It then has buildCandidateSizes pair preview sizes with picture sizes, and
 * lets selectOptimalSize choose among those pairs against the bounds. Supported sizes are sorted
 * by descending area first, so "first match" in any list means the largest one. Text passed to the
 * a_2 calls and the focus mode name are decoded on demand from a static character table, under a
 * lock shared through DecodingState.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import decoding.DecodingState;
import timber.log.a_2;

public final class CameraSizeSelector {
    
    /**
     * Shortest side a preview size needs before it is considered at all; a 640x360 preview is
     * skipped because 360 < 400.
     */
    private static final int MIN_PIXELS = 400;
    /**
     * Largest allowed gap between a preview's width/height ratio and the requested one in the
     * equal-weight scoring pass; 1280x960 (1.333) against 1280x720 (1.778) differs by 0.444 and is
     * rejected.
     */
    private static final float MAX_ASPECT_DISTORTION = 0.12f;
    /**
     * How close a picture's ratio must be to its preview's ratio to be paired; 1920x1088 (1.765)
     * against 1280x720 (1.778) differs by about 0.013 and fails.
     */
    private static final float ASPECT_TOLERANCE = 0.01f;

    // key and character table of the encoded strings
    private static long stringKey = 6165273015474616859L;
    /**
     * Filled once by the static initializer below; decodeString indexes it at offset plus
     * position, so every offset and length used must stay within its 1038 entries.
     */
    private static char[] encodedChars;

    static {
        // getBytes declares a checked UnsupportedEncodingException, which a static initializer
        // cannot throw directly; rethrow lets any failure escape unchanged instead of being
        // wrapped.
        try {
            char[] chars = new char[1038];
            // asCharBuffer reads two bytes per char in big-endian order, so the 1038 chars take
            // 2076 source bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1038);
            encodedChars = chars;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // decodes a string of the given length starting at the given offset of the character table
    private static String decodeString(int length, int offset, char mask) {
        // The position counter lives in the shared static DecodingState, so the lock keeps two
        // threads decoding at once from advancing each other's index; it must be held for the
        // whole loop.
        synchronized (DecodingState.lock) {
            char[] chars = new char[length];
            // Reset before each decode; without it a call would resume where the previous one
            // stopped.
            DecodingState.position = 0;
            while (true) {
                int position = DecodingState.position;
                if (position >= length) {
                    return new String(chars);
                }
                // Each output char is the table char XOR the low 16 bits of position*stringKey XOR
                // mask, so the key term changes with every position.
                chars[position] = (char) (encodedChars[offset + position] ^ position * stringKey ^ mask);
                position++;
                DecodingState.position = position;
            }
        }
    }
    
    /**
     * Builds the pairs that selectOptimalSize chooses from. Normally a preview is paired with the
     * first same-ratio picture whose side lies at or above maxFrameHeight*scale and below
     * maxFrameWidth*scale. With alternateCameraEnabled, every preview of at least MIN_PIXELS is
     * paired with the largest picture. If nothing qualifies, one fallback pair is added, so the
     * result is not empty.
     */
    private static List<SizePair> buildCandidateSizes(Camera camera, final Resources resources, final boolean portrait,
                                                      boolean cropForID, int maxFrameWidth,
                                                      int maxFrameHeight,
                                                      boolean alternateCameraEnabled) {
        final float ID_CARD_W_H = 0.6279f;
        // Only when cropping for an ID card does the frame threshold scale. A 1080x1920 display
        // gives 1080*0.86/0.6279 ≈ 1479.2, and 1920/1479.2 ≈ 1.298; otherwise the factor is 1.
        float scaleDocumentCropHeight = cropForID
                ? resources.getDisplayMetrics().heightPixels / (resources.getDisplayMetrics().widthPixels * 0.86f / ID_CARD_W_H)
                : 1;
        
        final Camera.Parameters parameters = camera.getParameters();
        
        List<Camera.Size> previews = parameters.getSupportedPreviewSizes();
        List<Camera.Size> photos = parameters.getSupportedPictureSizes();
        Camera.Size[] pictureSizes = new Camera.Size[photos.size()];
        photos.toArray(pictureSizes);
        // comparePictureSizes orders by descending area, so pictureSizes[0] is the largest picture
        // and the inner loop meets larger candidates first.
        Arrays.sort(pictureSizes, (size1, size2) -> comparePictureSizes(size1, size2));

        Camera.Size[] previewSizes = new Camera.Size[previews.size()];
        previews.toArray(previewSizes);
        // .. by area
        Arrays.sort(previewSizes, (size1, size2) -> compareSizeArea(size1, size2));

        List<SizePair> list = new ArrayList<>(); // candidates

        // The fallback starts as the largest preview and the largest picture; an empty supported
        // list makes index 0 throw ArrayIndexOutOfBoundsException.
        Camera.Size defaultPreview = previewSizes[0];
        Camera.Size defaultPicture = pictureSizes[0];

        // Smallest same-ratio picture side seen so far across all previews; it decides which
        // combination replaces the fallback pair, and starts at MAX_VALUE so the first eligible
        // side always wins.
        float distanceFromOptimal = Float.MAX_VALUE;
        for (Camera.Size previewSize : previewSizes) {
            a_2.a(decodeString(52 - (ViewConfiguration.getScrollBarSize() >> 8),
                    ExpandableListView.getPackedPositionType(0L),
                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), previewSize.width,
                    previewSize.height);
            int min = Math.min(previewSize.width, previewSize.height);
            if (min < MIN_PIXELS) {
                continue;
            }
            float previewToArearatio = previewSize.width / (float) previewSize.height;

            Camera.Size picture = null;
            // find candidate sizes best suited
            for (int i = 0; i < pictureSizes.length; i++) {
                Camera.Size candidate = pictureSizes[i];
                if (!alternateCameraEnabled) {
                    a_2.a(decodeString(56 - TextUtils.indexOf("", "", 0), 140 - Color.argb(0, 0, 0, 0),
                            (char) View.resolveSize(0, 0)).intern(), candidate.width, candidate.height);
                    float pictureToAreaRatio = candidate.width / (float) candidate.height;
                    if (Math.abs(previewToArearatio - pictureToAreaRatio) < ASPECT_TOLERANCE) {
                        float length = PointF.length(0.0F, 0.0F);
                        a_2.a(decodeString(52 - Color.blue(0), 196 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern());
                        // The side compared with the frame bounds follows portrait: the width when
                        // the sensor is sideways, the height otherwise.
                        int smallestSide = portrait ? candidate.width : candidate.height;
                        if (smallestSide < maxFrameHeight * scaleDocumentCropHeight) {
                            // picture too small for the frame height, no pair for this preview
                            float complexValue = TypedValue.complexToFloat(0);
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            a_2.a(decodeString(KeyEvent.normalizeMetaState(0) + 36,
                                    (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 248,
                                    (char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1)).intern(),
                                    maxFrameHeight * scaleDocumentCropHeight);
                            break;
                        }
                        // Take bounds 720 and 1280, scale 1, and a 1280x720 preview. A 4000x2250
                        // picture (side 2250) only updates the fallback; then 1920x1080 (side
                        // 1080) is paired. If maxFrameWidth is not above maxFrameHeight, the check
                        // above has already broken out and this branch is never reached.
                        if (smallestSide < maxFrameWidth * scaleDocumentCropHeight) {
                            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            a_2.a(decodeString((ViewConfiguration.getTapTimeout() >> 16) + 36,
                                    248 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1)).intern(),
                                    maxFrameWidth * scaleDocumentCropHeight);
                            picture = candidate;
                            break;
                        }
                        // Same-ratio pictures that clear both bounds only feed the fallback, which
                        // keeps the combination with the smallest such side.
                        if (smallestSide < distanceFromOptimal) {
                            a_2.a(decodeString(TextUtils.getTrimmedLength("") + 56,
                                    284 - TextUtils.indexOf("", "", 0),
                                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(),
                                    maxFrameWidth * scaleDocumentCropHeight);
                            defaultPreview = previewSize;
                            defaultPicture = candidate;
                            distanceFromOptimal = smallestSide;
                        }
                    }
                } else {
                    a_2.a(decodeString(88 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            TextUtils.indexOf("", '0', 0) + 53, (char) (-1 - MotionEvent.axisFromString(""))).intern(),
                            candidate.width, candidate.height);
                    // In this mode the inner loop runs once: the first entry, the largest picture,
                    // is paired with no ratio or frame check.
                    list.add(new SizePair(previewSize, candidate));
                    break;
                }
            }
            if (null != picture) { // aspect ratio and size match found
                list.add(new SizePair(previewSize, picture));
            }
        }

        // Reached when every preview was skipped or no picture fell inside the frame bounds. The
        // pair added is then the largest sizes or the tracked smallest over-bound combination.
        if (list.size() == 0) {
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            a_2.k(decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 101,
                    (ViewConfiguration.getTouchSlop() >> 8) + 340,
                    (char) ((groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 45040)).intern());
            list.add(new SizePair(defaultPreview, defaultPicture));
        }
        float complexValue = TypedValue.complexToFloat(0);
        a_2.a(decodeString(View.resolveSizeAndState(0, 0, 0) + 38,
                (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 441,
                (char) (2198 - View.MeasureSpec.getMode(0))).intern(), defaultPreview.width, defaultPreview.height);
        long packedGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
        float maxVolume = AudioTrack.getMaxVolume();
        a_2.a(decodeString((packedGroupPosition < 0L ? -1 : packedGroupPosition == 0L ? 0 : 1) + 38,
                479 - (ViewConfiguration.getTouchSlop() >> 8),
                (char) (41047 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern(),
                defaultPicture.width, defaultPicture.height);

        return list;
    }
    
    /**
     * Returns the sensor mounting angle from Camera.getCameraInfo, so cameraId must name an
     * existing camera; for the documented values 0, 90, 180 and 270 both branches return the value
     * unchanged.
     */
    private static int getCameraOrientation(int cameraId, int rotationAngleDegrees) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int configOrientation;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            configOrientation = cameraInfo.orientation % 360;
        } else {
            configOrientation = (cameraInfo.orientation + 360) % 360;
        }
        return configOrientation;
    }
    
    /**
     * Returns B's area minus A's. compare(1920x1080, 1280x720) gives 921600 - 2073600 = -1152000,
     * so 1920x1080 sorts first.
     */
    private static int compareSizeArea(Camera.Size itemA, Camera.Size itemB) {
        int i = itemB.width * itemB.height - itemA.width * itemA.height;
        return i;
    }
    
    
    /**
     * Pairs a preview size with the picture size chosen for it; both fields are set only by the
     * package-private constructor and have no setters.
     */
    public final static class SizePair {
        private Camera.Size preview;
        private Camera.Size picture;
        
        SizePair(Camera.Size previewSize,
                 Camera.Size pictureSize) {
            preview = previewSize;
            picture = pictureSize;
        }
        
        
        public final Camera.Size getPreviewSize() {
            return preview;
        }
        
        public final Camera.Size getPictureSize() {
            return picture;
        }
    }
    
    /**
     * Selects the pair whose preview size best fits the desired size.
     *
     * @param sizePairs             list of compatible camera sizes
     * @param desiredWidth          the desired preview width
     * @param desiredHeight         the desired preview height
     * @param MAX_ASPECT_DISTORTION maximum allowed difference between the preview and the desired aspect ratio
     * @param isExactOptimal        whether an exact or bounded preview size match is preferred
     * @return the chosen pair, or null if none was found
     */
    private static SizePair selectOptimalSize(List<SizePair> sizePairs, final int desiredWidth, final int desiredHeight, final float MAX_ASPECT_DISTORTION,
                                              boolean isExactOptimal) {
        
        a_2.a(decodeString((android.os.Process.myTid() >> 22) + 32, 683 - Gravity.getAbsoluteGravity(0, 0),
                (char) (ViewConfiguration.getTapTimeout() >> 16)).intern(), desiredWidth, desiredHeight);
        
        SizePair best = null;
        // In exact mode three tries run in order: an exact preview match, then the first preview
        // within both bounds, then the first pair not larger in both dimensions. The list is in
        // descending preview area, so each try returns the largest qualifier.
        if ( isExactOptimal ) {
            List<SizePair> exectMatches = new ArrayList<>(sizePairs);
    
            // keep only previews of exactly the desired size
            for (int i = 0; i < exectMatches.size(); i++) {
                SizePair sizePair = exectMatches.get(i);
                if (sizePair.getPreviewSize().width != desiredWidth  || sizePair.getPreviewSize().height != desiredHeight) {
                    // Decrementing i after remove makes the loop look again at the element that
                    // slid into slot i, so no neighbour is skipped.
                    exectMatches.remove(i);
                    i--;
                }
            }
    
            if ( !exectMatches.isEmpty() ) {
                a_2.a(decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 35, View.resolveSize(0, 0) + 715,
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(),
                        exectMatches.get(0).preview.width, exectMatches.get(0).preview.height);
                return exectMatches.get(0);
            }

            List<SizePair> exectMaxMatches = new ArrayList<>(sizePairs);
            // keep only previews within the desired dimensions
            for (int i = 0; i < exectMaxMatches.size(); i++) {
                SizePair sizePair = exectMaxMatches.get(i);
                if (sizePair.getPreviewSize().width > desiredWidth  || sizePair.getPreviewSize().height > desiredHeight) {
                    exectMaxMatches.remove(i);
                    i--;
                }
            }
    
            if ( !exectMaxMatches.isEmpty() ) {
                a_2.a(decodeString(AndroidCharacter.getMirror('0') - 13,
                        749 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (42558 - AndroidCharacter.getMirror('0'))).intern(),
                        exectMaxMatches.get(0).preview.width, exectMaxMatches.get(0).preview.height);
                return exectMaxMatches.get(0);
            }
        
        }
    
        // Highest score so far; starting at 0 lets any positive score replace a null best, and
        // ties keep the earlier, larger pair.
        float distanceFromOptimal = 0;
        float pixelScore = 0;
        float desired_w_h = desiredWidth / (float) desiredHeight;
        // find best
        for (SizePair sizePair : sizePairs) {
            Camera.Size size = sizePair.getPreviewSize();
            // Only sizes larger in both dimensions are dropped; 1920x720 against 1280x720 stays
            // because its height is not larger.
            if (size.width > desiredWidth && size.height > desiredHeight) continue;
            // Reaching this loop in exact mode means no preview fits within both bounds, so this
            // early return picks a pair exceeding exactly one bound.
            if (isExactOptimal) {
                float maxVolume = AudioTrack.getMaxVolume();
                long uptimeMillis = SystemClock.uptimeMillis();
                a_2.a(decodeString(39 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        785 - View.MeasureSpec.getSize(0),
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)).intern(),
                        size.width, size.height);
                return sizePair;
            }
            double camera_w_h = size.width / (double) size.height;
            a_2.a(decodeString(35 - Color.green(0), 823 - ExpandableListView.getPackedPositionGroup(0L),
                    (char) View.resolveSize(0, 0)).intern(), size.width, size.height);
            // With desired 1280x720 the target ratio is 1.778: a 960x540 preview (1.778) passes,
            // while 1280x960 (1.333) differs by 0.444 and is skipped.
            if (Math.abs(camera_w_h - desired_w_h) > MAX_ASPECT_DISTORTION) continue;
            // With equal weights, 960x540 scores 0.5/1.778 + 0.5 = 0.78125 against 1280x720, and
            // an exact 1280x720 scores the maximum 1.0.
            pixelScore = computeSizeScore(size.width, size.height, desiredWidth, desiredHeight, .5f, .5f);
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            a_2.a(decodeString((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 50,
                    858 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    (char) (ExpandableListView.getPackedPositionChild(0L) + 1)).intern(), pixelScore);
            if (pixelScore > distanceFromOptimal) {
                distanceFromOptimal = pixelScore;
                best = sizePair;
            }
        }
        // This pass has no filter, and scores are positive for positive sizes, so a non-empty list
        // yields a pair here; an empty list leaves best null.
        if (best == null) {
            // nothing within the bounds and aspect tolerance: score every pair, weighting the aspect ratio more
            a_2.k(decodeString(54 - Color.green(0), 906 - ExpandableListView.getPackedPositionChild(0L),
                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
            for (SizePair sizePair : sizePairs) {
                Camera.Size size = sizePair.getPreviewSize();
                pixelScore = computeSizeScore(size.width, size.height, desiredWidth, desiredHeight, 0.3f, 0.7f);
                a_2.a(decodeString((byte) KeyEvent.getModifierMetaStateMask() + 45,
                        TextUtils.indexOf("", "", 0, 0) + 990,
                        (char) (9871 - ExpandableListView.getPackedPositionGroup(0L))).intern(), size.width,
                        size.height, pixelScore);
                if (pixelScore > distanceFromOptimal) {
                    distanceFromOptimal = pixelScore;
                    best = sizePair;
                }
            }
        }
        return best;
    }
    
    // scores closeness to the target in pixel count and aspect ratio, weighted by the two blend factors
    private static float computeSizeScore(int width, int height, int TARGET_PIXELS, int MAX_WIDTH, final float blendDelta, final float blendDeltaComp) {
        float TARGET_W_H = TARGET_PIXELS / (float) MAX_WIDTH;
        float camera_w_h = width * height;
        float camera_height = width / (float) height;
        float max_w_h = TARGET_PIXELS * MAX_WIDTH;
        // Larger over smaller is at least 1, so inverting gives 1 for equal areas and falls toward
        // 0 as they diverge; 518400 against 921600 pixels gives 1.778, then 0.5625.
        float pixelDistance = camera_w_h > max_w_h ? camera_w_h / max_w_h : max_w_h / camera_w_h;
        pixelDistance = 1 / pixelDistance;
        pixelDistance *= blendDelta;
        // The same folding applies to shape: 4:3 (1.333) against 16:9 (1.778) gives 1.333, then
        // 0.75.
        float aspectRatioDistance = camera_height > TARGET_W_H ? camera_height / TARGET_W_H : TARGET_W_H / camera_height;
        aspectRatioDistance = 1 / aspectRatioDistance;
        aspectRatioDistance *= blendDeltaComp;
        return pixelDistance + aspectRatioDistance;
    }
    
    
    /**
     * Same descending-area order as compareSizeArea, applied to picture sizes.
     */
    private static int comparePictureSizes(Camera.Size itemA, Camera.Size itemB) {
        int i = itemB.width * itemB.height - itemA.width * itemA.height;
        return i;
    }
    
    
    /**
     * The single isExact flag does two jobs. It switches buildCandidateSizes to pairing every
     * preview with the largest picture, and it makes selectOptimalSize prefer exact or bounded
     * matches. A null from selectOptimalSize is returned to the caller as is.
     */
    @SuppressWarnings("all")
    public static SizePair chooseCameraSize(
            Camera camera,
            final Resources resources,
            int cameraID,
            int maxWidth,
            int maxHeight,
            boolean cropForID,
            int maxFrameWidth,
            int maxFrameHeight,
            boolean isExact
    ) {
        int rotationAngle = getCameraOrientation(cameraID, 0);
        
        boolean portrait = isSidewaysOrientation(rotationAngle);
        
        a_2.a(decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 33,
                517 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (char) (34509 - TextUtils.indexOf("", '0', 0))).intern(), portrait);
        
        // Swapping puts the requested bounds in the same orientation as the sensor-oriented
        // supported sizes they are compared with.
        if (portrait) {
            int temp = maxWidth;
            maxWidth = maxHeight;
            maxHeight = temp;
        }
        // maxFrameWidth and maxFrameHeight are passed unswapped; the portrait flag instead picks
        // which picture side buildCandidateSizes compares with them.
        List<SizePair> sameAspectRatios = buildCandidateSizes(camera, resources, portrait, cropForID, maxFrameWidth, maxFrameHeight, isExact);
        SizePair bestPair = selectOptimalSize(sameAspectRatios, maxWidth, maxHeight, MAX_ASPECT_DISTORTION, isExact);
        if (bestPair == null) {
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
            a_2.c(decodeString(62 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                    Color.argb(0, 0, 0, 0) + 550,
                    (char) ((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) - 1)).intern());
        } else {
            a_2.a(decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 36,
                    610 - TextUtils.lastIndexOf("", '0', 0, 0), (char) TextUtils.getOffsetAfter("", 0)).intern(),
                    bestPair.getPreviewSize().width, bestPair.getPreviewSize().height);
            a_2.a(decodeString(36 - TextUtils.indexOf("", "", 0, 0), TextUtils.lastIndexOf("", '0', 0) + 648,
                    (char) (Color.alpha(0) + 17804)).intern(),
                    bestPair.getPictureSize().width, bestPair.getPictureSize().height);
        }
        return bestPair;
    }
    
    /**
     * True only for exactly 90 or 270. 0, 180 and any other value, such as 450 or -90, give false,
     * so callers must pass an angle already reduced to 0..359.
     */
    public static boolean isSidewaysOrientation(int rotationAngle) {
        boolean sideways = false;
        switch (rotationAngle) {
            case 90:
            case 270:
                sideways = true;
                break;
        }
        return sideways;
    }
    
    /**
     * Reads the camera's current parameters; a null focus mode list counts as unsupported,
     * otherwise the result is whether the list contains the decoded mode name.
     */
    public static boolean supportsFocusMode(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modeList = parameters.getSupportedFocusModes();
        return modeList != null
                && modeList.contains(decodeString(4 - Color.alpha(0), TextUtils.lastIndexOf("", '0', 0, 0) + 1035,
                        (char) View.resolveSize(0, 0)).intern());
    }

    /**
     * The cast to T is erased, so the throw passes the original Throwable through unwrapped even
     * when it is checked. The RuntimeException return type lets callers write throw rethrow(x), so
     * the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
