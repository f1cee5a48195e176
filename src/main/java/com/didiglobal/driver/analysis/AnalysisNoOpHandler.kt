package com.didiglobal.driver.analysis

import app.filter.AnalysisHandler
import serviceannotation.ServiceAlias

/**
 * 空实现
 */
@ServiceAlias
class AnalysisNoOpHandler : AnalysisHandler
