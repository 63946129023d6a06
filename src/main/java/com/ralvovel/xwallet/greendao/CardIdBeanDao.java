/*
 * Stores card id entities in one SQLite table through greenDAO, pairing a nullable Long key and
 * two text fields with a required int cardType. The bind methods write fields into statement
 * parameters 1 to 4, the readEntity methods read them back from cursor columns offset to offset +
 * 3, and updateKeyAfterInsert copies the assigned row id into strId. Column order in Properties,
 * CREATE TABLE and the cursor reads must match.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.CardIdBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CARD_ID_BEAN".
 */
public class CardIdBeanDao extends org.greenrobot.greendao.AbstractDao<CardIdBean, Long> {

    public static final String TABLENAME = "CARD_ID_BEAN";

    /**
     * Properties of entity CardIdBean.
     */
    public static class Properties {
        /**
         * cardType is a primitive int, which is why its column is NOT NULL while the other data
         * columns are not.
         */
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        public final static Property Card = new Property(1, String.class, "Card", false, "CARD");
        public final static Property CardName = new Property(2, String.class, "cardName", false, "CARD_NAME");
        public final static Property CardType = new Property(3, int.class, "cardType", false, "CARD_TYPE");
    }


    public CardIdBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CARD_TYPE is INTEGER NOT NULL because the entity field is a primitive int that cannot
        // hold null; _id as INTEGER PRIMARY KEY is SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_ID_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: strId
                "\"CARD\" TEXT," + // 1: Card
                "\"CARD_NAME\" TEXT," + // 2: cardName
                "\"CARD_TYPE\" INTEGER NOT NULL );"); // 3: cardType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_ID_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Unlike the text fields, cardType has no null check and is always bound at parameter 4, so
     * every row satisfies the NOT NULL constraint.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CardIdBean entity) {
        // Clearing is required so that a skipped null field ends up NULL instead of keeping the
        // value bound for the previous row.
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        // Leaving parameter 1 unbound for a null id lets SQLite assign the row id on insert.
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String Card = entity.getCard();
        if (Card != null) {
            stmt.bindString(2, Card);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(3, cardName);
        }
        stmt.bindLong(4, entity.getCardType());
    }

    /**
     * Mirror of the DatabaseStatement variant for Android's SQLiteStatement; both must bind the
     * same parameters in the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardIdBean entity) {
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String Card = entity.getCard();
        if (Card != null) {
            stmt.bindString(2, Card);
        }
 
        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(3, cardName);
        }
        stmt.bindLong(4, entity.getCardType());
    }

    @Override
    public Long getKey(CardIdBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

    /**
     * cardType is read with getInt and no isNull check, relying on the NOT NULL column; the other
     * fields map NULL to null.
     */
    @Override
    public CardIdBean readEntity(Cursor cursor, int offset) {
        CardIdBean entity = new CardIdBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Card
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardName
            cursor.getInt(offset + 3) // cardType
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, in the same column
     * order as the constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, CardIdBean entity, int offset) {
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCard(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCardType(cursor.getInt(offset + 3));
     }
    
    /**
     * Stores the row id assigned on insert, so an entity saved with a null strId carries its key
     * afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(CardIdBean entity, long rowId) {
        entity.setStrId(rowId);
        return rowId;
    }
    
    /**
     * Key lookup reads only the column at offset + 0.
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
