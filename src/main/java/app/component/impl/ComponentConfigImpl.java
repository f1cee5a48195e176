/*
 * The app's ComponentConfig, registered in the service table.
 */
package app.component.impl;

import app.component.ComponentConfig;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class ComponentConfigImpl implements ComponentConfig {
}
