/*
 * Declares a Room DAO interface that defines no queries or operations.
 */
package app.gnss.db;

import androidx.room.Dao;

@Dao
public interface RecordedRawGnssMeasurementDao {

}
