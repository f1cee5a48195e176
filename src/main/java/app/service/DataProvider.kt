/*
 * Data provider that app.service.ServiceRegistry loads next to ParamsProvider; no caller asks
 * anything of it.
 */
package app.service

interface DataProvider : BaseProvider
