/*
 * Feeds CurrentOrderRouter a JSON order through onFailure and checks that its type and oid become
 * the route type and key. Unparsable input leaves the stored order in place, and onComplete resets
 * the route to 0 and null.
 */
package app.facade.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrentOrderRouterTest {

    @Test
    public void theCurrentOrderGivesTheRouteUntilItIsCleared() {
        CurrentOrderRouter router = new CurrentOrderRouter();
        router.onFailure("{\"oid\":\"88001\",\"type\":3,\"status\":1}");
        assertEquals(3, router.getRouteType());
        assertEquals("88001", router.getRouteKey());

        router.onFailure("not json");
        // A brand-new router reports the same key, so the order is kept beyond the single
        // instance.
        assertEquals("88001", new CurrentOrderRouter().getRouteKey());

        router.onComplete();
        assertEquals(0, router.getRouteType());
        assertNull(router.getRouteKey());
    }
}
