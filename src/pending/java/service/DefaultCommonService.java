package service;

import serviceannotation.ServiceAlias;
import app.analytics4.AnalyticsService;

@ServiceAlias
public class DefaultCommonService implements AnalyticsService {

}
