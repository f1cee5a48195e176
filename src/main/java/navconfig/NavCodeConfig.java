/*
 * The remote navigation-list configuration (NavShowListApollo, key
 * "global_driver_navlgation_list_toggle", read once): whether the configured list is used, and the
 * navigation type codes it lists. The nav-app list keeps only the entries whose codes it lists.
 */
package navconfig;

import com.didi.map.common.apollo.NavShowListApollo;

import java.util.List;

public final class NavCodeConfig {
    private static volatile NavCodeConfig instance;

    private final NavShowListApollo apollo;

    private NavCodeConfig() {
        apollo = new NavShowListApollo() {
            {
                init();
            }
        };
    }

    public static NavCodeConfig getInstance() {
        if (instance == null) {
            synchronized (NavCodeConfig.class) {
                if (instance == null) {
                    instance = new NavCodeConfig();
                }
            }
        }
        return instance;
    }

    /** True when the toggle is on and its list parsed. */
    public boolean isNavEnabled() {
        return apollo.isUseConfigEnabled();
    }

    /** The listed navigation type codes, e.g. ["0", "1"]. */
    public List<String> getNavCodes() {
        return apollo.getNavList();
    }
}
