/*
 * Stand-in for the package downloader SDK's init failure (SDKInitException, the maker's SDK):
 * DownloadMgr.init2 throws it when the host environment lacks a channel or an application.
 */
package com.didichuxing.pkg.download.error

class SDKInitException(message: String) : Exception(message)
