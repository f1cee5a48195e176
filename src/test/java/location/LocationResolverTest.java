/*
 * Gives LocationResolver.update four candidates in the argument order GPS fix, network fix, cached
 * fix, fallback, and drops them one at a time in priority order. The identity checks show that a
 * chosen fix object is returned as is. The network case instead yields a new DIDILocation built
 * from the PixView.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.PixView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which candidate fix the resolver picks: GPS, then the cached fix, then network, then the fallback. */
@RunWith(RobolectricTestRunner.class)
public class LocationResolverTest {

    private static DIDILocation fix(String provider) {
        return new DIDILocation(new Location(provider));
    }

    @Test
    public void picksByPriority() {
        LocationResolver resolver = new LocationResolver();
        DIDILocation gps = fix("gps");
        // Also a gps fix, but a separate object, so assertSame can tell it apart from the first.
        DIDILocation cached = fix("gps");
        DIDILocation backup = fix("passive");
        // Latitude 35.5 and accuracy 40 are read back below from the location made from this
        // network fix.
        PixView nlp = new PixView(35.5, 139.5, 40f, 1234L);

        assertSame(gps, resolver.update(gps, nlp, cached, backup));
        assertSame(cached, resolver.update(null, nlp, cached, backup));

        DIDILocation fromNetwork = resolver.update(null, nlp, null, backup);
        assertEquals("nlp", fromNetwork.getSource());
        assertEquals(35.5, fromNetwork.getLatitude(), 1e-9);
        assertEquals(40f, fromNetwork.getAccuracy(), 0f);

        assertSame(backup, resolver.update(null, null, null, backup));
        // With all four candidates null, the result is null.
        assertNull(resolver.update(null, null, null, null));
    }
}
