/*
 * Stand-in for SmartRefreshLayout's scroll-boundary decider, renamed "refresh.core.EventReporter":
 * what refresh.api.RefreshContent.setEventReporter is handed. The copied interfaces call nothing
 * on it.
 */
package refresh.core;

public interface EventReporter {
}
