/*
 * Maps RedPacketItemInfo objects to rows of the RED_PACKET_ITEM_INFO table, whose fourteen columns
 * sit at fixed positions 0 to 13 shared by createTable, both bindValues methods, the readEntity
 * methods and Properties. Writes go through bindValues, which fills statement parameters 1 to 14
 * from the entity's getters; reads go through readEntity, which pulls the same columns from a
 * cursor at offset plus 0 to 13. After an insert, updateKeyAfterInsert copies the new row id into
 * strId, and getKey reads it back for later updates and deletes. Adding or reordering a column
 * means changing all of these in the same order.
 */
package com.ralvovel.xwallet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvovel.xwallet.bean.localwalletbean.RedPacketItemInfo;

import org.greenrobot.greendao.Property;

/**
 * GreenDAO数据库RedPacketItemInfo的操作类.
 *
 */
public class RedPacketItemInfoDao extends org.greenrobot.greendao.AbstractDao<RedPacketItemInfo, Long> {

    public static final String TABLENAME = "RED_PACKET_ITEM_INFO";

    public RedPacketItemInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, creating over an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an autoincrementing integer key, so a row inserted with strId null gets a fresh
        // id; EFFECTIVE is the only other column declared NOT NULL, matching the primitive boolean
        // that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"RED_PACKET_ITEM_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: strId
                "\"RED_PACKET_ID\" TEXT," + // 1: redPacketId
                "\"DESC\" TEXT," + // 2: desc
                "\"TYPE\" TEXT," + // 3: type
                "\"STATUS\" TEXT," + // 4: status
                "\"EFFECTIVE\" INTEGER NOT NULL ," + // 5: effective
                "\"USERNAME\" TEXT," + // 6: username
                "\"CURRENCY_UNIT\" TEXT," +
                "\"TOTAL_NUM\" TEXT," +
                "\"MINE_AMOUNT\" TEXT," +
                "\"TOTAL_AMOUNT\" TEXT," +
                "\"RED_PACKET_OWNER\" INTEGER," +
                "\"OPEN_NUM\" TEXT," +
                "\"SKIN_ID\" INTEGER);"); // 13: skinId

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping removes the table with all its rows; with ifExists false, dropping a missing
        // table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RED_PACKET_ITEM_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's values to the database statement.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, RedPacketItemInfo entity) {
        // The statement is reused for many entities, so without clearing, a field that is null now
        // would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // Statement indexes start at 1, so the field read from cursor column k is bound at k + 1;
        // strId, column 0, goes to index 1, and a null strId stays unbound so SQLite assigns the
        // key.
        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }

        String redPacketId = entity.getRedPacketId();
        if (redPacketId != null) {
            stmt.bindString(2, redPacketId);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        // effective is a primitive boolean, so it is always bound, as 1 for true and 0 for false,
        // which satisfies the NOT NULL column.
        stmt.bindLong(6, entity.getEffective() ? 1L : 0L);

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
        String currencyUnit = entity.getCurrencyUnit();
        if (currencyUnit != null) {
            stmt.bindString(8, currencyUnit);
        }
        String totalNum = entity.getTotalNum();
        if (totalNum != null) {
            stmt.bindString(9, totalNum);
        }
        String mineAmount = entity.getMineAmount();
        if (mineAmount != null) {
            stmt.bindString(10, mineAmount);
        }
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(11, totalAmount);
        }
        // redPacketOwner is a nullable Boolean stored as an integer: true binds 1, false binds 0
        // and null leaves the parameter NULL, so all three states come back unchanged through
        // readEntity.
        Boolean redPacketOwner = entity.getRedPacketOwner();
        if (redPacketOwner != null) {
            stmt.bindLong(12, redPacketOwner ? 1L : 0L);
        }
        String openNum = entity.getOpenNum();
        if (openNum != null) {
            stmt.bindString(13, openNum);
        }

        Integer skinId = entity.getSkinId();
        if (skinId != null) {
            stmt.bindLong(14, skinId);
        }
    }

    /**
     * Binds the entity's values to the SQLite statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RedPacketItemInfo entity) {
        // Same binding as the method above, for Android's SQLiteStatement; both must keep
        // identical indexes and null handling, or rows written through one path would read back
        // differently.
        stmt.clearBindings();

        Long strId = entity.getStrId();
        if (strId != null) {
            stmt.bindLong(1, strId);
        }

        String id = entity.getRedPacketId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        stmt.bindLong(6, entity.getEffective() ? 1L : 0L);

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
        String currencyUnit = entity.getCurrencyUnit();
        if (currencyUnit != null) {
            stmt.bindString(8, currencyUnit);
        }
        String totalNum = entity.getTotalNum();
        if (totalNum != null) {
            stmt.bindString(9, totalNum);
        }
        String mineAmount = entity.getMineAmount();
        if (mineAmount != null) {
            stmt.bindString(10, mineAmount);
        }
        String totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindString(11, totalAmount);
        }
        Boolean redPacketOwner = entity.getRedPacketOwner();
        if (redPacketOwner != null) {
            stmt.bindLong(12, redPacketOwner ? 1L : 0L);
        }
        String openNum = entity.getOpenNum();
        if (openNum != null) {
            stmt.bindString(13, openNum);
        }

        Integer skinId = entity.getSkinId();
        if (skinId != null) {
            stmt.bindLong(14, skinId);
        }
    }

    /**
     * Reads the primary key from the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the isNull check makes a NULL
        // _id come back as null instead of being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RedPacketItemInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match column order 0 to
        // 13; with offset 5, for example, strId comes from cursor column 5 and skinId from column
        // 18.
        RedPacketItemInfo entity = new RedPacketItemInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // strId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // redPacketId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
                cursor.getShort(offset + 5) != 0, // effective
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // username
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //currencyUnit
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //totalNum
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //mineAmount
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //totalAmount
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, //redPacketOwner
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), //openNum
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) //skinId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RedPacketItemInfo entity, int offset) {
        // Overwrites every field of an existing entity from the same columns and offset as the
        // readEntity above.
        entity.setStrId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRedPacketId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // EFFECTIVE is read without a null check because it is NOT NULL; any nonzero value becomes
        // true, so a stored 1 reads as true and 0 as false.
        entity.setEffective(cursor.getShort(offset + 5) != 0);
        entity.setUsername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrencyUnit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTotalNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMineAmount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTotalAmount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // The null check comes before getShort so a NULL RED_PACKET_OWNER reads back as null, not
        // false.
        entity.setRedPacketOwner(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setOpenNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSkinId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(RedPacketItemInfo entity, long rowId) {
        // rowId is the row id SQLite gave the inserted row; since _id is an INTEGER PRIMARY KEY it
        // equals the key, so storing it in strId lets the entity be updated or deleted by key
        // afterwards.
        entity.setStrId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RedPacketItemInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getStrId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type have a key and can be updated
        // in place.
        return true;
    }

    /**
     * Properties of entity RedPacketItemInfo.
     */
    public static class Properties {
        /**
         * Each Property gives the column position, Java type, field name, primary-key flag and
         * column name; the positions match the cursor offsets used by readEntity, and query
         * builders use these constants to name columns.
         */
        public final static Property StrId = new Property(0, Long.class, "strId", true, "_id");
        public final static Property RedPacketId = new Property(1, String.class, "redPacketId", false, "RED_PACKET_ID");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Effective = new Property(5, boolean.class, "effective", false, "EFFECTIVE");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
        public final static Property CurrencyUnit = new Property(7, String.class, "currencyUnit", false, "CURRENCY_UNIT");
        public final static Property TotalNum = new Property(8, String.class, "totalNum", false, "TOTAL_NUM");
        public final static Property MineAmount = new Property(9, String.class, "mineAmount", false, "MINE_AMOUNT");
        public final static Property TotalAmount = new Property(10, String.class, "totalAmount", false, "TOTAL_AMOUNT");
        /**
         * Declared as Boolean.class, unlike Effective's boolean.class, because this column may
         * hold NULL.
         */
        public final static Property RedPacketOwner = new Property(11, Boolean.class, "redPacketOwner", false, "RED_PACKET_OWNER");
        public final static Property OpenNum = new Property(12, String.class, "openNum", false, "OPEN_NUM");
        public final static Property SkinId = new Property(13, Integer.class, "skinId", false, "SKIN_ID");

    }

}
