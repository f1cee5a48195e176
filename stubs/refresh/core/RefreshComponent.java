/*
 * Stand-in for SmartRefreshLayout's RefreshComponent, renamed into the package "refresh.core" like
 * the copied refresh.api interfaces: the common parent of headers and footers, which
 * refresh.api.RefreshHeader extends and declares its own calls on.
 */
package refresh.core;

public interface RefreshComponent {
}
