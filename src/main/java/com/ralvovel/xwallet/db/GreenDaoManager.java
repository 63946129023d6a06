/*
 * Lazily builds one open helper for "nation.db", one DaoMaster over its writable database and one
 * DaoSession, all in static fields that every store reaches through getDaoSession. A first
 * getDaoSession call runs getDaoMaster, then getWritableDatabase, then getInstance, whose
 * constructor sets the helper and re-enters getDaoMaster and getDaoSession. These nested
 * synchronized blocks all lock the class monitor, and they do not deadlock only because Java
 * monitors are reentrant.
 */
package com.ralvovel.xwallet.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvovel.xwallet.greendao.DaoMaster;
import com.ralvovel.xwallet.greendao.DaoSession;
import com.ralvovel.xwallet.greendao.SchemaOpenHelper;

public class GreenDaoManager {
    private static GreenDaoManager instance = null;
    private static SchemaOpenHelper helper;
    private static DaoMaster master;
    private static DaoSession session;
    /**
     * Each construction replaces the static helper; the two calls after it build the master and
     * session only if they are still null.
     */
    public GreenDaoManager(Context context){
        helper = new SchemaOpenHelper(context, "nation.db");
        getDaoMaster(context);
        getDaoSession(context);

    }

    public static DaoMaster getDaoMaster(Context context) {
        if (master == null) {
            synchronized (GreenDaoManager.class) {
                if (master == null) {
                    master = new DaoMaster(getWritableDatabase(context));
                }
            }
        }
        return master;
    }


    public static DaoSession getDaoSession(Context context) {
        if (session == null) {
            synchronized (GreenDaoManager.class) {
                if (session == null) {
                    session = getDaoMaster(context).newSession();
                }
            }
        }
        return session;
    }


    public static GreenDaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null helper means no instance exists yet, so getInstance is called first to create it.
     */
    public static SQLiteDatabase getWritableDatabase(Context context) {
        if (helper == null) {
            getInstance(context);
        }
        return helper.getWritableDatabase();
    }
}
