/*
 * Decodes bitmap subtitle samples, built from typed segments, into Cue bitmaps. decode loads the
 * bytes into buffer, inflates them when j() reports 120, clears the shared state, then calls
 * parseSegment while a() is at least 3. Palette, object and presentation segments fill PgsState,
 * and a type 128 segment turns that state into one Cue and resets it. All cues from one sample go
 * into a single SubtitleOutput.
 */
package subtitle;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsDecoder extends SimpleSubtitleDecoder {
    private final ParsableByteArray buffer;
    private final ParsableByteArray inflatedBuffer;
    /**
     * decode resets this first, so nothing carries over between samples.
     */
    private final PgsDecoder.PgsState state;
    @Nullable
    private Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        this.buffer = new ParsableByteArray();
        this.inflatedBuffer = new ParsableByteArray();
        this.state = new PgsDecoder.PgsState();
    }

    private void inflateIfNeeded(ParsableByteArray buffer) {
        if (buffer.a() > 0 && buffer.j() == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }

            // If inflation fails, the original bytes are parsed as they are.
            if (Util.inflate(buffer, this.inflatedBuffer, this.inflater)) {
                buffer.reset(this.inflatedBuffer.e(), this.inflatedBuffer.g());
            }

        }
    }

    @Nullable
    private static Cue parseSegment(ParsableByteArray buffer, PgsDecoder.PgsState state) {
        int limit = buffer.g();
        int segmentType = buffer.H();
        int segmentSize = buffer.N();
        // Computed from the declared size and applied at the end, so moving to the next segment
        // does not depend on how much the handler read.
        int nextSegmentOffset = buffer.f() + segmentSize;
        Cue cue = null;
        // A segment that claims more bytes than the limit allows is dropped and yields no cue.
        if (nextSegmentOffset > limit) {
            buffer.U(limit);
            return null;
        } else {
            // Type 20 feeds the palette, 21 the object data and 22 the placement; other types are
            // passed over.
            switch(segmentType) {
                case 20:
                    state.parsePalette(buffer, segmentSize);
                    break;
                case 21:
                    state.parseObjectData(buffer, segmentSize);
                    break;
                case 22:
                    state.parsePresentation(buffer, segmentSize);
                    break;
                case 128:
                    cue = state.buildCue();
                    // The reset means each cue uses only segments that came after the previous end
                    // segment.
                    state.reset();
                    break;
                default:
                    break;
            }

            buffer.U(nextSegmentOffset);
            return cue;
        }
    }

    @Override
    protected Subtitle decode(byte[] test, int length, boolean del) throws SubtitleDecoderException {
        this.buffer.reset(test, length);
        this.inflateIfNeeded(this.buffer);
        this.state.reset();
        ArrayList cues = new ArrayList();

        while(this.buffer.a() >= 3) {
            Cue cue = parseSegment(this.buffer, this.state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        return new SubtitleOutput(Collections.unmodifiableList(cues));
    }

    /**
     * Collects one display set: palette colors, run-length encoded object data that may span
     * several segments, and window and object placement.
     */
    private static final class PgsState {
        private final ParsableByteArray objectBuffer;
        private final int[] palette;
        private boolean paletteReady;
        private int windowWidth;
        private int windowHeight;
        private int objectX;
        private int objectY;
        private int videoWidth;
        private int videoHeight;

        public PgsState() {
            this.objectBuffer = new ParsableByteArray();
            this.palette = new int[256];
        }

        private void parseObjectData(ParsableByteArray buffer, int segmentSize) {
            if (segmentSize >= 4) {
                buffer.V(3);
                boolean isContinuation = (buffer.H() & 128) != 0;
                segmentSize -= 4;
                // With bit 128 set, the segment also carries the total data length and the bitmap
                // size, and Q is called with that length minus 4. Without the bit, data is
                // appended at objectBuffer's current f() position.
                if (isContinuation) {
                    if (segmentSize < 7) {
                        return;
                    }

                    int totalObjectDataLength = buffer.K();
                    // A total below 4 would make the Q argument negative, so such segments are
                    // ignored.
                    if (totalObjectDataLength < 4) {
                        return;
                    }

                    this.videoWidth = buffer.N();
                    this.videoHeight = buffer.N();
                    this.objectBuffer.Q(totalObjectDataLength - 4);
                    segmentSize -= 7;
                }

                int bufferPosition = this.objectBuffer.f();
                int bufferLimit = this.objectBuffer.g();
                if (bufferPosition < bufferLimit && segmentSize > 0) {
                    // Copies at most the space left between f() and g(), so surplus bytes are
                    // never written past that limit.
                    int bytesToRead = Math.min(segmentSize, bufferLimit - bufferPosition);
                    buffer.readBytes(this.objectBuffer.e(), bufferPosition, bytesToRead);
                    this.objectBuffer.U(bufferPosition + bytesToRead);
                }
            }

        }

        private void parsePresentation(ParsableByteArray buffer, int segmentSize) {
            // Segments under 19 bytes leave the earlier window size and position unchanged.
            if (segmentSize >= 19) {
                this.windowWidth = buffer.N();
                this.windowHeight = buffer.N();
                buffer.V(11);
                this.objectX = buffer.N();
                this.objectY = buffer.N();
            }

        }

        private void parsePalette(ParsableByteArray buffer, int segmentSize) {
            // Valid sizes are 2 plus 5 per entry: 12 gives 12 % 5 = 2 and 12 / 5 = 2 entries.
            if (segmentSize % 5 == 2) {
                buffer.V(2);
                // Cleared first, so any index the segment does not list becomes 0, which is
                // transparent black.
                Arrays.fill(this.palette, 0);
                int entryCount = segmentSize / 5;

                for(int i = 0; i < entryCount; ++i) {
                    int index = buffer.H();
                    int y = buffer.H();
                    int cr = buffer.H();
                    int cb = buffer.H();
                    int a = buffer.H();
                    // Standard YCbCr-to-RGB conversion: y = 128 with cr and cb at 128 gives r = g
                    // = b = 128. Each channel is clamped to 0–255 and packed below the alpha byte.
                    double r = 1.402 * (cr - 128) + y;
                    double g = y - 0.34414 * (cb - 128) - (cr - 128) * 0.71414;
                    double b = y + (cb - 128) * 1.772;
                    this.palette[index] = Util.constrainValue((int)r, 0, 255) << 16 | Util.constrainValue((int)g, 0, 255) << 8 | Util.constrainValue((int)b, 0, 255) | a << 24;
                }

                this.paletteReady = true;
            }

        }

        @Nullable
        public Cue buildCue() {
            // A cue is built only with nonzero window and bitmap sizes, object data whose f() has
            // reached a nonzero g(), and a palette that has been read.
            if (this.windowWidth != 0 && this.windowHeight != 0 && this.videoWidth != 0 && this.videoHeight != 0 && this.objectBuffer.g() != 0 && this.objectBuffer.f() == this.objectBuffer.g() && this.paletteReady) {
                long pixelCount = (long) this.videoWidth * this.videoHeight;
                // Guards the array size: 50000 × 50000 = 2.5 billion exceeds Integer.MAX_VALUE, so
                // no cue is made.
                if (pixelCount > Integer.MAX_VALUE) {
                    return null;
                }
                this.objectBuffer.U(0);
                int[] pixels = new int[(int) pixelCount];
                int pixelIndex = 0;

                // This loop runs once; the method returns as soon as the pixel loop finishes.
                while(true) {
                    while(pixelIndex < pixels.length) {
                        int colorIndex = this.objectBuffer.H();
                        // A nonzero value is a single pixel in that palette color; a zero starts a
                        // run described by the following value.
                        if (colorIndex != 0) {
                            pixels[pixelIndex++] = this.palette[colorIndex];
                        } else {
                            int switchBits = this.objectBuffer.H();
                            // A zero here writes nothing. Bit 64 makes the length 14 bits by
                            // joining the low 6 bits with the next value. Bit 128 takes the run
                            // color from the palette; otherwise the color is 0. Example: 10 gives
                            // ten pixels of 0.
                            if (switchBits != 0) {
                                int runLength = (switchBits & 64) == 0 ? switchBits & 63 : (switchBits & 63) << 8 | this.objectBuffer.H();
                                int color = (switchBits & 128) == 0 ? 0 : this.palette[this.objectBuffer.H()];
                                // Runs are cut at the end of the array, so a run never writes past
                                // it.
                                runLength = Math.min(runLength, pixels.length - pixelIndex);
                                Arrays.fill(pixels, pixelIndex, pixelIndex + runLength, color);
                                pixelIndex += runLength;
                            }
                        }
                    }

                    Bitmap bitmap = Bitmap.createBitmap(pixels, this.videoWidth, this.videoHeight, Bitmap.Config.ARGB_8888);
                    // Placement and size go to the builder as fractions of the window: objectX 480
                    // in a window 1920 wide gives 0.25, and a bitmap 960 wide gives 0.5.
                    return (new Cue.Builder()).setBitmap(bitmap).k((float)this.objectX / (float)this.windowWidth).l(0).h((float)this.objectY / (float)this.windowHeight, 0).i(0).n((float)this.videoWidth / (float)this.windowWidth).g((float)this.videoHeight / (float)this.windowHeight).a();
                }
            } else {
                return null;
            }
        }

        public void reset() {
            this.windowWidth = 0;
            this.windowHeight = 0;
            this.objectX = 0;
            this.objectY = 0;
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.objectBuffer.Q(0);
            this.paletteReady = false;
        }
    }
}
