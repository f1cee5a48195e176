/*
 * Base of the configuration models that Dart hands over as maps.
 */
package config;

public abstract class ConfigBase {
}
