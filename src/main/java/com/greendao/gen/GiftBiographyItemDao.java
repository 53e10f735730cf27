package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.GiftBiographyItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "GiftBiographyDB".
*/
public class GiftBiographyItemDao extends AbstractDao<GiftBiographyItem, Void> {

    public static final String TABLENAME = "GiftBiographyDB";

    /**
     * Properties of entity GiftBiographyItem.
     */
    public static class Properties {
        /**
         * Indexes 0 to 3 match the column order in createTable and the cursor offsets below; none
         * is flagged true, just as no column is a primary key.
         */
        public final static Property GoodsId = new Property(0, int.class, "goodsId", false, "GOODS_ID");
        public final static Property LockLevel = new Property(1, int.class, "lockLevel", false, "LOCK_LEVEL");
        public final static Property LockDesc = new Property(2, String.class, "lockDesc", false, "LOCK_DESC");
        public final static Property LockNum = new Property(3, int.class, "lockNum", false, "LOCK_NUM");
    }


    public GiftBiographyItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GiftBiographyItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no primary key, SQLite tells rows apart only by its hidden rowid, so identical
        // items can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"GiftBiographyDB\" (" + //
                "\"GOODS_ID\" INTEGER NOT NULL ," + // 0: goodsId
                "\"LOCK_LEVEL\" INTEGER NOT NULL ," + // 1: lockLevel
                "\"LOCK_DESC\" TEXT," + // 2: lockDesc
                "\"LOCK_NUM\" INTEGER NOT NULL );"); // 3: lockNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GiftBiographyDB\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, GiftBiographyItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGoodsId());
        stmt.bindLong(2, entity.getLockLevel());
 
        String lockDesc = entity.getLockDesc();
        if (lockDesc != null) {
            stmt.bindString(3, lockDesc);
        }
        stmt.bindLong(4, entity.getLockNum());
    }

    /** Binds the entity's values to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, GiftBiographyItem entity) {
        // Positions are 1-based, so each column index is shifted by one. Ints are widened to long,
        // and only lockDesc can stay unbound; after clearBindings it goes in as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGoodsId());
        stmt.bindLong(2, entity.getLockLevel());
 
        String lockDesc = entity.getLockDesc();
        if (lockDesc != null) {
            stmt.bindString(3, lockDesc);
        }
        stmt.bindLong(4, entity.getLockNum());
    }

    /** Returns the entity's key; this entity has none. */
    @Override
    public Void getKey(GiftBiographyItem entity ) {
        // With no key column there is nothing to return, for any entity.
        return null;
    }    

    /** Creates an entity from the cursor row. */
    @Override
    public GiftBiographyItem readEntity(Cursor cursor, int offset) {
        // GOODS_ID, LOCK_LEVEL and LOCK_NUM are NOT NULL, so they are read with getInt and need no
        // null check; only lockDesc can be null.
        GiftBiographyItem entity = new GiftBiographyItem( //
            cursor.getInt(offset + 0), // goodsId
            cursor.getInt(offset + 1), // lockLevel
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lockDesc
            cursor.getInt(offset + 3) // lockNum
        );
        return entity;
    }
     
    /** Fills the entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, GiftBiographyItem entity, int offset) {
        entity.setGoodsId(cursor.getInt(offset + 0));
        entity.setLockLevel(cursor.getInt(offset + 1));
        entity.setLockDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLockNum(cursor.getInt(offset + 3));
     }
    
    /**
     * The row id from an insert is dropped, so a stored item cannot later be looked up by key.
     */
    @Override
    public final Void updateKeyAfterInsert(GiftBiographyItem entity, long rowId) {
        // entity does not have a primary key. Unable to update
        return null;
    }

    /** Reads the key from the cursor; this entity has none. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** Tells whether the entity has a key; this entity has none. */
    @Override
    public boolean hasKey(GiftBiographyItem entity) {
        // Always false, since this table has no key column.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
