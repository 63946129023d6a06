/*
 * Converts NationBean objects to and from rows of the NATION_BEAN SQLite table, supplying the
 * hooks greenDAO's AbstractDao calls on insert, update and load. The nine columns are kept in one
 * order everywhere: Properties ordinal n is CREATE TABLE column n, cursor column offset + n, and
 * statement parameter n + 1. Apart from the key, type is the only primitive field, so it is the
 * only column that can never be NULL; every text field round-trips null as SQL NULL. The key strId
 * is filled from SQLite's row id after an insert and read back through readKey and getKey.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.NationBean;

import org.greenrobot.greendao.Property;

public class NationBeanDao extends org.greenrobot.greendao.AbstractDao<NationBean, Long> {

    /**
     * Also written literally inside createTable and dropTable, so the three have to agree.
     */
    public static final String TABLENAME = "NATION_BEAN";

    /**
     * Property descriptors used to build queries; each ordinal must match the column's position in
     * createTable and readEntity.
     */
    public static class Properties {
        /**
         * The only property marked as primary key, mapped to the "_id" column.
         */
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        /**
         * Declared as primitive int, which is why its column is NOT NULL and it is bound and read
         * without a null check.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property MobileNum = new Property(3, String.class, "mobileNum", false, "MOBILE_NUM");
        public final static Property Region = new Property(4, String.class, "region", false, "REGION");
        public final static Property Symbol = new Property(5, String.class, "symbol", false, "SYMBOL");
        public final static Property Unit = new Property(6, String.class, "unit", false, "UNIT");
        public final static Property CountryCode = new Property(7, String.class, "countryCode", false, "COUNTRY_CODE");
        /**
         * Ordinal 8 is the last column: it is read at offset + 8 and bound as parameter 9.
         */
        public final static Property SortLetters = new Property(8, String.class, "sortLetters", false, "SORT_LETTERS");
    }


    public NationBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is rather than making the
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting with it NULL assigns
        // the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"NATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: strId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"COUNTRY\" TEXT," + // 2: country
                "\"MOBILE_NUM\" TEXT," + // 3: mobileNum
                "\"REGION\" TEXT," + // 4: region
                "\"SYMBOL\" TEXT," + // 5: symbol
                "\"UNIT\" TEXT," + // 6: unit
                "\"COUNTRY_CODE\" TEXT," + // 7: countryCode
                "\"SORT_LETTERS\" TEXT);"); // 8: sortLetters
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NATION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's fields for greenDAO's insert and update statements; parameters are
     * 1-based, one above the property ordinal.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NationBean entity) {
        // Clears values left from a previous entity on a reused statement; without it a null field
        // here would keep the earlier entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null strId stays unbound and so is inserted as NULL, letting SQLite pick the id.
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId.longValue());
        }
        // Always bound because the int field has no null state; 0 is stored as 0.
        stmt.bindLong(2, entity.getType());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
 
        String mobileNum = entity.getMobileNum();
        if (mobileNum != null) {
            stmt.bindString(4, mobileNum);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(5, region);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(6, symbol);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(7, unit);
        }
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(8, countryCode);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(9, sortLetters);
        }
    }

    /**
     * Same binding for the raw Android SQLiteStatement; parameter order must stay identical to the
     * overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NationBean entity) {
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
        stmt.bindLong(2, entity.getType());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
 
        String mobileNum = entity.getMobileNum();
        if (mobileNum != null) {
            stmt.bindString(4, mobileNum);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(5, region);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(6, symbol);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(7, unit);
        }
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(8, countryCode);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(9, sortLetters);
        }
    }

    /**
     * true tells greenDAO that UPDATE is allowed for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new bean from a row whose columns start at offset; with offset 0, type comes from
     * column 1 and sortLetters from column 8. NULL text columns give null fields, while type is
     * read with getInt and no null check, matching its NOT NULL column.
     */
    @Override
    public NationBean readEntity(Cursor cursor, int offset) {
        NationBean entity = new NationBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // country
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobileNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // region
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // symbol
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // countryCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // sortLetters
        );
        return entity;
    }
     
    /**
     * Refreshes an existing bean in place, setting every field from the row in the same order as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, NationBean entity, int offset) {
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobileNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSymbol(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountryCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSortLetters(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * Runs after an insert and copies SQLite's new row id into strId, so the bean can later be
     * updated or deleted by key; rowId 12 sets strId to 12 and returns 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(NationBean entity, long rowId) {
        entity.setStrId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose strId is null.
     */
    @Override
    public Long getKey(NationBean entity) {
        if(entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

}
