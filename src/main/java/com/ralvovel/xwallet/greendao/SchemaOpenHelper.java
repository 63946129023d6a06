/*
 * Opens the database at schema version 8 and builds its nine tables: onCreate creates them on a
 * fresh database, and onUpgrade drops and recreates them, so any upgrade discards every stored
 * row. createAllTables and dropAllTables call the static createTable and dropTable of each DAO and
 * can also be called on their own.
 */
package com.ralvovel.xwallet.greendao;

import android.content.Context;
import android.util.Log;

import com.ralvovel.xwallet.utils.DebugLogger;

public class SchemaOpenHelper extends DaoMaster.DatabaseHelper {

    public SchemaOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Each table is created independently, so call order has no effect; with ifNotExists false, an
     * already existing table makes the call fail partway through.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        NewsCardBeanDao.createTable(db, ifNotExists);
        LocalCardBeanDao.createTable(db, ifNotExists);
        LocalAddressBeanDao.createTable(db, ifNotExists);
        CardIdBeanDao.createTable(db, ifNotExists);
        MiningAddressBeanDao.createTable(db, ifNotExists);
        NationBeanDao.createTable(db, ifNotExists);
        RedPacketItemInfoDao.createTable(db, ifNotExists);
        BinanceTokenDao.createTable(db, ifNotExists);
        NetworkCacheControlDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        NewsCardBeanDao.dropTable(db, ifExists);
        LocalAddressBeanDao.dropTable(db, ifExists);
        CardIdBeanDao.dropTable(db, ifExists);
        MiningAddressBeanDao.dropTable(db, ifExists);
        NationBeanDao.dropTable(db, ifExists);
        LocalCardBeanDao.dropTable(db, ifExists);
        RedPacketItemInfoDao.dropTable(db, ifExists);
        BinanceTokenDao.dropTable(db, ifExists);
        NetworkCacheControlDao.dropTable(db, ifExists);
    }

    // Creates all tables.
    @Override
    public void onCreate(org.greenrobot.greendao.database.Database db) {
        DebugLogger.logInfo("greenDAO6666------------------");
        // Creating without IF NOT EXISTS relies on the tables being absent, which holds for a new
        // database and right after dropAllTables in onUpgrade.
        createAllTables(db, false);
    }

    // Drops and recreates all tables for every version step of the upgrade.
    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {

        Log.i("greenDAO6666", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // One step runs per version after oldVersion; for an upgrade from 5 to 8, i takes 6, 7 and
        // 8, and each step empties and rebuilds the schema, so only the last step decides the
        // result.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            Log.i("greenDAO6666", "oldVersion=" + oldVersion + ",i=" + i);
            switch (i) {
                case 8:
                    DebugLogger.logInfo("greenDAO6666" + i);
                    dropAllTables(db, true);
                    onCreate(db);
                    break;
                default:
                    dropAllTables(db, true);
                    onCreate(db);
                    break;
            }
        }

    }
}
