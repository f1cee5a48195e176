/*
 * The "forbidden" (no-entry) part of a POI's extra attributes, as Gson reads it from the POI reply
 * (PoiInfoExtendInfo.forbidden). No file of the app reads a field of it, so it declares none; it is
 * Serializable because the POI objects that carry it are.
 */
package xy;

import java.io.Serializable;

public class DateUtils2 implements Serializable {
}
