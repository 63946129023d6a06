/*
 * Maps NewsCardBean objects to the three-column NEWS_CARD_BEAN SQLite table through the hooks
 * greenDAO's AbstractDao calls on insert, update and load. Property ordinals, column order and
 * 1-based bind indexes line up; card is nullable text and isNewsCard is a boolean kept as INTEGER
 * 0 or 1. The row id produced by an insert is copied into strId, the key.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.NewsCardBean;

import org.greenrobot.greendao.Property;

public class NewsCardBeanDao extends org.greenrobot.greendao.AbstractDao<NewsCardBean, Long> {

    public static final String TABLENAME = "NEWS_CARD_BEAN";

    public static class Properties {
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        public final static Property Card = new Property(1, String.class, "card", false, "CARD");
        /**
         * Stored as an integer because SQLite has no boolean type.
         */
        public final static Property IsNewsCard = new Property(2, boolean.class, "isNewsCard", false, "IS_NEWS_CARD");
    }


    public NewsCardBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_NEWS_CARD is NOT NULL since the primitive boolean always has a value; "_id" as
        // INTEGER PRIMARY KEY gets a generated id when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_CARD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: strId
                "\"CARD\" TEXT," + // 1: card
                "\"IS_NEWS_CARD\" INTEGER NOT NULL );"); // 2: isNewsCard
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_CARD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * A null strId or card is left unbound and is inserted as NULL.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NewsCardBean entity) {
        // Drops bindings kept from a previous entity, so a null card here does not reuse another
        // entity's text.
        stmt.clearBindings();

        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId.longValue());
        }
 
        String card = entity.getCard();
        if (card != null) {
            stmt.bindString(2, card);
        }
        // true binds 1, false binds 0.
        stmt.bindLong(3, entity.getIsNewsCard() ? 1L: 0L);
    }

    /**
     * Same bindings for a raw SQLiteStatement; keep the indexes identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsCardBean entity) {
        stmt.clearBindings();
 
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }
 
        String card = entity.getCard();
        if (card != null) {
            stmt.bindString(2, card);
        }
        stmt.bindLong(3, entity.getIsNewsCard() ? 1L: 0L);
    }

    /**
     * true allows greenDAO to update these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads columns from offset on; isNewsCard is true for any nonzero stored value, so 1 reads as
     * true and 0 as false.
     */
    @Override
    public NewsCardBean readEntity(Cursor cursor, int offset) {
        NewsCardBean entity = new NewsCardBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // card
            cursor.getShort(offset + 2) != 0 // isNewsCard
        );
        return entity;
    }
     
    /**
     * Updates an existing bean in place from the same three columns.
     */
    @Override
    public void readEntity(Cursor cursor, NewsCardBean entity, int offset) {
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCard(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsNewsCard(cursor.getShort(offset + 2) != 0);
     }
    
    /**
     * Copies the row id from an insert into strId; rowId 5 gives strId 5.
     */
    @Override
    protected final Long updateKeyAfterInsert(NewsCardBean entity, long rowId) {
        entity.setStrId(rowId);
        return rowId;
    }
    
    /**
     * null for a null entity or one whose strId is null.
     */
    @Override
    public Long getKey(NewsCardBean entity) {
        if(entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

}
