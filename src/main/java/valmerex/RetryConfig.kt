/*
 * Holds a shared retry count of 4 that only this object can change.
 */
package valmerex

object RetryConfig {
    var retryCount: Int = 4
        private set
}
