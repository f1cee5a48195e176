/*
 * Component configuration contract; the service table binds it to ComponentConfigImpl. No caller
 * asks anything of it.
 */
package app.component;

public interface ComponentConfig {
}
