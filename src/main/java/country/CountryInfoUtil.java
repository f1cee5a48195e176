/*
 * Stamps the country a POI service reply gives at its top level onto the POIs it carries (each
 * POI's base info), as the POI reply handlers call it.
 */
package country;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;

public final class CountryInfoUtil {
    private CountryInfoUtil() {
    }

    public static void setPoiCountryInfo(int countryId, String countryCode, RpcPoi poi) {
        if (poi != null && poi.base_info != null) {
            poi.base_info.countryId = countryId;
            poi.base_info.countryCode = countryCode;
        }
    }

    @SafeVarargs
    public static void setPoiListCountryInfo(int countryId, String countryCode, List<RpcPoi>... lists) {
        for (List<RpcPoi> list : lists) {
            if (list != null) {
                for (RpcPoi poi : list) {
                    setPoiCountryInfo(countryId, countryCode, poi);
                }
            }
        }
    }
}
