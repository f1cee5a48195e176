/*
 * Analysis handler contract the service table binds AnalysisNoOpHandler (its empty implementation)
 * to.
 */
package app.filter;

public interface AnalysisHandler {
}
