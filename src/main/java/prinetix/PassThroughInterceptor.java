/*
 * Interceptor with no state that returns each incoming location unchanged, including null.
 */
package prinetix;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class PassThroughInterceptor implements LocationInterceptor {
    @Override
    public DIDILocation interceptLocation(DIDILocation newLocation) {
        return newLocation;
    }
}
