/*
 * Room database declaration with TemplateModel and FaceInfo tables at schema version 2.
 * WelcomeDatabase_Impl implements getDao to hand out the FaceInfoDao.
 */
package com.telrofen.welcome_sdk.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao;

@Database(
    entities = {TemplateModel.class, FaceInfo.class},
    version = 2
)
public abstract class WelcomeDatabase extends RoomDatabase {
    public abstract FaceInfoDao getDao();
}
