package config;

/**
 * Options of the web pages opened through app.config3.ContextHelper; the base keeps the defaults.
 */
public abstract class ConfigOptions {
}
