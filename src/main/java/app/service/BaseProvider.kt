/*
 * Common contract of the providers that app.service.ServiceRegistry loads and keys by interface
 * class; it asks nothing of them itself.
 */
package app.service

interface BaseProvider
