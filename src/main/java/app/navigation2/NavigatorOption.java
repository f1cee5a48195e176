/*
 * Holds a navigation type string and a no-destination flag, with a toString that lists both.
 */
package app.navigation2;

import androidx.annotation.NonNull;

public class NavigatorOption {
    public String navType = "";
    public boolean noDest = false;

    @Override
    @NonNull
    public String toString() {
        return "NavigatorOption{navType='" + this.navType + '\'' + ", noDest=" + this.noDest + '}';
    }
}
