package service;

import annotation.ServiceAlias;
import app.analytics4.AnalyticsService;

@ServiceAlias
public class DefaultCommonService implements AnalyticsService {

}
