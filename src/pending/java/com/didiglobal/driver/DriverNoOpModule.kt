package com.didiglobal.driver

import app.bridge.DriverModule
import service.ServiceAlias

/**
 * 空实现
 */
@ServiceAlias
class DriverNoOpModule : DriverModule
