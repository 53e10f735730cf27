/*
 * Maps GoodsItemBean objects to rows of the GoodsDB SQLite table for greenDAO's AbstractDao, keyed
 * by the string goodsId. The Properties ordinals, the column order in createTable, the statement
 * bind indexes and the cursor offsets all describe the same 19 columns, so a column with ordinal n
 * is bound at index n + 1 and read at offset + n. Writes go through bindValues, and reads go
 * through readEntity and readKey. The key methods let the base class identify rows by goodsId
 * rather than by the SQLite row id. The table must exist, through createTable, before any read or
 * write, and dropTable deletes it together with all its rows.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.GoodsItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "GoodsDB".
*/

public class GoodsItemBeanDao extends AbstractDao<GoodsItemBean, String> {

    /**
     * Table name used by AbstractDao; createTable and dropTable spell "GoodsDB" out literally, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "GoodsDB";

    /**
     * Column properties of table "GoodsDB".
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must equal the column's position in createTable and its readEntity offset,
         * and only goodsId is flagged as the key.
         */
        public final static Property GoodsId = new Property(0, String.class, "goodsId", true, "GOODS_ID");
        public final static Property GoodsIoc = new Property(1, String.class, "goodsIoc", false, "GOODS_IOC");
        public final static Property GoodsResource = new Property(2, String.class, "goodsResource", false, "GOODS_RESOURCE");
        public final static Property GoodsResourceAnimation = new Property(3, String.class, "goodsResourceAnimation", false, "GOODS_RESOURCE_ANIMATION");
        public final static Property GoodsName = new Property(4, String.class, "goodsName", false, "GOODS_NAME");
        /**
         * The long and int properties map to INTEGER NOT NULL columns because the bean's primitive
         * fields cannot hold null, while String properties map to nullable TEXT columns.
         */
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
        public final static Property GoodsState = new Property(6, int.class, "goodsState", false, "GOODS_STATE");
        public final static Property GoodsType = new Property(7, int.class, "goodsType", false, "GOODS_TYPE");
        public final static Property GoodsGrade = new Property(8, int.class, "goodsGrade", false, "GOODS_GRADE");
        public final static Property GoodsWorth = new Property(9, int.class, "goodsWorth", false, "GOODS_WORTH");
        public final static Property GoodsAddType = new Property(10, int.class, "goodsAddType", false, "GOODS_ADD_TYPE");
        public final static Property GoodsDelivery = new Property(11, int.class, "goodsDelivery", false, "GOODS_DELIVERY");
        public final static Property GoodsNoticeType = new Property(12, int.class, "goodsNoticeType", false, "GOODS_NOTICE_TYPE");
        public final static Property GoodsCurrentType = new Property(13, int.class, "goodsCurrentType", false, "GOODS_CURRENT_TYPE");
        public final static Property GoodsDesc = new Property(14, String.class, "goodsDesc", false, "GOODS_DESC");
        public final static Property GoodsSecondName = new Property(15, String.class, "goodsSecondName", false, "GOODS_SECOND_NAME");
        public final static Property GoodsSecondNameState = new Property(16, int.class, "goodsSecondNameState", false, "GOODS_SECOND_NAME_STATE");
        public final static Property GoodsShowSort = new Property(17, int.class, "goodsShowSort", false, "GOODS_SHOW_SORT");
        public final static Property GoodsShowType = new Property(18, int.class, "goodsShowType", false, "GOODS_SHOW_TYPE");
    }


    /**
     * Builds the DAO from its table config alone, with no session attached.
     */
    public GoodsItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware form; the DaoSession is handed to AbstractDao along with the config.
     */
    public GoodsItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space matters: with ifNotExists true the statement starts CREATE TABLE IF
        // NOT EXISTS "GoodsDB" (, and with false a plain CREATE TABLE fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are double-quoted identifiers, and each trailing comment gives the ordinal
        // that column also has in Properties, bindValues (ordinal + 1) and readEntity (offset +
        // ordinal).
        db.execSQL("CREATE TABLE " + constraint + "\"GoodsDB\" (" + //
                "\"GOODS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: goodsId
                "\"GOODS_IOC\" TEXT," + // 1: goodsIoc
                "\"GOODS_RESOURCE\" TEXT," + // 2: goodsResource
                "\"GOODS_RESOURCE_ANIMATION\" TEXT," + // 3: goodsResourceAnimation
                "\"GOODS_NAME\" TEXT," + // 4: goodsName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: createTime
                "\"GOODS_STATE\" INTEGER NOT NULL ," + // 6: goodsState
                "\"GOODS_TYPE\" INTEGER NOT NULL ," + // 7: goodsType
                "\"GOODS_GRADE\" INTEGER NOT NULL ," + // 8: goodsGrade
                "\"GOODS_WORTH\" INTEGER NOT NULL ," + // 9: goodsWorth
                "\"GOODS_ADD_TYPE\" INTEGER NOT NULL ," + // 10: goodsAddType
                "\"GOODS_DELIVERY\" INTEGER NOT NULL ," + // 11: goodsDelivery
                "\"GOODS_NOTICE_TYPE\" INTEGER NOT NULL ," + // 12: goodsNoticeType
                "\"GOODS_CURRENT_TYPE\" INTEGER NOT NULL ," + // 13: goodsCurrentType
                "\"GOODS_DESC\" TEXT," + // 14: goodsDesc
                "\"GOODS_SECOND_NAME\" TEXT," + // 15: goodsSecondName
                "\"GOODS_SECOND_NAME_STATE\" INTEGER NOT NULL ," + // 16: goodsSecondNameState
                "\"GOODS_SHOW_SORT\" INTEGER NOT NULL ," + // 17: goodsShowSort
                "\"GOODS_SHOW_TYPE\" INTEGER NOT NULL );"); // 18: goodsShowType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "GoodsDB", which fails when the table is
        // missing; in both cases every stored goods row is removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GoodsDB\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, GoodsItemBean entity) {
        // The statement is reused across entities, so clearing first makes any String skipped
        // below for being null stay NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            // Statement parameters are 1-based, so ordinal 0 binds at index 1; a null goodsId
            // leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
            stmt.bindString(1, goodsId);
        }
 
        String goodsIoc = entity.getGoodsIoc();
        if (goodsIoc != null) {
            stmt.bindString(2, goodsIoc);
        }
 
        String goodsResource = entity.getGoodsResource();
        if (goodsResource != null) {
            stmt.bindString(3, goodsResource);
        }
 
        String goodsResourceAnimation = entity.getGoodsResourceAnimation();
        if (goodsResourceAnimation != null) {
            stmt.bindString(4, goodsResourceAnimation);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(5, goodsName);
        }
        // Primitive getters cannot return null, so these are bound without checks, and int values
        // widen to long for bindLong; for example, goodsState 3 binds as 3L at index 7.
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getGoodsState());
        stmt.bindLong(8, entity.getGoodsType());
        stmt.bindLong(9, entity.getGoodsGrade());
        stmt.bindLong(10, entity.getGoodsWorth());
        stmt.bindLong(11, entity.getGoodsAddType());
        stmt.bindLong(12, entity.getGoodsDelivery());
        stmt.bindLong(13, entity.getGoodsNoticeType());
        stmt.bindLong(14, entity.getGoodsCurrentType());
 
        // Back to nullable Strings at ordinal 14, parameter 15, following the column order in
        // createTable.
        String goodsDesc = entity.getGoodsDesc();
        if (goodsDesc != null) {
            stmt.bindString(15, goodsDesc);
        }
 
        String goodsSecondName = entity.getGoodsSecondName();
        if (goodsSecondName != null) {
            stmt.bindString(16, goodsSecondName);
        }
        // These three binds fill parameters 17–19. A new column needs a bind at the same position
        // here, in the other overload, in both readEntity forms and in createTable.
        stmt.bindLong(17, entity.getGoodsSecondNameState());
        stmt.bindLong(18, entity.getGoodsShowSort());
        stmt.bindLong(19, entity.getGoodsShowType());
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, GoodsItemBean entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // both must stay identical because the base class may use either one.
        stmt.clearBindings();
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(1, goodsId);
        }
 
        String goodsIoc = entity.getGoodsIoc();
        if (goodsIoc != null) {
            stmt.bindString(2, goodsIoc);
        }
 
        String goodsResource = entity.getGoodsResource();
        if (goodsResource != null) {
            stmt.bindString(3, goodsResource);
        }
 
        String goodsResourceAnimation = entity.getGoodsResourceAnimation();
        if (goodsResourceAnimation != null) {
            stmt.bindString(4, goodsResourceAnimation);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(5, goodsName);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getGoodsState());
        stmt.bindLong(8, entity.getGoodsType());
        stmt.bindLong(9, entity.getGoodsGrade());
        stmt.bindLong(10, entity.getGoodsWorth());
        stmt.bindLong(11, entity.getGoodsAddType());
        stmt.bindLong(12, entity.getGoodsDelivery());
        stmt.bindLong(13, entity.getGoodsNoticeType());
        stmt.bindLong(14, entity.getGoodsCurrentType());
 
        String goodsDesc = entity.getGoodsDesc();
        if (goodsDesc != null) {
            stmt.bindString(15, goodsDesc);
        }
 
        String goodsSecondName = entity.getGoodsSecondName();
        if (goodsSecondName != null) {
            stmt.bindString(16, goodsSecondName);
        }
        stmt.bindLong(17, entity.getGoodsSecondNameState());
        stmt.bindLong(18, entity.getGoodsShowSort());
        stmt.bindLong(19, entity.getGoodsShowType());
    }

    /** Reads the primary key from the cursor. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Whether the entity has a primary key. */
    @Override
    public boolean hasKey(GoodsItemBean entity) {
        // The base class uses this to tell a stored entity from a new one, for example when
        // saving: any non-null goodsId counts as keyed.
        return entity.getGoodsId() != null;
    }

    /** Creates an entity from the cursor row. */
    @Override
    public GoodsItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0–18. String columns check isNull so NULL becomes null, while
        // primitive columns are read directly because createTable declares them NOT NULL.
        GoodsItemBean entity = new GoodsItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goodsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsIoc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsResource
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsResourceAnimation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsName
            cursor.getLong(offset + 5), // createTime
            cursor.getInt(offset + 6), // goodsState
            cursor.getInt(offset + 7), // goodsType
            cursor.getInt(offset + 8), // goodsGrade
            cursor.getInt(offset + 9), // goodsWorth
            cursor.getInt(offset + 10), // goodsAddType
            cursor.getInt(offset + 11), // goodsDelivery
            cursor.getInt(offset + 12), // goodsNoticeType
            cursor.getInt(offset + 13), // goodsCurrentType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsDesc
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // goodsSecondName
            cursor.getInt(offset + 16), // goodsSecondNameState
            cursor.getInt(offset + 17), // goodsShowSort
            cursor.getInt(offset + 18) // goodsShowType
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, GoodsItemBean entity, int offset) {
        // Overwrites every field of a caller-supplied entity in place, using the same offsets as
        // the constructor form, so no field keeps a value from an earlier row.
        entity.setGoodsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodsIoc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsResource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsResourceAnimation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setGoodsState(cursor.getInt(offset + 6));
        entity.setGoodsType(cursor.getInt(offset + 7));
        entity.setGoodsGrade(cursor.getInt(offset + 8));
        entity.setGoodsWorth(cursor.getInt(offset + 9));
        entity.setGoodsAddType(cursor.getInt(offset + 10));
        entity.setGoodsDelivery(cursor.getInt(offset + 11));
        entity.setGoodsNoticeType(cursor.getInt(offset + 12));
        entity.setGoodsCurrentType(cursor.getInt(offset + 13));
        entity.setGoodsDesc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGoodsSecondName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGoodsSecondNameState(cursor.getInt(offset + 16));
        entity.setGoodsShowSort(cursor.getInt(offset + 17));
        entity.setGoodsShowType(cursor.getInt(offset + 18));
     }
    
    /** Returns the key after an insert; the key is not the row id. */
    @Override
    public final String updateKeyAfterInsert(GoodsItemBean entity, long rowId) {
        // rowId is ignored because the key is the goodsId set before insert, not SQLite's rowid,
        // so the entity's own key is returned unchanged.
        return entity.getGoodsId();
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public String getKey(GoodsItemBean entity) {
        // A null entity yields a null key instead of throwing, unlike hasKey, which calls
        // getGoodsId directly.
        if(entity != null) {
            return entity.getGoodsId();
        } else {
            return null;
        }
    }

    /** Entities of this table can be updated. */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class issue updates for rows that already exist.
        return true;
    }
    
}
