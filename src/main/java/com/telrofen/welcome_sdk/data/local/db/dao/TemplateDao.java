package com.telrofen.welcome_sdk.data.local.db.dao;

import androidx.room.Dao;

/**
 * Room DAO for template records.
 */
@Dao
public interface TemplateDao {
}
