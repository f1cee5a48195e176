/*
 * Generic contract for a map part: bind a provider, initialise with context and layer options,
 * destroy.
 */
package mapview;

import android.content.Context;

import com.didi.common.map.MapLayerOptions;

public interface MapComponent<T> {

    void bind(T provider);

    void init(Context context, MapLayerOptions options);

    void destroy();
}
