package app.config3;

import app.login.callback.ResultDispatcher;
import config.BasePresenter;
import config.ConfigOptions;

/**
 * What ContextHelper.init takes: session hooks, the dispatcher that opens a requested web page,
 * the token of the signed-in driver, and the options.
 */
public class ConfigBundle {
    public BasePresenter session;
    public ResultDispatcher config;
    public String token;
    public ConfigOptions options;
}
