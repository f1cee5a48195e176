/*
 * The app's ComponentLogger, registered in the service table.
 */
package app.component.impl;

import app.component.ComponentLogger;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class ComponentLoggerImpl implements ComponentLogger {
}
