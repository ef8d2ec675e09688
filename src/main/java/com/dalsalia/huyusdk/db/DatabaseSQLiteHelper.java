/*
 * getDatabaseSQLiteHelper lazily builds the helper over "hys.db" from AndroidUtils' application
 * context on the first call and returns the same instance afterwards. onCreate does nothing, and
 * onUpgrade hands the old and new versions to the listener stored in mOnUpgradeListener, if there
 * is one.
 */
package com.dalsalia.huyusdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.dalsalia.huyusdk.utils.AndroidUtils;

/**
 * The SDK's database, one per process. Each AbsSQLiteDao creates its own table, so there is
 * nothing to create here; upgrades go to the listener set by AndroidUtils.init.
 */
public class DatabaseSQLiteHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "hys.db";
    /**
     * Raising this makes SQLite call onUpgrade with the stored and new versions the next time the
     * database opens.
     */
    private static final int DATABASE_VERSION = 1;

    private static DatabaseSQLiteHelper sHelper;

    private DatabaseOnUpgradeListener mOnUpgradeListener;

    private DatabaseSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized, so two threads making the first call get the same instance; AndroidUtils must
     * already hold the application context by then.
     */
    public static synchronized DatabaseSQLiteHelper getDatabaseSQLiteHelper() {
        if (sHelper == null) {
            sHelper = new DatabaseSQLiteHelper(AndroidUtils.getApplicationContext());
        }
        return sHelper;
    }

    /**
     * The listener must be set before the first open at a higher version, or that upgrade runs
     * with no migration while the stored version still moves forward.
     */
    public void setDatabaseOnUpgradeListener(DatabaseOnUpgradeListener listener) {
        mOnUpgradeListener = listener;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // With no listener the upgrade is a no-op.
        if (mOnUpgradeListener != null) {
            mOnUpgradeListener.onUpgrade(database, connectionSource, oldVersion, newVersion);
        }
    }

    public interface DatabaseOnUpgradeListener {
        void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion);
    }
}
