/*
 * Stand-in for the BFF network library's security-parameter provider
 * (com.android.didi.bfflib.business.BffParamsSecurityService, the maker's library, not served by
 * any registry). It adds nothing to requests.
 */
package com.android.didi.bfflib.business;

import com.android.didi.bfflib.task.IBffParamsService;

public class BffParamsSecurityService implements IBffParamsService {
}
