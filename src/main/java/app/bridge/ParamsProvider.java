/*
 * Contract for supplying parameters as a map from string keys to values.
 */
package app.bridge;

import java.util.Map;

public interface ParamsProvider {
    Map<String, Object> getParams();
}
