/*
 * The HTTP transport a host app may hand to the package downloader (DownloadEnvironment
 * getHttpAdapter); a null adapter leaves the downloader on its own transport.
 */
package com.didichuxing.pkg.download.http

interface IHttpAdapter
