/*
 * Maps GiftItemBean objects to rows of the GiftListDB SQLite table through greenDAO's AbstractDao,
 * keyed by the text column GOODS_ID. The static createTable and dropTable build and remove the
 * table. AbstractDao calls the bindValues overloads to write an entity into a statement, and
 * readEntity and readKey to turn cursor rows back into objects. Column position ties these
 * together: a property with ordinal n is the nth column in CREATE TABLE, parameter n + 1 when
 * bound and cursor column offset + n when read, so all four places must change in step.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.GiftItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "GiftListDB".
*/
public class GiftItemBeanDao extends AbstractDao<GiftItemBean, String> {

    public static final String TABLENAME = "GiftListDB";

    /**
     * Properties of entity GiftItemBean.
     */
    public static class Properties {
        /**
         * The fourth constructor argument marks GOODS_ID as the primary key; it is the only
         * property passing true, matching the String key type in the class declaration.
         */
        public final static Property GoodsId = new Property(0, String.class, "goodsId", true, "GOODS_ID");
        public final static Property GoodsSendId = new Property(1, int.class, "goodsSendId", false, "GOODS_SEND_ID");
        public final static Property ConsumeGoodsType = new Property(2, int.class, "consumeGoodsType", false, "CONSUME_GOODS_TYPE");
        public final static Property ConsumeGoodsId = new Property(3, int.class, "consumeGoodsId", false, "CONSUME_GOODS_ID");
        public final static Property ConsumeGoodsNum = new Property(4, int.class, "consumeGoodsNum", false, "CONSUME_GOODS_NUM");
        public final static Property GoodsSendTypeId = new Property(5, int.class, "goodsSendTypeId", false, "GOODS_SEND_TYPE_ID");
        public final static Property GoodsSendTypeName = new Property(6, String.class, "goodsSendTypeName", false, "GOODS_SEND_TYPE_NAME");
    }


    public GiftItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GiftItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With the empty prefix the statement fails if the table already exists, while the IF NOT
        // EXISTS form leaves an existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GiftListDB\" (" + //
                "\"GOODS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: goodsId
                "\"GOODS_SEND_ID\" INTEGER NOT NULL ," + // 1: goodsSendId
                "\"CONSUME_GOODS_TYPE\" INTEGER NOT NULL ," + // 2: consumeGoodsType
                "\"CONSUME_GOODS_ID\" INTEGER NOT NULL ," + // 3: consumeGoodsId
                "\"CONSUME_GOODS_NUM\" INTEGER NOT NULL ," + // 4: consumeGoodsNum
                "\"GOODS_SEND_TYPE_ID\" INTEGER NOT NULL ," + // 5: goodsSendTypeId
                "\"GOODS_SEND_TYPE_NAME\" TEXT);"); // 6: goodsSendTypeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GiftListDB\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, GiftItemBean entity) {
        // Resets every parameter to NULL so a reused statement cannot carry a value from the
        // previous entity into a column skipped below.
        stmt.clearBindings();
 
        String goodsId = entity.getGoodsId();
        // A null goodsId leaves parameter 1 NULL, which the NOT NULL primary key column rejects on
        // insert, so the key must be set before saving.
        if (goodsId != null) {
            stmt.bindString(1, goodsId);
        }
        // The int fields widen to long for bindLong; their columns are NOT NULL, so they are bound
        // unconditionally.
        stmt.bindLong(2, entity.getGoodsSendId());
        stmt.bindLong(3, entity.getConsumeGoodsType());
        stmt.bindLong(4, entity.getConsumeGoodsId());
        stmt.bindLong(5, entity.getConsumeGoodsNum());
        stmt.bindLong(6, entity.getGoodsSendTypeId());
 
        // Apart from the key, GOODS_SEND_TYPE_NAME is the only nullable column, so a null name is
        // stored as SQL NULL.
        String goodsSendTypeName = entity.getGoodsSendTypeName();
        if (goodsSendTypeName != null) {
            stmt.bindString(7, goodsSendTypeName);
        }
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, GiftItemBean entity) {
        stmt.clearBindings();
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(1, goodsId);
        }
        stmt.bindLong(2, entity.getGoodsSendId());
        stmt.bindLong(3, entity.getConsumeGoodsType());
        stmt.bindLong(4, entity.getConsumeGoodsId());
        stmt.bindLong(5, entity.getConsumeGoodsNum());
        stmt.bindLong(6, entity.getGoodsSendTypeId());
 
        String goodsSendTypeName = entity.getGoodsSendTypeName();
        if (goodsSendTypeName != null) {
            stmt.bindString(7, goodsSendTypeName);
        }
    }

    /** Reads the primary key from the cursor. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds GOODS_ID; offset is nonzero when this table's columns start
        // later in a wider row, so with offset 3 the key comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Creates an entity from the cursor row. */
    @Override
    public GiftItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow property ordinals; string columns are checked with isNull so SQL NULL
        // comes back as Java null, while int columns are read directly because the schema declares
        // them NOT NULL.
        GiftItemBean entity = new GiftItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goodsId
            cursor.getInt(offset + 1), // goodsSendId
            cursor.getInt(offset + 2), // consumeGoodsType
            cursor.getInt(offset + 3), // consumeGoodsId
            cursor.getInt(offset + 4), // consumeGoodsNum
            cursor.getInt(offset + 5), // goodsSendTypeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // goodsSendTypeName
        );
        return entity;
    }
     
    /** Fills the entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, GiftItemBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, in the same column order as
        // the constructor above.
        entity.setGoodsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodsSendId(cursor.getInt(offset + 1));
        entity.setConsumeGoodsType(cursor.getInt(offset + 2));
        entity.setConsumeGoodsId(cursor.getInt(offset + 3));
        entity.setConsumeGoodsNum(cursor.getInt(offset + 4));
        entity.setGoodsSendTypeId(cursor.getInt(offset + 5));
        entity.setGoodsSendTypeName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** Returns the key after an insert. */
    @Override
    public final String updateKeyAfterInsert(GiftItemBean entity, long rowId) {
        // The key is the text goodsId the entity already carries, so the SQLite rowId is ignored
        // and the entity is left unchanged.
        return entity.getGoodsId();
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public String getKey(GiftItemBean entity) {
        if(entity != null) {
            return entity.getGoodsId();
        } else {
            return null;
        }
    }

    /** Tells whether the entity has a key. */
    @Override
    public boolean hasKey(GiftItemBean entity) {
        // Dereferences its argument, so a null entity throws NullPointerException here, whereas
        // getKey returns null for it.
        return entity.getGoodsId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
