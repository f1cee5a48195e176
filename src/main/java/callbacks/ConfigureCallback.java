/*
 * Answer hook of the record service's Configure call (see spi.ServiceApi); the callers
 * pass it without overriding anything.
 */
package callbacks;

public interface ConfigureCallback {
}
