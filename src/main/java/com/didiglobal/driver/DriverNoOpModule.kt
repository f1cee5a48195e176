package com.didiglobal.driver

import app.bridge.DriverModule
import serviceannotation.ServiceAlias

/**
 * 空实现
 */
@ServiceAlias
class DriverNoOpModule : DriverModule
