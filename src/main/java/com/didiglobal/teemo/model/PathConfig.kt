/*
 * One config to run on an exchange: the config, the API path or ability name it was found under
 * (urlFlag) and the BFF key path it was accepted for.
 */
package com.didiglobal.teemo.model

data class PathConfig(val config: NetConfigData, val urlFlag: String?, val bffKeyPath: String?)
