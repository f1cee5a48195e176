/*
 * The name start-up code implements for the state machine's reporter; the same as
 * netcommon.EventReporter.
 */
package netstate;

public interface StateMachineReporter extends netcommon.EventReporter {
}
