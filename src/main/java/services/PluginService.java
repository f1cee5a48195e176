/*
 * Plugin management offered to plugins.
 */
package services;

public interface PluginService {
}
