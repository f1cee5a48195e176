/*
 * Stand-in for the face SDK's page style switch (renamed package style): the Brazilian style when
 * the run's country is Brazil (region.RegionUtils).
 */
package style;

public final class StyleConfig {
    private StyleConfig() {
    }

    public static boolean isBrStyle() {
        return region.RegionUtils.isBrStyle();
    }
}
