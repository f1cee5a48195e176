/*
 * Stand-in for ApolloPlugin, the Apollo (remote config) module plugin of the maker's SDK (absent).
 * ServiceRegistry lists it after OmegaPlugin under SdkPlugin, which declares no members, so it
 * adds none; like OmegaPlugin it carries its module's alias.
 */
package com.didi.sdk.apollo;

import sdk.plugin.SdkPlugin;
import serviceannotation.ServiceAlias;

@ServiceAlias(alias = "apollo")
public class ApolloPlugin implements SdkPlugin {
}
