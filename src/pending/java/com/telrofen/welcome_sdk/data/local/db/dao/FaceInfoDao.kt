/*
 * Room data-access interface for face_info_table: the two queries read all rows or only those with
 * a given customer_uuid, and each insert or delete returns a Completable.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.FaceInfo
import io.reactivex.Completable
import io.reactivex.i

@Dao
interface FaceInfoDao {

    @Query("SELECT * FROM face_info_table")
    fun getAll(): i<List<FaceInfo>>

    @Query("SELECT * FROM face_info_table WHERE customer_uuid = :customerUUID")
    fun getByCustomerUuid(customerUUID: String): i<List<FaceInfo>>

    @Insert
    fun insert(faceInfo: FaceInfo): Completable

    @Insert
    fun insertAll(faceInfos: List<FaceInfo>): Completable

    @Query("DELETE FROM face_info_table")
    fun deleteAll(): Completable

    /**
     * Removes only rows whose customer_uuid equals the argument, the same filter getByCustomerUuid
     * reads with.
     */
    @Query("DELETE FROM face_info_table WHERE customer_uuid = :customerUUID")
    fun deleteByCustomerUuid(customerUUID: String): Completable
}
