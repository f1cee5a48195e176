package com.didiglobal.driver.analysis

import app.filter.AnalysisHook
import service.ServiceAlias

/**
 * 空实现
 */
@ServiceAlias
class AnalysisNoOpHook : AnalysisHook
