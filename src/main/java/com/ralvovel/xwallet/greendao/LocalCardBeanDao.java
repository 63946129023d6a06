/*
 * Persists local card entities, nine fields each, in one SQLite table through greenDAO. The
 * bindValues pair writes a nullable Long key, seven text fields and a required int type into
 * statement parameters 1 to 9, skipping nulls so those columns stay NULL. The readEntity pair
 * rebuilds the same fields from cursor columns offset to offset + 8. Amount and JSON fields are
 * stored and returned as plain text, with no parsing in this DAO. After an insert,
 * updateKeyAfterInsert puts the SQLite row id into strId, and Properties ordinals, CREATE TABLE
 * order and cursor offsets must all stay aligned.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.localwalletbean.LocalCardBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "LOCAL_CARD_BEAN".
 */
public class LocalCardBeanDao extends org.greenrobot.greendao.AbstractDao<LocalCardBean, Long> {

    /**
     * The table name also appears literally in createTable and dropTable, so all three must match.
     */
    public static final String TABLENAME = "LOCAL_CARD_BEAN";

    /**
     * Properties of entity LocalCardBean.
     */
    public static class Properties {
        /**
         * The one int field, type at ordinal 4, sits between text fields, so every later column
         * keeps counting past it; cardType, despite its name, is a String.
         */
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        public final static Property UserNum = new Property(1, String.class, "userNum", false, "USER_NUM");
        public final static Property CardNum = new Property(2, String.class, "cardNum", false, "CARD_NUM");
        public final static Property AddressName = new Property(3, String.class, "addressName", false, "ADDRESS_NAME");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property CardType = new Property(5, String.class, "cardType", false, "CARD_TYPE");
        public final static Property LegalUnit = new Property(6, String.class, "legalUnit", false, "LEGAL_UNIT");
        public final static Property LegalAmount = new Property(7, String.class, "legalAmount", false, "LEGAL_AMOUNT");
        public final static Property CoinJson = new Property(8, String.class, "coinJson", false, "COIN_JSON");
    }


    public LocalCardBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE is INTEGER NOT NULL for the primitive int field; every other data column is
        // nullable TEXT, and _id as INTEGER PRIMARY KEY is SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_CARD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: strId
                "\"USER_NUM\" TEXT," + // 1: userNum
                "\"CARD_NUM\" TEXT," + // 2: cardNum
                "\"ADDRESS_NAME\" TEXT," + // 3: addressName
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"CARD_TYPE\" TEXT," + // 5: cardType
                "\"LEGAL_UNIT\" TEXT," + // 6: legalUnit
                "\"LEGAL_AMOUNT\" TEXT," + // 7: legalAmount
                "\"COIN_JSON\" TEXT);"); // 8: coinJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table does not fail; dropping removes
        // every stored card.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_CARD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Parameters run in ordinal order plus one; coinJson at ordinal 8 binds at parameter 9, type
     * at ordinal 4 at parameter 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalCardBean entity) {
        // The statement is reused, and SQLite keeps earlier bindings until cleared, so skipped
        // null fields would otherwise carry the previous card's values.
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the row id on insert.
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String userNum = entity.getUserNum();
        if (userNum != null) {
            stmt.bindString(2, userNum);
        }
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(3, cardNum);
        }
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(4, addressName);
        }
        // type is bound unconditionally at parameter 5, between addressName and cardType, so the
        // NOT NULL column always gets a value.
        stmt.bindLong(5, entity.getType());
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(6, cardType);
        }
 
        String legalUnit = entity.getLegalUnit();
        if (legalUnit != null) {
            stmt.bindString(7, legalUnit);
        }
 
        String legalAmount = entity.getLegalAmount();
        if (legalAmount != null) {
            stmt.bindString(8, legalAmount);
        }
 
        String coinJson = entity.getCoinJson();
        if (coinJson != null) {
            stmt.bindString(9, coinJson);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement; the two bindValues methods must bind identical
     * positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalCardBean entity) {
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String userNum = entity.getUserNum();
        if (userNum != null) {
            stmt.bindString(2, userNum);
        }
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(3, cardNum);
        }
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(4, addressName);
        }
        stmt.bindLong(5, entity.getType());
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(6, cardType);
        }
 
        String legalUnit = entity.getLegalUnit();
        if (legalUnit != null) {
            stmt.bindString(7, legalUnit);
        }
 
        String legalAmount = entity.getLegalAmount();
        if (legalAmount != null) {
            stmt.bindString(8, legalAmount);
        }
 
        String coinJson = entity.getCoinJson();
        if (coinJson != null) {
            stmt.bindString(9, coinJson);
        }
    }

    /**
     * Returns strId, or null when given a null entity.
     */
    @Override
    public Long getKey(LocalCardBean entity) {
        if(entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

    /**
     * Reads columns offset to offset + 8 in schema order; only type skips the isNull check and
     * uses getInt, matching its NOT NULL column, so reordering columns or reads shifts every later
     * field.
     */
    @Override
    public LocalCardBean readEntity(Cursor cursor, int offset) {
        LocalCardBean entity = new LocalCardBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // addressName
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // legalUnit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // legalAmount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // coinJson
        );
        return entity;
    }
     
    /**
     * Overwrites all nine fields of an existing entity from the row at offset, using the same
     * positions as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, LocalCardBean entity, int offset) {
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddressName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // type has no null check here either, relying on the NOT NULL schema.
        entity.setType(cursor.getInt(offset + 4));
        entity.setCardType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLegalUnit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLegalAmount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoinJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * Stores the row id from the insert in strId and returns it as the key, so a card inserted as
     * row 3 ends with strId 3.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalCardBean entity, long rowId) {
        entity.setStrId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the _id column at offset + 0, without building the entity.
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
