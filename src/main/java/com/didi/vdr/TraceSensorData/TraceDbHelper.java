/*
 * Creates and resets the vdrtrace table in vdr_trace_data.db at schema version 2. Any version
 * change, up or down, drops the table and recreates it empty. recreateTable does the same on
 * demand when the store reaches its row limit.
 */
package com.didi.vdr.TraceSensorData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.vdr.TraceLogger;

class TraceDbHelper extends SQLiteOpenHelper {
   public TraceDbHelper(Context context) {
      super(context, "vdr_trace_data.db", null, 2);
   }

   /**
    * A SQLiteFullException from the drop or the create is logged and not rethrown; other SQLite
    * errors reach the caller.
    */
   void recreateTable(SQLiteDatabase database) {
      try {
         database.execSQL("DROP TABLE IF EXISTS vdrtrace");
         this.onCreate(database);
      } catch (SQLiteFullException e) {
         TraceLogger logger = TraceLogger.getInstance();
         String message = e.getMessage();
         StringBuilder builder = new StringBuilder();
         builder.append("Database full error: ");
         builder.append(message);
         logger.error(builder.toString());
      }

   }

   @Override
   public void onCreate(SQLiteDatabase database) {
      // _id autoincrements, and type must be non-null, while ts and byte_data may hold null.
      database.execSQL("create table vdrtrace(_id integer primary key autoincrement, ts long, type text not null, byte_data BLOB ) ;");
   }

   @Override
   public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      database.execSQL("DROP TABLE IF EXISTS vdrtrace");
      this.onCreate(database);
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      database.execSQL("DROP TABLE IF EXISTS vdrtrace");
      this.onCreate(database);
   }
}
