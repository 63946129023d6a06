/*
 * Persists local address entities in a seven-column SQLite table via greenDAO. The nullable Long
 * key and five text fields are bound only when non-null, while the boolean isSelected is always
 * written as 1 or 0 and read back as true for any non-zero value. Insert and update go through the
 * bindValues pair, reads through the two readEntity methods, and updateKeyAfterInsert copies the
 * SQLite row id into strId. Properties ordinals, the CREATE TABLE order and cursor offsets share
 * one layout, with statement parameters shifted up by one.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.localwalletbean.LocalAddressBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "LOCAL_ADDRESS_BEAN".
 */
public class LocalAddressBeanDao extends org.greenrobot.greendao.AbstractDao<LocalAddressBean, Long> {

    /**
     * createTable and dropTable spell this name out again, so keep them matching.
     */
    public static final String TABLENAME = "LOCAL_ADDRESS_BEAN";

    /**
     * Properties of entity LocalAddressBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix the column positions read by readEntity; isSelected is the only
         * primitive field.
         */
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        public final static Property UserNum = new Property(1, String.class, "userNum", false, "USER_NUM");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property IsSelected = new Property(6, boolean.class, "isSelected", false, "IS_SELECTED");
    }


    public LocalAddressBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_SELECTED is INTEGER NOT NULL because SQLite has no boolean type and the field is a
        // primitive boolean; all TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_ADDRESS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: strId
                "\"USER_NUM\" TEXT," + // 1: userNum
                "\"ADDRESS\" TEXT," + // 2: address
                "\"TYPE\" TEXT," + // 3: type
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"NAME\" TEXT," + // 5: name
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 6: isSelected
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so a missing table is not an error; dropping discards all stored
        // addresses.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_ADDRESS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds fields at parameters 1 to 7 in ordinal order plus one; name, at ordinal 5, binds at
     * parameter 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalAddressBean entity) {
        // Without clearing, a null field here would keep whatever the previous entity bound on
        // this reused statement.
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        // With no key, parameter 1 stays NULL and SQLite hands out the next row id on insert.
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String userNum = entity.getUserNum();
        if (userNum != null) {
            stmt.bindString(2, userNum);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        // The boolean is encoded as 1L for true and 0L for false and is never skipped, keeping the
        // NOT NULL column filled.
        stmt.bindLong(7, entity.getIsSelected() ? 1L: 0L);
    }

    /**
     * Same mapping for Android's SQLiteStatement; change both methods together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalAddressBean entity) {
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String userNum = entity.getUserNum();
        if (userNum != null) {
            stmt.bindString(2, userNum);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getIsSelected() ? 1L: 0L);
    }

    /**
     * Returns the entity's strId, or null when the entity itself is null.
     */
    @Override
    public Long getKey(LocalAddressBean entity) {
        if(entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

    /**
     * Nullable columns are tested with isNull so NULL becomes a null field; isSelected is read as
     * a short and compared with 0, so a stored 1 gives true and 0 gives false.
     */
    @Override
    public LocalAddressBean readEntity(Cursor cursor, int offset) {
        LocalAddressBean entity = new LocalAddressBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getShort(offset + 6) != 0 // isSelected
        );
        return entity;
    }
     
    /**
     * Reuses an existing entity, overwriting all seven fields from the row at offset with the same
     * conversions as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, LocalAddressBean entity, int offset) {
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSelected(cursor.getShort(offset + 6) != 0);
     }
    
    /**
     * Copies the insert's row id into strId so the saved entity holds its key; row 12 leaves strId
     * at 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalAddressBean entity, long rowId) {
        entity.setStrId(rowId);
        return rowId;
    }
    
    /**
     * Reads just the _id column at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
     
    /**
     * Returning true marks entities as updatable in place, which the in-place readEntity overload
     * supports.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
