/*
 * The request hook a cashier presenter holds (its interceptor) is the tracking-scene config of
 * tracker.TrackerConfig: one class under the two names its callers import.
 */
package interception

typealias TrackerConfig = tracker.TrackerConfig
