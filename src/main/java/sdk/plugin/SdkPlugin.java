/*
 * A module plugin of an SDK, found through the service registry by type and told apart by its alias
 * (OmegaPlugin "omega", ApolloPlugin). It declares no members.
 */
package sdk.plugin;

public interface SdkPlugin {
}
