package com.didiglobal.driver.analysis

import app.filter.AnalysisHook
import serviceannotation.ServiceAlias

/**
 * 空实现
 */
@ServiceAlias
class AnalysisNoOpHook : AnalysisHook
