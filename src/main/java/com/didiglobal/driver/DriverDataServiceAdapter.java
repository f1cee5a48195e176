/*
 * The driver app's DataService: the service table binds DataService to this class. DataService
 * asks nothing of it, so it holds nothing.
 */
package com.didiglobal.driver;

import app.bridge.DataService;

public class DriverDataServiceAdapter implements DataService {
}
