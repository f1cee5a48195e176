/*
 * Decodes subtitle sample bytes into Subtitle objects through one parser that is built from the
 * initialization data.
 */
package app.dvb;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.b0_2;

import java.util.List;

    public final class DvbSubtitleDecoder extends SimpleSubtitleDecoder {

        private final DvbSubtitleParser decoder;

        public DvbSubtitleDecoder(List<byte[]> initializationData) {
            super("DvbDecoder");
            // Only the first initialization-data entry is used: the first value taken from it
            // becomes the subtitle page id, and the second becomes the ancillary page id.
            b0_2 data = new b0_2(initializationData.get(0));
            int subtitlePageId = data.N();
            int ancillaryPageId = data.N();
            decoder = new DvbSubtitleParser(subtitlePageId, ancillaryPageId);
        }

        @Override
        protected Subtitle decode(byte[] data, int size, boolean reset) {
            // When reset is set, the parser is reset before it decodes this sample.
            if (reset) {
                decoder.reset();
            }
            return new DvbSubtitle(decoder.decode(data, size));
        }
    }
