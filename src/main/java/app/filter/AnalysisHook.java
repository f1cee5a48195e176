/*
 * Analysis hook contract the service table binds AnalysisNoOpHook (its empty implementation) to.
 */
package app.filter;

public interface AnalysisHook {
}
