/*
 * Stand-in for the BFF network library's hook for extra request parameters
 * (com.android.didi.bfflib.task.IBffParamsService, the maker's library, not served by any
 * registry). The service registry binds it to BffParamsSecurityService; no file of the app calls a
 * member of it.
 */
package com.android.didi.bfflib.task;

public interface IBffParamsService {
}
