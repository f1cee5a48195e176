/*
 * Builds the ordered list of navigation choices for the driver and finds a previously saved choice
 * in it. buildNavList fills one list in stages: built-in items, then third-party apps chosen by
 * country and map type, then an optional filter against NavCodeConfig codes, then a sort by
 * install order, and last the removal of one code "0" entry on degraded device models. Map type,
 * business id and country code come from the shared DriverSession singleton at call time.
 */
package app.route2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ddmap.sdk.degrade.gnav.GoogleNavDegrade;
import com.didi.map.common.apollo.GoogleNavDegradeApollo;
import com.didi.map.common.apollo.MapFeatureToggles;
import com.didi.map.sdk.maprouter.MapType;

import app.navigation.BuiltInNavItem;
import app.navigation.GoogleMapsNavItem;
import app.navigation.HuaweiMapsNavItem;
import app.navigation.NavItem;
import app.navigation.WazeNavItem;

import navconfig.NavCodeConfig;

import session.DriverSession;

import java.util.Objects;

import navsetting.NavSettingStore;

import analytics.Analytics;

import navapps.NavitimeAppLauncher;
import navapps.YahooNaviLauncher;

import navigation.NavTypeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 组装导航选项
 */
public class NavOptionBuilder {

    /**
     * Built-in entries are only considered when contailnFilterSelf is true and the map type is not
     * huawei; third-party entries are added in every case.
     */
    public static List<NavItem> buildNavList(@NonNull Context context, boolean contailnFilterSelf) {
        List<NavItem> items = new ArrayList<>();
        boolean isInternationalMap = DriverSession.getInstance().getMapType() != MapType.huawei;
        // 端内导航
        if (contailnFilterSelf && isInternationalMap) {
            BuiltInNavItem builtInNavItem = null;
            String bizId = DriverSession.getInstance().getBizId();
            if (!GoogleNavDegrade.Companion.getInstance().isDegraded(context, bizId)) {
                builtInNavItem = new BuiltInNavItem(context);
                items.add(builtInNavItem);
            }

            // 本地gnav
            if (NavTypeHelper.isLocalGoogleEnabled()) {
                // If no built-in item exists yet because the degrade check failed, a new one is
                // added with custom id "16". If one exists and its nav code is already "16", only
                // its custom label becomes "0". An item with any other code is left untouched.
                if (builtInNavItem == null) {
                    builtInNavItem = new BuiltInNavItem(context);
                    builtInNavItem.setCustomId("16");
                    items.add(builtInNavItem);
                } else if ("16".equals(builtInNavItem.getNavCode())) {
                    builtInNavItem.setCustomLabel("0");
                }
            }
        }

        // 三方导航
        String countryCode = DriverSession.getInstance().getCountryCode();
        // The country code must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (countryCode) {
            // For "JP" each app is added only if installed, in the fixed order Yahoo, Navitime,
            // Google Maps, Waze, so this branch may add no third-party items at all.
            case "JP": // 日本专属
                NavItem yahoo = new YahooNaviLauncher(context);
                if (yahoo.isInstalled()) {
                    items.add(yahoo);
                }
                NavItem navitime = new NavitimeAppLauncher(context);
                if (navitime.isInstalled()) {
                    items.add(navitime);
                }
                NavItem googleMaps = new GoogleMapsNavItem(context);
                if (googleMaps.isInstalled()) {
                    items.add(googleMaps);
                }
                NavItem waze = new WazeNavItem(context);
                if (waze.isInstalled()) {
                    items.add(waze);
                }
                break;
            // Everywhere else, entries are added without an install check: Google Maps or Huawei
            // Maps depending on map type, then Waze.
            default:
                if (isInternationalMap) {
                    items.add(new GoogleMapsNavItem(context));
                } else {
                    items.add(new HuaweiMapsNavItem(context));
                }
                items.add(new WazeNavItem(context));
                break;
        }

        //导航code过滤
        if (MapFeatureToggles.isApolloNavEnabled()) {
            List<String> navCodes = NavCodeConfig.getInstance().getNavCodes();
            boolean hasDefaultNav = navCodes.contains("0");
            boolean hasGNav = navCodes.contains("16");
            boolean hasAutoNav = navCodes.contains("6");

            // An explicit Iterator lets items be dropped mid-loop with iterator.remove() without a
            // ConcurrentModificationException.
            Iterator<NavItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                NavItem item = iterator.next();
                String navCode = item.getNavCode();
                // 端内导航按code列表调整或移除
                if (item instanceof BuiltInNavItem) {
                    // A built-in item with code "6" survives only if "6" is listed. Any other
                    // built-in item is removed when neither "0" nor "16" is listed, set to custom
                    // id "16" when only "16" is, set to "0" when only "0" is, and kept as is when
                    // both are. Example: navCodes ["16"] gives the item id "16" and a null label.
                    if ("6".equals(navCode)) {
                        if (!hasAutoNav) {
                            iterator.remove();
                        }
                    } else if (hasGNav || hasDefaultNav) {

                        if (hasGNav && !hasDefaultNav) {
                            BuiltInNavItem builtInNav = (BuiltInNavItem) item;
                            builtInNav.setCustomId("16");
                            builtInNav.setCustomLabel(null);
                        } else if (!hasGNav) {
                            BuiltInNavItem builtInNav = (BuiltInNavItem) item;
                            builtInNav.setCustomId("0");
                            builtInNav.setCustomLabel(null);
                        }
                    } else {
                        iterator.remove();
                    }
                } else {
                    // Third-party items survive only if their own code is in the list.
                    if (!navCodes.contains(navCode))
                        iterator.remove();
                }
            }
        }

        // Collections.sort is stable, so items with equal install order keep the insertion order
        // built above.
        Collections.sort(items, (o1, o2) -> compareOptions(o1, o2));

        // 机型降级时移除code为0的导航
        GoogleNavDegradeApollo apolloDegrade = GoogleNavDegradeApollo.instance;
        if (apolloDegrade.allow() && apolloDegrade.getDegradedModels().contains(Build.MODEL.toLowerCase())) {
            for (NavItem item : items) {
                if (Objects.equals(item.getNavCode(), "0")) {
                    // Only the first code "0" item is removed; breaking right after the removal
                    // keeps the for-each from advancing its iterator over the changed list.
                    items.remove(item);
                    reportModelDegrade();
                    break;
                }
            }
        }

        return items;
    }

    /**
     * Returns null when nothing is stored, the selection is not marked saved, the path is unknown
     * to NavTypeHelper, options is null, nothing matches, or any exception is thrown.
     */
    public static NavItem findOptionByCode(List<NavItem> options, @NonNull NavSettingStore navSettingStore) {
        try {
            // This holds the stored package name, and it is compared with getPkgName rather than
            // getNavCode.
            String mNavCode = navSettingStore.getSelectedPkgName();
            if (TextUtils.isEmpty(mNavCode)) {
                return null;
            }
            if (navSettingStore.isSelectionSaved() && NavTypeHelper.isKnownNavPath(mNavCode)) {
                if (options != null) {
                    for (NavItem navOption : options) {
                        if (navOption.getPkgName().equals(mNavCode)) {
                            return navOption;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * Sorts by ascending install order; a null on either side compares equal.
     */
    private static int compareOptions(NavItem o1, NavItem o2) {
        if (o1 != null && o2 != null) {
            return Integer.compare(o1.getInstallOrder(), o2.getInstallOrder());
        }
        return 0;
    }

    public static void reportModelDegrade() {
        try {
            HashMap<String, Object> primeExtra = new HashMap<>();
            primeExtra.put("model", Build.MODEL);
            // Any failure while building or sending the event is swallowed, so reporting cannot
            // break list building.
            Analytics.track("tech_map_navlist_gnav_degrade", primeExtra);
        } catch (Exception e) {
        }
    }

}
