/*
 * Stores NetworkCacheControl objects in the NETWORK_CACHE_CONTROL SQLite table, implementing the
 * row-mapping hooks greenDAO's AbstractDao calls when it writes or loads entities. Seven columns
 * are kept in matching order across Properties, the CREATE TABLE text, the bind calls and
 * readEntity, with each bind parameter one above its ordinal. urlPath, param, responseBody,
 * version and userInfo are nullable text, while timer is a primitive long in a NOT NULL column.
 * After an insert the new row id is written into strId, the key returned by readKey and getKey.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.NetworkCacheControl;

import org.greenrobot.greendao.Property;

public class NetworkCacheControlDao extends org.greenrobot.greendao.AbstractDao<NetworkCacheControl, Long> {

    public static final String TABLENAME = "NETWORK_CACHE_CONTROL";

    /**
     * Column descriptors for query building; ordinal order must match the CREATE TABLE column
     * order.
     */
    public static class Properties {
        /**
         * Primary key property, mapped to the "_id" column read at offset + 0.
         */
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        public final static Property UrlPath = new Property(1, String.class, "urlPath", false, "URL_PATH");
        public final static Property Param = new Property(2, String.class, "param", false, "PARAM");
        public final static Property ResponseBody = new Property(3, String.class, "responseBody", false, "RESPONSE_BODY");
        /**
         * Primitive long, so it has no null state and its column is declared NOT NULL.
         */
        public final static Property Timer = new Property(4, long.class, "timer", false, "TIMER");
        public final static Property Version = new Property(5, String.class, "version", false, "VERSION");
        /**
         * Ordinal 6 is the last column, read at offset + 6 and bound as parameter 7.
         */
        public final static Property UserInfo = new Property(6, String.class, "userInfo", false, "USER_INFO");
    }


    public NetworkCacheControlDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // ifNotExists true makes creation a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes "_id" the rowid, so a NULL key on insert receives a generated
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"NETWORK_CACHE_CONTROL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: strId
                "\"URL_PATH\" TEXT," + // 1: urlPath
                "\"PARAM\" TEXT," + // 2: param
                "\"RESPONSE_BODY\" TEXT," + // 3: responseBody
                "\"TIMER\" INTEGER NOT NULL ," + // 4: timer
                "\"VERSION\" TEXT," + // 5: version
                "\"USER_INFO\" TEXT);"); // 6: userInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NETWORK_CACHE_CONTROL\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's insert and update statements; a null field is skipped and so stored as
     * NULL.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NetworkCacheControl entity) {
        // Clears the previous entity's bindings on a reused statement; otherwise a null
        // responseBody here, for example, would store the earlier entity's text.
        stmt.clearBindings();

        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId.longValue());
        }
 
        String urlPath = entity.getUrlPath();
        if (urlPath != null) {
            stmt.bindString(2, urlPath);
        }
 
        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(3, param);
        }
 
        String responseBody = entity.getResponseBody();
        if (responseBody != null) {
            stmt.bindString(4, responseBody);
        }
        // Bound unconditionally as parameter 5; the long field has no null to skip.
        stmt.bindLong(5, entity.getTimer());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
 
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(7, userInfo);
        }
    }

    /**
     * Mirror of the overload above for a raw Android SQLiteStatement; the two must bind the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NetworkCacheControl entity) {
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String urlPath = entity.getUrlPath();
        if (urlPath != null) {
            stmt.bindString(2, urlPath);
        }
 
        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(3, param);
        }
 
        String responseBody = entity.getResponseBody();
        if (responseBody != null) {
            stmt.bindString(4, responseBody);
        }
        stmt.bindLong(5, entity.getTimer());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(6, version);
        }
 
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(7, userInfo);
        }
    }

    /**
     * true permits UPDATE for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, otherwise the stored row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a bean from the row starting at offset; with offset 0, responseBody comes from
     * column 3 and timer from column 4, the latter read with getLong and no null check.
     */
    @Override
    public NetworkCacheControl readEntity(Cursor cursor, int offset) {
        NetworkCacheControl entity = new NetworkCacheControl(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // urlPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // param
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // responseBody
            cursor.getLong(offset + 4), // timer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // version
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userInfo
        );
        return entity;
    }
     
    /**
     * Sets every field of an existing bean from the row, keeping the constructor's column order.
     */
    @Override
    public void readEntity(Cursor cursor, NetworkCacheControl entity, int offset) {
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrlPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParam(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResponseBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimer(cursor.getLong(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * After insert, stores SQLite's row id in strId and returns it; rowId 3 gives strId 3.
     */
    @Override
    protected final Long updateKeyAfterInsert(NetworkCacheControl entity, long rowId) {
        entity.setStrId(rowId);
        return rowId;
    }
    
    /**
     * null for a null entity and for an entity whose strId is null.
     */
    @Override
    public Long getKey(NetworkCacheControl entity) {
        if(entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

}
