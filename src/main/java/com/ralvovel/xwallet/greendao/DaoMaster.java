package com.ralvovel.xwallet.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import r.e.a.i.d_2;

/**
 * GreenDAO库的管理类.
 *
 */
public class DaoMaster extends r.e.a.b {

    public DaoMaster(SQLiteDatabase db) {
        this(new d_2(db));
    }

    public DaoMaster(r.e.a.i.a db) {
        // The schema version 8 here must match the one passed in DatabaseHelper.
        // SchemaOpenHelper's upgrade loop has a case for 8.
        super(db, 8);
        a(NewsCardBeanDao.class);
        a(RedPacketItemInfoDao.class);
        a(LocalCardBeanDao.class);
        a(LocalAddressBeanDao.class);
        a(BinanceTokenDao.class);
        a(NetworkCacheControlDao.class);
        a(CardIdBeanDao.class);
        a(MiningAddressBeanDao.class);
        a(NationBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, r.e.a.j.d_2.Session, b);
    }

    public static abstract class DatabaseHelper extends r.e.a.i.b {
        public DatabaseHelper(Context context, String name) {
            // Same schema version as the DaoMaster constructor above.
            super(context, name, 8);
        }
    }
}
