/*
 * Turns on the nav-list toggle with a list naming navi types 0 and 1, then checks that
 * buildNavList keeps only those entries, both with and without the built-in one. codes() maps
 * items to their nav codes so the lists compare as plain strings.
 */
package app.route2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.navigation.NavItem;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Own sandbox (instrumentedPackages): the nav-list config reads its toggle once per process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"navconfig"})
public class NavOptionBuilderTest {

    private static List<String> codes(List<NavItem> items) {
        List<String> codes = new ArrayList<>();
        for (NavItem item : items) {
            codes.add(item.getNavCode());
        }
        return codes;
    }

    @Test
    public void theConfiguredNavListKeepsOnlyTheListedNavigationApps() {
        ApolloParams params = new ApolloParams();
        params.put("use_nav_list", 1);
        params.put("nav_list", "[{\"navi_type\":\"0\"},{\"navi_type\":\"1\"}]");
        // The toggle must be set before the first buildNavList call, since the config reads it
        // once per process.
        ApolloClient.setToggle("global_driver_navlgation_list_toggle", true, params);

        // The boolean decides whether the built-in entry is included: true here, false in the last
        // check.
        List<NavItem> all = NavOptionBuilder.buildNavList(RuntimeEnvironment.getApplication(), true);

        // built-in ("0") and Google Maps ("1") stay; Waze ("2") is not listed
        List<String> codes = codes(all);
        // A null comparator sorts in natural String order, so the check does not depend on the
        // order buildNavList returns.
        codes.sort(null);
        assertEquals(List.of("0", "1"), codes);
        // without the built-in entry only the listed third-party app remains
        assertEquals(List.of("1"), codes(NavOptionBuilder.buildNavList(RuntimeEnvironment.getApplication(), false)));
    }
}
