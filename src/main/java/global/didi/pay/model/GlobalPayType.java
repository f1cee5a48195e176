/*
 * A pay type as the global payment views show it: its name and its icon, either a URL or a
 * drawable resource (0 when it has none).
 */
package global.didi.pay.model;

import java.io.Serializable;

public class GlobalPayType implements Serializable {

    public String name;

    public String iconUrl;

    public int iconRes;
}
