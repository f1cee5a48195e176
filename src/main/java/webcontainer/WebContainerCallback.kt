/*
 * Callback a web-container hook receives at init (DriverDcrypto.init); the driver build's hook
 * never calls it, so it declares no members.
 */
package webcontainer

interface WebContainerCallback
