/*
 * CommonService implementation registered through @ServiceAlias; it declares no members of its
 * own.
 */
package service;

import serviceannotation.ServiceAlias;
import service.api.CommonService;

@ServiceAlias
public class DefaultCommonService implements CommonService {

}
