/*
 * Posted on the default EventBus to close the scan page: GlobalScanActivity finishes when it
 * receives one.
 */
package event

class CloseScanPageEvent
