/*
 * Component routing contract; the service table binds it to ComponentRouterImpl. No caller asks
 * anything of it.
 */
package app.component;

public interface ComponentRouter {
}
