/*
 * Callback pair invoked when a full configuration or new common session values arrive.
 */
package app.config;

public interface ConfigListener {
    void onConfigUpdated(ConfigModel2 config);

    void onCommonUpdated(CommonModel commonModel);
}
