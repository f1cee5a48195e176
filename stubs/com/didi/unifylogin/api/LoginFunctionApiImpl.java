/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): the default
 * external function under its API name.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.DefaultExternalFunction;

public class LoginFunctionApiImpl extends DefaultExternalFunction implements LoginFunctionApi {
}
