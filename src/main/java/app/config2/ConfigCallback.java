/*
 * Receives the network model and server config parsed from one init message, and either may be
 * null.
 */
package app.config2;

import model.server.ServerConfig;

public interface ConfigCallback {

    void onConfig(NetworkConfigModel model, ServerConfig config);

}
