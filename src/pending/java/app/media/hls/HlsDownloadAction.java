/*
 * Builds the ordered list of download entries for an HLS stream. h first turns the input into one
 * or more requests, then for each request adds an entry at time 0, loads it through g and appends
 * its segments via addSegment. A URI set shared across the whole call keeps each resolved n1 URI
 * from appearing twice. The constructors only fill in defaults before handing everything to the
 * superclass.
 */
package app.media.hls;

import android.net.Uri;

import com.google.android.exoplayer2.i2_2;
import com.google.android.exoplayer2.offline.u_2;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.g_2;
import com.google.android.exoplayer2.source.hls.playlist.h_2;
import com.google.android.exoplayer2.source.hls.playlist.i;
import com.google.android.exoplayer2.upstream.b0_2;
import com.google.android.exoplayer2.upstream.k;
import com.google.android.exoplayer2.upstream.n_2;
import com.google.android.exoplayer2.util.m0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class HlsDownloadAction extends u_2<i> {
    @Override
    protected List<u_2.c_2> h(final k source, final i playlist, final boolean tolerateErrors) throws IOException, InterruptedException {
        final ArrayList<n_2> playlistSpecs = new ArrayList<n_2>();
        // An h_2 input expands into one request per URI in its d list; any other type gives a
        // single request built from its own URI string a.
        if (playlist instanceof h_2) {
            this.addSegmentUris(((h_2)playlist).d, playlistSpecs);
        }
        else {
            playlistSpecs.add(u_2.f(Uri.parse(playlist.a)));
        }
        final ArrayList<u_2.c_2> segments = new ArrayList<u_2.c_2>();
        final HashSet<Uri> seenUris = new HashSet<Uri>();
        for (final n_2 spec : playlistSpecs) {
            // Each request gets its own entry at start time 0 before it is loaded, so a request
            // that then fails while tolerateErrors is set still stays in the result.
            segments.add(new u_2.c_2(0L, spec));
            g_2 mediaPlaylist;
            try {
                // The loaded result is cast to g_2; any other type throws ClassCastException,
                // which is not caught here.
                mediaPlaylist = (g_2)this.g(source, spec, tolerateErrors);
            }
            catch (IOException ex) {
                // With tolerateErrors false, the first IOException aborts the whole call; with it
                // true, the failing request is skipped and later requests still load.
                if (!tolerateErrors) {
                    throw ex;
                }
                continue;
            }
            final List<g_2.d_2> playlistSegments = mediaPlaylist.r;
            // An initialization segment shared by consecutive segments is added only once.
            g_2.d_2 lastInitSegment = null;
            for (int j = 0; j < playlistSegments.size(); ++j) {
                final g_2.d_2 segment = playlistSegments.get(j);
                final g_2.d_2 initSegment = segment.h0;
                // The h0 check is by reference and only against the last h0 added, and a segment
                // whose h0 is null leaves that memory unchanged; for example, h0 values A, null,
                // A, B, A add A, B, A, so A appears twice because B came between.
                g_2.d_2 nextInitSegment = lastInitSegment;
                if (initSegment != null) {
                    nextInitSegment = lastInitSegment;
                    if (initSegment != lastInitSegment) {
                        this.addSegment(mediaPlaylist, initSegment, seenUris, segments);
                        nextInitSegment = initSegment;
                    }
                }
                // Each segment is added after its h0, so an h0 entry always comes before the
                // segments that use it.
                this.addSegment(mediaPlaylist, segment, seenUris, segments);
                lastInitSegment = nextInitSegment;
            }
        }
        return segments;
    }
    
    private void addSegment(final g_2 mediaPlaylist, final g_2.d_2 segment, final HashSet<Uri> seenUris, final ArrayList<u_2.c_2> segments) {
        final String baseUri = mediaPlaylist.a;
        // The start time is the loaded object's h plus the segment's own g1; for example, h 1000
        // and g1 250 give 1250.
        final long startTime = mediaPlaylist.h + segment.g1;
        final String sharedUri = segment.n1;
        if (sharedUri != null) {
            // The shared URI is added only the first time it is seen.
            final Uri resolvedSharedUri = m0_2.e(baseUri, sharedUri);
            // HashSet.add returns false for a URI already present, including one first seen under
            // an earlier request, so each resolved n1 URI is added only once per call.
            if (seenUris.add(resolvedSharedUri)) {
                segments.add(new u_2.c_2(startTime, u_2.f(resolvedSharedUri)));
            }
        }
        // The segment's own URI b is resolved against base a and added every time without
        // deduplication, with p1 and s1 passed to n_2 unchanged.
        segments.add(new u_2.c_2(startTime, new n_2(m0_2.e(baseUri, segment.b), segment.p1, segment.s1)));
    }
    
    /**
     * Wraps each URI with u_2.f in list order; an empty list adds nothing.
     */
    private void addSegmentUris(final List<Uri> uris, final List<n_2> specs) {
        for (int i = 0; i < uris.size(); ++i) {
            specs.add(u_2.f(uris.get(i)));
        }
    }
    
    public HlsDownloadAction(final i2_2 item, final com.google.android.exoplayer2.upstream.cache.a_2.c_2 cache) {
        // Runnable::run executes each task at once on the thread that submits it, so no extra
        // thread is used.
        this(item, cache, Runnable::run);
    }
    
    public HlsDownloadAction(final i2_2 item, final com.google.android.exoplayer2.upstream.cache.a_2.c_2 cache, final Executor executor) {
        // Uses a fresh HlsPlaylistParser and passes 20000 as the threshold.
        this(item, new HlsPlaylistParser(), cache, executor, 20000L);
    }
    
    @Deprecated
    public HlsDownloadAction(final i2_2 item, final b0_2.a_2<i> parser, final com.google.android.exoplayer2.upstream.cache.a_2.c_2 cache, final Executor executor) {
        // Behaves the same as the five-argument constructor with a threshold of 20000.
        this(item, parser, cache, executor, 20000L);
    }
    
    public HlsDownloadAction(final i2_2 item, final b0_2.a_2<i> parser, final com.google.android.exoplayer2.upstream.cache.a_2.c_2 cache, final Executor executor, final long threshold) {
        super(item, parser, cache, executor, threshold);
    }
}
