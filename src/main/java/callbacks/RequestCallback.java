/*
 * Answer hook of the record service's Request call (see spi.ServiceApi); the callers
 * pass it without overriding anything.
 */
package callbacks;

public interface RequestCallback {
}
