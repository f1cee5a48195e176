/*
 * Callback that is handed a ConfigModel2 each time an event is delivered.
 */
package callbacks;

import app.config.ConfigModel2;

public interface Listener {
    void onEvent(ConfigModel2 configModel2);
}
