/*
 * Holds the cues decoded from one sample and reports them as a single event at time 0, returning
 * the same list for any requested time.
 */
package subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.List;

final class SubtitleOutput implements Subtitle {
    private final List<Cue> cues;

    public SubtitleOutput(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        return 0L;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // -1 reports that there is no later event.
        return -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return this.cues;
    }
}
