package com.didiglobal.driver.analysis

import app.filter.AnalysisHandler
import service.ServiceAlias

/**
 * 空实现
 */
@ServiceAlias
class AnalysisNoOpHandler : AnalysisHandler
