/*
 * Maps token entities to and from one SQLite table for greenDAO. createTable and dropTable manage
 * the schema, the two bindValues methods copy an entity's fields into an insert or update
 * statement, and the readEntity methods rebuild fields from a cursor row. Three places share one
 * column order and must stay in step: the Properties ordinals, the CREATE TABLE column list and
 * the cursor offsets. Statement parameters sit one higher than those positions because SQLite
 * numbers them from 1. After an insert, updateKeyAfterInsert stores the row id SQLite assigned
 * back in strId.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.BinanceToken;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "BINANCE_TOKEN".
 */
public class BinanceTokenDao extends org.greenrobot.greendao.AbstractDao<BinanceToken, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change all three.
     */
    public static final String TABLENAME = "BINANCE_TOKEN";

    /**
     * Properties of entity BinanceToken.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each field's column position in a cursor row; strId is the only key
         * property and maps to _id.
         */
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Symbol = new Property(2, String.class, "symbol", false, "SYMBOL");
        public final static Property OriginalSymbol = new Property(3, String.class, "originalSymbol", false, "ORIGINAL_SYMBOL");
        public final static Property Free = new Property(4, String.class, "free", false, "FREE");
    }


    public BinanceTokenDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the row id, so inserting NULL there
        // makes SQLite choose the next id; every other column is nullable TEXT, FREE included.
        db.execSQL("CREATE TABLE " + constraint + "\"BINANCE_TOKEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: strId
                "\"NAME\" TEXT," + // 1: name
                "\"SYMBOL\" TEXT," + // 2: symbol
                "\"ORIGINAL_SYMBOL\" TEXT," + // 3: originalSymbol
                "\"FREE\" TEXT);"); // 4: free
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping deletes every stored token; ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BINANCE_TOKEN\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity into a prepared statement; parameter n holds Properties ordinal n - 1, so
     * free at ordinal 4 goes to parameter 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BinanceToken entity) {
        // SQLite keeps old bindings on a reused statement until cleared; without this a null field
        // would inherit the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        // A null id leaves parameter 1 unbound, so an insert stores NULL and SQLite assigns a
        // fresh row id.
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(3, symbol);
        }
 
        String originalSymbol = entity.getOriginalSymbol();
        if (originalSymbol != null) {
            stmt.bindString(4, originalSymbol);
        }
 
        String free = entity.getFree();
        if (free != null) {
            stmt.bindString(5, free);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant but for Android's SQLiteStatement; both must
     * change together when a field is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BinanceToken entity) {
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(3, symbol);
        }
 
        String originalSymbol = entity.getOriginalSymbol();
        if (originalSymbol != null) {
            stmt.bindString(4, originalSymbol);
        }
 
        String free = entity.getFree();
        if (free != null) {
            stmt.bindString(5, free);
        }
    }

    @Override
    public Long getKey(BinanceToken entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new entity from the row starting at offset, testing isNull first so a NULL column
     * gives a null field rather than a cursor default.
     */
    @Override
    public BinanceToken readEntity(Cursor cursor, int offset) {
        BinanceToken entity = new BinanceToken( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // symbol
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // originalSymbol
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // free
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place using the same column layout as the constructor call
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, BinanceToken entity, int offset) {
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSymbol(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginalSymbol(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFree(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Writes the insert's row id into strId and returns it as the key; a token inserted as row 7
     * ends with strId 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(BinanceToken entity, long rowId) {
        entity.setStrId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the _id column at offset + 0, so the key is found without building the whole
     * entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
     
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
