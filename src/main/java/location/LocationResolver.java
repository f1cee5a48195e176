/*
 * Picks one DIDILocation from up to four candidate sources in a fixed priority order. update
 * stores the latest candidates and immediately resolves them, returning the choice; reset clears
 * the candidates and the last result. No candidate at all yields null.
 */
package location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.PixView;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import common.NetworkUtils2;
import monitor.FlpDataMonitor;

public class LocationResolver {

     DIDILocation gpsLocation;
     PixView nlpContext;
     DIDILocation cachedLocation;
     DIDILocation fallbackLocation;

    /**
     * Priority: GPS, then the cached location, then a location built from the network positioning
     * context, then the fallback. Only the first non-null source is ever used.
     */
    private DIDILocation chooseLocation() {
        DIDILocation r = null;
        if (gpsLocation != null) {
            r = gpsLocation;
            // With a GPS fix present and the fused provider active, the monitor's best location
            // replaces the GPS fix outright.
            if (FlpDataMonitor.getInstance().isGoogleFlpActive()) {
                r = FlpDataMonitor.getInstance().getBestLocation();
            }
        } else if (cachedLocation != null) {
            r = cachedLocation;
        } else if (nlpContext != null) {
            // A location is built on demand from the context, tagged as network-sourced, with the
            // current network type attached.
            r = DIDILocation.create(nlpContext, ETraceSource.nlp, NetworkUtils2.getNetworkType());
        } else if (fallbackLocation != null){
            r = fallbackLocation;
        }
        return r;
    }
    private DIDILocation resolved;

    public void reset() {
        this.gpsLocation = null;
        this.nlpContext = null;
        this.cachedLocation = null;
        this.fallbackLocation = null;
        this.resolved = null;
    }
    /**
     * All four fields are overwritten on every call, so passing null for a source drops any
     * earlier value for it.
     */
    public DIDILocation update(DIDILocation gps, PixView nlp, DIDILocation last, DIDILocation backup) {
        this.gpsLocation = gps;
        this.nlpContext = nlp;
        this.cachedLocation = last;
        this.fallbackLocation = backup;
        this.resolved = chooseLocation();
        return this.resolved;
    }
}
