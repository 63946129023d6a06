/*
 * Entry point to the greenDAO schema at version 8: the constructors wrap a database and register
 * the nine DAO classes, and the newSession methods hand those registered configs to each
 * DaoSession they create. DatabaseHelper opens the database with the same version number, so a
 * schema version change has to be made in both places.
 */
package com.ralvovel.xwallet.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * GreenDAO库的管理类.
 *
 */
public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database so greenDAO works with it through its Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // 8 is the schema version and must equal the value passed in DatabaseHelper.
        super(db, 8);
        registerDaoClass(NewsCardBeanDao.class);
        registerDaoClass(RedPacketItemInfoDao.class);
        registerDaoClass(LocalCardBeanDao.class);
        registerDaoClass(LocalAddressBeanDao.class);
        registerDaoClass(BinanceTokenDao.class);
        registerDaoClass(NetworkCacheControlDao.class);
        registerDaoClass(CardIdBeanDao.class);
        registerDaoClass(MiningAddressBeanDao.class);
        registerDaoClass(NationBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class DatabaseHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseHelper(Context context, String name) {
            super(context, name, 8);
        }
    }
}
