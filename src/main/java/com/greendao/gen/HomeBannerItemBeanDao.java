/*
 * Maps HomeBannerItemBean objects to the six-column HomeBannerDB SQLite table for greenDAO's
 * AbstractDao, keyed by the string id. A column with ordinal n in Properties is bound at statement
 * index n + 1 and read at cursor offset + n. The Properties list, createTable, both bindValues
 * overloads and both readEntity overloads must therefore keep one column order. Writes flow
 * through bindValues and reads through readEntity and readKey, while the key methods return the
 * stored id rather than the SQLite row id.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.HomeBannerItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "HomeBannerDB".
*/

public class HomeBannerItemBeanDao extends AbstractDao<HomeBannerItemBean, String> {

    public static final String TABLENAME = "HomeBannerDB";

    /**
     * Column properties of table "HomeBannerDB".
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * The column is named INDEX, an SQL keyword, which works only because createTable and the
         * generated statements quote the identifier.
         */
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Pic = new Property(2, String.class, "pic", false, "PIC");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property TargetUrl = new Property(4, String.class, "targetUrl", false, "TARGET_URL");
        public final static Property Time = new Property(5, int.class, "time", false, "TIME");
    }


    public HomeBannerItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public HomeBannerItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, "IF NOT EXISTS " is spliced in, so running this on a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which is what lets the keyword INDEX serve as a
        // column name; the trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"HomeBannerDB\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"PIC\" TEXT," + // 2: pic
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"TARGET_URL\" TEXT," + // 4: targetUrl
                "\"TIME\" INTEGER NOT NULL );"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent; in both cases all banner
        // rows are deleted.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HomeBannerDB\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, HomeBannerItemBean entity) {
        // Clearing first keeps a null id, pic or targetUrl from reusing the value bound for a
        // previous entity, so skipped Strings stay NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // index, state and time are primitives and are bound without null checks, matching their
        // NOT NULL columns; for example, index at ordinal 1 binds at parameter 2.
        stmt.bindLong(2, entity.getIndex());
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }
        stmt.bindLong(4, entity.getState());
 
        String targetUrl = entity.getTargetUrl();
        if (targetUrl != null) {
            stmt.bindString(5, targetUrl);
        }
        stmt.bindLong(6, entity.getTime());
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, HomeBannerItemBean entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; a column change must
        // be made in both.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getIndex());
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }
        stmt.bindLong(4, entity.getState());
 
        String targetUrl = entity.getTargetUrl();
        if (targetUrl != null) {
            stmt.bindString(5, targetUrl);
        }
        stmt.bindLong(6, entity.getTime());
    }

    /** Reads the primary key from the cursor. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the row, at offset + 0; NULL gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Whether the entity has a primary key. */
    @Override
    public boolean hasKey(HomeBannerItemBean entity) {
        // Any non-null id makes the base class treat the entity as already keyed.
        return entity.getId() != null;
    }

    /** Creates an entity from the cursor row. */
    @Override
    public HomeBannerItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0–5. pic, id and targetUrl map NULL to null, and the int
        // columns are read directly because they are NOT NULL.
        HomeBannerItemBean entity = new HomeBannerItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // index
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic
            cursor.getInt(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // targetUrl
            cursor.getInt(offset + 5) // time
        );
        return entity;
    }
     
    /** Fills an existing entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, HomeBannerItemBean entity, int offset) {
        // Refills a caller-supplied entity in place with the same offsets, replacing all six
        // fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setTargetUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getInt(offset + 5));
     }
    
    /** Returns the key after an insert; the key is not the row id. */
    @Override
    public final String updateKeyAfterInsert(HomeBannerItemBean entity, long rowId) {
        // rowId is unused because the string id is set before insert and stays the key.
        return entity.getId();
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public String getKey(HomeBannerItemBean entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Entities of this table can be updated. */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows updates of existing HomeBannerDB rows.
        return true;
    }
    
}
