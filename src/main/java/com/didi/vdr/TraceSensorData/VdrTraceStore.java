/*
 * Buffers typed trace records (GPS, sensor, navigation and similar) as byte blobs in the SQLite
 * table vdrtrace, hands the newest ones back, and packs them into one TraceInfo message. Callers
 * write through the add methods or insertBatch, read and remove with fetchRecent, and encode the
 * result with encodeBatch. All database work is synchronized on the single instance. Each write or
 * trim passes through internalListener, which records the first insert time, schedules an upload
 * and then forwards to the optional outside listener.
 */
package com.didi.vdr.TraceSensorData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementsInfo;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.RTDInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SlopeDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.TraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.TunnelDataInfo;
import com.squareup.wire.Wire;

import java.util.ArrayList;

class VdrTraceStore {
   /**
    * Declared volatile so the double-checked locking in getInstance publishes a fully built store.
    */
   private static volatile VdrTraceStore instance;
   private Context context;
   private TraceDbHelper dbHelper;
   private SQLiteDatabase database;
   private Handler handler;
   /**
    * Optional outside listener; internalListener checks it for null before each forward.
    */
   private TraceStoreListener listener;

   /**
    * Every event reaches this listener first. Only single-record inserts set the start time and
    * schedule an upload; batch inserts and trims are only forwarded.
    */
   private VdrTraceStore.TraceStoreListener internalListener = new VdrTraceStore.TraceStoreListener() {
      @Override
      public void onRecordInserted() {
         VdrTraceStore.this.initStartTime();
         UploadScheduler.get(VdrTraceStore.this.context).schedule();
         if (VdrTraceStore.this.listener != null) {
            VdrTraceStore.this.listener.onRecordInserted();
         }

      }

      @Override
      public void onBatchInserted() {
         if (VdrTraceStore.this.listener != null) {
            VdrTraceStore.this.listener.onBatchInserted();
         }

      }

      @Override
      public void onRecordsTrimmed() {
         if (VdrTraceStore.this.listener != null) {
            VdrTraceStore.this.listener.onRecordsTrimmed();
         }

      }
   };

   private VdrTraceStore(Context context) {
      // Holds the application context so the long-lived singleton does not keep an activity alive.
      this.context = context.getApplicationContext();
      this.dbHelper = new TraceDbHelper(this.context);
      this.database = this.dbHelper.getReadableDatabase();
   }

   /**
    * The context from the first call builds the store, and later calls ignore their argument.
    */
   static VdrTraceStore getInstance(Context context) {
      if (instance == null) {
         synchronized(VdrTraceStore.class) {
            if (instance == null) {
               instance = new VdrTraceStore(context);
            }
         }
      }

      return instance;
   }

   private void insertRecord(String type, byte[] data) {
      synchronized(this) {
         // A count of -1 means the count query failed, so nothing is written.
         if (this.countRecords() == -1L) {
            return;
         }
         // Start over with an empty table once it holds too many records
         if (this.countRecords() >= 60000L) {
            // Example: with 60000 rows stored, the next insert drops every row, and afterwards the
            // table holds only the new one.
            this.dbHelper.recreateTable(this.database);
         }
         // Records added one at a time are stamped with the insertion time, while insertBatch
         // keeps each record's own timestamp.
         long now = System.currentTimeMillis();

         ContentValues values = new ContentValues();
         values.put("ts", now);
         values.put("type", type);
         values.put("byte_data", data);
         this.database.insert("vdrtrace", null, values);
         // Runs while the lock is held, so upload scheduling and the outer listener also run under
         // this store's lock.
         this.internalListener.onRecordInserted();
      }
   }

   /**
    * Parses each record's blob by its type into the matching TraceInfo list, keeping record order
    * within each list. Records of unknown type, with null or empty data, or that fail to parse are
    * left out, so a batch can encode to an empty TraceInfo. Returns null only when building or
    * serializing throws ClassCastException.
    */
   byte[] encodeBatch(ArrayList<VdrTraceStore.TraceRecord> records) {
      TraceInfo.Builder builder = new TraceInfo.Builder();
      Wire wire = new Wire();
      // Every list is set even when no record fills it.
      builder.mGpsTraceList = new ArrayList<>();
      builder.mSensorDataInfoList = new ArrayList<>();
      builder.mTunnelDataInfoList = new ArrayList<>();
      builder.mSlopeDataInfoList = new ArrayList<>();
      builder.mGnssMeasurementsInfoList = new ArrayList<>();
      builder.mNavDataInfo = new ArrayList<>();
      builder.mRTDInfo = new ArrayList<>();

      for (VdrTraceStore.TraceRecord record : records) {
         try {
            if (record.type.equals("GPS") && record.data != null && record.data.length > 0) {
               GPSTraceInfo gpsInfo = wire.parseFrom(record.data, GPSTraceInfo.class);
               builder.mGpsTraceList.add(gpsInfo);
            } else if (record.type.equals("SENSOR") && record.data != null && record.data.length > 0) {
               SensorDataInfo sensorInfo = wire.parseFrom(record.data, SensorDataInfo.class);
               builder.mSensorDataInfoList.add(sensorInfo);
            } else if (record.type.equals("TUNNEL_FLAG") && record.data != null && record.data.length > 0) {
               TunnelDataInfo tunnelInfo = wire.parseFrom(record.data, TunnelDataInfo.class);
               builder.mTunnelDataInfoList.add(tunnelInfo);
            } else if (record.type.equals("SLOPE_STATUS") && record.data != null && record.data.length > 0) {
               SlopeDataInfo slopeInfo = wire.parseFrom(record.data, SlopeDataInfo.class);
               builder.mSlopeDataInfoList.add(slopeInfo);
            } else if (record.type.equals("GNSS_MEASUREMENTS") && record.data != null && record.data.length > 0) {
               GnssMeasurementsInfo gnssInfo = wire.parseFrom(record.data, GnssMeasurementsInfo.class);
               builder.mGnssMeasurementsInfoList.add(gnssInfo);
            } else if (record.type.equals("NAV") && record.data != null && record.data.length > 0) {
               NavDataInfo navInfo = wire.parseFrom(record.data, NavDataInfo.class);
               builder.mNavDataInfo.add(navInfo);
            } else if (record.type.equals("RTD") && record.data != null && record.data.length > 0) {
               RTDInfo rtdInfo = wire.parseFrom(record.data, RTDInfo.class);
               builder.mRTDInfo.add(rtdInfo);
            }
         } catch (Throwable ignored) {
            // records that cannot be parsed are skipped
         }
      }

      try {
         return builder.build().toByteArray();
      } catch (ClassCastException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Returns the row count, or -1 when the statement cannot be compiled or run, for example when
    * the table does not exist.
    */
   synchronized long countRecords() {
      long count = -1L;

      try {
         SQLiteDatabase db = this.database;
         SQLiteStatement statement = db.compileStatement("select count(*) from vdrtrace");
         if (statement != null) {
            try {
               count = statement.simpleQueryForLong();
            } finally {
               statement.close();
            }
         }
      } catch (Exception e) {
      }

      return count;
   }

   /**
    * Writes all records in one transaction, each with its own timestamp, after the same -1 and
    * 60000-row checks that insertRecord uses.
    */
   void insertBatch(ArrayList<VdrTraceStore.TraceRecord> records) {
      synchronized(this) {
         if (this.countRecords() == -1L) {
            return;
         }
         // Start over with an empty table once it holds too many records
         if (this.countRecords() >= 60000L) {
            this.dbHelper.recreateTable(this.database);
         }
         this.database.beginTransaction();
         try {
            for (VdrTraceStore.TraceRecord record : records) {
               ContentValues values = new ContentValues();
               values.put("ts", record.timestamp);
               values.put("type", record.type);
               values.put("byte_data", record.data);
               this.database.insert("vdrtrace", null, values);
               // Fires once per row, inside the transaction and before the commit.
               this.internalListener.onBatchInserted();
            }
            this.database.setTransactionSuccessful();
         } catch (Exception e) {
            // a failed batch is rolled back and dropped
         } finally {
            try {
               // A SQLiteFullException while ending the transaction is caught here; other
               // exceptions from it propagate to the caller.
               this.database.endTransaction();
            } catch (SQLiteFullException e) {
            }

         }
      }
   }

   public void addGnssMeasurements(byte[] data) {
      this.insertRecord("GNSS_MEASUREMENTS", data);
   }

   void addNavData(byte[] data) {
      this.insertRecord("NAV", data);
   }

   void addSensorData(byte[] data) {
      this.insertRecord("SENSOR", data);
   }

   /**
    * Returns up to count rows, newest first by ts, and then deletes them, so each call consumes
    * what it returns. Example: with 500 rows and count 200, the 200 newest come back and the 300
    * older rows remain.
    */
   synchronized ArrayList<VdrTraceStore.TraceRecord> fetchRecent(int count) {
      ArrayList<VdrTraceStore.TraceRecord> records = new ArrayList<>();
      String query = "select * from vdrtrace order by ts DESC, rowid DESC limit " + count;
      Cursor cursor = null;

      try {
         cursor = this.database.rawQuery(query, null);
         if (cursor == null) {
            return records;
         }
         int tsIndex = cursor.getColumnIndex("ts");
         int typeIndex = cursor.getColumnIndex("type");
         int dataIndex = cursor.getColumnIndex("byte_data");

         while(cursor.moveToNext()) {
            VdrTraceStore.TraceRecord record = new VdrTraceStore.TraceRecord();
            record.timestamp = cursor.getLong(tsIndex);
            record.type = cursor.getString(typeIndex);
            record.data = cursor.getBlob(dataIndex);
            records.add(record);
         }
      } catch (SQLiteCantOpenDatabaseException e) {
         e.printStackTrace();
      } catch (SQLiteDatabaseCorruptException e) {
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }

      // Matches on rowid in the same order as the read, so only the rows that were returned are
      // removed. This delete also runs when the read produced nothing.
      StringBuilder deleteSql = new StringBuilder();
      deleteSql.append("delete from vdrtrace where rowid in (select rowid from vdrtrace order by ts DESC, rowid DESC LIMIT ");
      deleteSql.append(records.size());
      deleteSql.append(");");

      try {
         this.database.execSQL(deleteSql.toString());
      } catch (SQLiteException e) {
         e.printStackTrace();
      }

      // Fires on every call, even when nothing was read or deleted.
      this.internalListener.onRecordsTrimmed();
      return records;
   }

   /**
    * Sets TraceManager's earliest insert time only while it is still 0, so it keeps the time of
    * the first insert.
    */
   void initStartTime() {
      if (TraceManager.getInstance().getEarliestInsertTime() == 0L) {
         TraceManager.getInstance().setEarliestInsertTime(System.currentTimeMillis());
      }

   }

   public void setHandler(Handler handler) {
      this.handler = handler;
   }

   public interface TraceStoreListener {
      void onRecordInserted();

      void onBatchInserted();

      void onRecordsTrimmed();
   }

   /**
    * Non-static, so instances are created from within a store instance, as fetchRecent does.
    */
   public final class TraceRecord {
      public byte[] data;
      public long timestamp;
      public String type;
   }
}
