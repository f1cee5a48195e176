/*
 * Stand-in for the face SDK's region helper (renamed package region): whether the run's country
 * (CountryHolder, from the liveness guide) is Brazil, whose pages get the BR style.
 */
package region;

public final class RegionUtils {
    private RegionUtils() {
    }

    public static boolean isBrStyle() {
        return "BR".equals(CountryHolder.getCountry());
    }
}
