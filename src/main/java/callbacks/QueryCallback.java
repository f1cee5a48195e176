/*
 * Answer hook of the record service's Query call (see spi.ServiceApi); the callers
 * pass it without overriding anything.
 */
package callbacks;

public interface QueryCallback {
}
