/*
 * The app's ComponentRouter, registered in the service table.
 */
package app.component.impl;

import app.component.ComponentRouter;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class ComponentRouterImpl implements ComponentRouter {
}
