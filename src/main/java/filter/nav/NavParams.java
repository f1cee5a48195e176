/*
 * Where a navigation request goes: the destination's position and name, the kind of request, the
 * page's address text, whether navigation may start early (-1 when the page said nothing) and the
 * scene that asked for it.
 */
package filter.nav;

public class NavParams {
    public final double lat;
    public final double lng;
    public final String name;
    public final int type;
    public final String address;
    public final int earlyStartNav;
    public final String navScene;

    public NavParams(double lat, double lng, String name, int type, String address, int earlyStartNav, String navScene) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.type = type;
        this.address = address;
        this.earlyStartNav = earlyStartNav;
        this.navScene = navScene;
    }
}
