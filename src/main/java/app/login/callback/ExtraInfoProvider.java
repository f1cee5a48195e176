/*
 * Supplies a map of extra key-value information.
 */
package app.login.callback;

import java.util.Map;

public interface ExtraInfoProvider {
    Map<String, Object> getExtraInfo();
}
