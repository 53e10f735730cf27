/*
 * Maps PolicyItemBean objects to rows of the POLICY_ITEM_BEAN table for greenDAO's AbstractDao,
 * which calls these overrides to write, read and key entities. On a write the base class asks
 * bindValues to fill a prepared statement, then passes the new row id to updateKeyAfterInsert. On
 * a read it hands a cursor and a column offset to readEntity or readKey. Property ordinals, the
 * column order in createPolicyItemTable, the bind indices and the cursor offsets all follow one
 * order, so a column change has to be made in each of them together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.PolicyItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

public class PolicyItemBeanDao extends AbstractDao<PolicyItemBean, Long> {

    public static final String TABLENAME = "POLICY_ITEM_BEAN";

    /**
     * Properties of entity PolicyItemBean.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position. The bind index is the ordinal plus one because
         * statement parameters start at 1, while cursor reads use the offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Contents = new Property(2, String.class, "contents", false, "CONTENTS");
        public final static Property Show = new Property(3, boolean.class, "show", false, "SHOW");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public PolicyItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public PolicyItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createPolicyItemTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"POLICY_ITEM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENTS\" TEXT," + // 2: contents
                "\"SHOW\" INTEGER NOT NULL ," + // 3: show
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropPolicyItemTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLICY_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PolicyItemBean entity) {
        // Clearing first matters because the nullable columns below are skipped when null; without
        // it a reused statement would keep the previous entity's title or contents.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite stores NULL in the INTEGER PRIMARY KEY
        // and assigns a fresh row id by AUTOINCREMENT.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(3, contents);
        }
        // SHOW is stored as 1 for true and 0 for false. The two time fields are primitives in NOT
        // NULL columns, so they are bound unconditionally.
        stmt.bindLong(4, entity.getShow() ? 1L : 0L);
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PolicyItemBean entity) {
        // Mirrors the DatabaseStatement overload above with the same indices; any column change
        // has to be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(3, contents);
        }
        stmt.bindLong(4, entity.getShow() ? 1L : 0L);
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column yields null here rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an entity from the cursor row.
     */
    @Override
    public PolicyItemBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the six-argument constructor in column order; SHOW is read
        // as a short, and any non-zero value, for example 2, becomes true.
        PolicyItemBean entity = new PolicyItemBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contents
                cursor.getShort(offset + 3) != 0, // show
                cursor.getLong(offset + 4), // createTime
                cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }

    /**
     * Fills an existing entity from the cursor row.
     */
    @Override
    public void readEntity(Cursor cursor, PolicyItemBean entity, int offset) {
        // Overwrites every field of the given entity in place, with the same null and boolean
        // rules as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContents(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShow(cursor.getShort(offset + 3) != 0);
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    /**
     * Stores the row id as the entity's key after an insert.
     */
    @Override
    public final Long updateKeyAfterInsert(PolicyItemBean entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it is the row id itself, so an insert that returns
        // row id 7 sets the entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's key.
     */
    @Override
    public Long getKey(PolicyItemBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells whether the entity has a key.
     */
    @Override
    public boolean hasKey(PolicyItemBean entity) {
        // Unlike getKey, this does not check for a null entity; an id of null marks an entity that
        // has not yet been given a row.
        return entity.getId() != null;
    }

    /**
     * Entities of this table can be updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
