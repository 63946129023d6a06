/*
 * Maps MiningAddressBean objects to rows of the MINING_ADDRESS_BEAN SQLite table through
 * greenDAO's AbstractDao, which calls these hooks when it inserts, updates or loads rows. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * all stay in step: ordinal n is column n and bind parameter n + 1. After an insert, the row id
 * SQLite returns is written back into strId, which is the key that readKey and getKey return.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.MiningAddressBean;

import org.greenrobot.greendao.Property;

public class MiningAddressBeanDao extends org.greenrobot.greendao.AbstractDao<MiningAddressBean, Long> {

    /**
     * The same name is also written literally inside createTable and dropTable, so the three must
     * agree.
     */
    public static final String TABLENAME = "MINING_ADDRESS_BEAN";

    public static class Properties {
        /**
         * The only property flagged as primary key, mapped to "_id"; its ordinal 0 is why readKey
         * reads column offset + 0.
         */
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * Stored as an INTEGER 0 or 1, since SQLite has no boolean column type.
         */
        public final static Property FxSign = new Property(2, boolean.class, "fxSign", false, "FX_SIGN");
        public final static Property Unit = new Property(3, String.class, "unit", false, "UNIT");
    }


    public MiningAddressBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with NULL there
        // gets a fresh id; FX_SIGN is NOT NULL because the primitive boolean always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"MINING_ADDRESS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: strId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"FX_SIGN\" INTEGER NOT NULL ," + // 2: fxSign
                "\"UNIT\" TEXT);"); // 3: unit
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MINING_ADDRESS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; key and string fields that are null are
     * left unbound, which SQLite treats as NULL.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MiningAddressBean entity) {
        // A reused statement keeps earlier bindings, so without this a value bound for a previous
        // entity would stay in place wherever this entity has null.
        stmt.clearBindings();

        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId.longValue());
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        // true binds 1 and false binds 0.
        stmt.bindLong(3, entity.getFxSign() ? 1L: 0L);
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(4, unit);
        }
    }

    /**
     * Same binding as the overload above, for a raw Android SQLiteStatement; the two must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MiningAddressBean entity) {
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        stmt.bindLong(3, entity.getFxSign() ? 1L: 0L);
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(4, unit);
        }
    }

    /**
     * true lets greenDAO run UPDATE statements for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL _id gives a null key, not
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MiningAddressBean readEntity(Cursor cursor, int offset) {
        // With offset 2, strId comes from column 2, address from 3, fxSign from 4 and unit from 5;
        // any nonzero fxSign reads back as true, so 1 gives true and 0 gives false.
        MiningAddressBean entity = new MiningAddressBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.getShort(offset + 2) != 0, // fxSign
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // unit
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing bean with the row's values, in the same column order
     * as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, MiningAddressBean entity, int offset) {
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFxSign(cursor.getShort(offset + 2) != 0);
        entity.setUnit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Called after an insert: stores SQLite's row id in the entity so later updates and deletes
     * find this row; rowId 7 sets strId to 7 and returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(MiningAddressBean entity, long rowId) {
        entity.setStrId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for one whose strId is null.
     */
    @Override
    public Long getKey(MiningAddressBean entity) {
        if(entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

}
