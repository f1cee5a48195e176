/*
 * Stand-in for the login SDK's function API (com.didi.unifylogin.api, the maker's OneLogin SDK).
 * Nothing in the app calls a member of it; it is the SDK's ExternalFunction under its API name.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.ExternalFunction;

public interface LoginFunctionApi extends ExternalFunction {
}
