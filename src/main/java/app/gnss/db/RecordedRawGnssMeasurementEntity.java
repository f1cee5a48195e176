/*
 * Declares a Room entity mapped to the recorded_raw_gnss_measurement_event table, with no columns
 * declared.
 */
package app.gnss.db;

import androidx.room.Entity;

@Entity(tableName = "recorded_raw_gnss_measurement_event")
public final class RecordedRawGnssMeasurementEntity {
}
