/*
 * Receives each Omega config that Flutter sends over OmegaMasChannel.
 */
package app.omega.config;

public interface OmegaConfigCallback {
    void apply(OmegaConfig2 m);
}
