/*
 * Extension point the service table binds NoOpSpiImpl to. No code calls a member on it: an
 * implementation only marks that the extension is present.
 */
package app.facade;

public interface SpiExtension {
}
