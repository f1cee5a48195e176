/*
 * Receives the GNSS raw measurements of one event, already serialized to text for the fusion
 * engine (null when there are none).
 */
package com.didi.flp.v3

interface GnssMeasurementsListener {
  fun onGnssMeasurements(measurements: String?)
}
