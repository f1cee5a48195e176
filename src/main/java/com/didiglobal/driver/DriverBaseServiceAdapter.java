/*
 * The driver app's BaseService: the service table binds BaseService to this class. BaseService
 * asks nothing of it, so it holds nothing.
 */
package com.didiglobal.driver;

import app.bridge.BaseService;

public class DriverBaseServiceAdapter implements BaseService {
}
