package com.dalsalia.huyusdk.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

/**
 * Schema migrations between database versions.
 */
public class DatabaseVersionUpdate {

    /**
     * No table has changed yet: the database is still at its first version, so there is nothing to
     * migrate.
     */
    public static void upgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
