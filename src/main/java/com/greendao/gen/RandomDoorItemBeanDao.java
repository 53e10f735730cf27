/*
 * Maps RandomDoorItemBean objects to rows of the RandomDoorDB table for greenDAO's AbstractDao,
 * keyed by a text ID that the entity supplies rather than by the SQLite row id. The base class
 * fills insert and update statements through bindValues and rebuilds entities from cursors through
 * readEntity and readKey, each working from a column offset. Property ordinals, the CREATE TABLE
 * column order, bind indices and cursor offsets share one order, so adding or moving a column
 * means changing all of them together.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.RandomDoorItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

public class RandomDoorItemBeanDao extends AbstractDao<RandomDoorItemBean, String> {

    /**
     * Must match the quoted table name in createRandomDoorTable and dropRandomDoorTable, which
     * spell it out separately.
     */
    public static final String TABLENAME = "RandomDoorDB";

    /**
     * Properties of entity RandomDoorItemBean.
     */
    public static class Properties {
        /**
         * Id is a String primary key, so its value comes from the entity, not from the database.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Pic = new Property(2, String.class, "pic", false, "PIC");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Desc = new Property(5, String.class, "desc", false, "DESC");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
    }

    public RandomDoorItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RandomDoorItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createRandomDoorTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX and DESC are SQL keywords; the double quotes around every column name let them
        // serve as column names.
        db.execSQL("CREATE TABLE " + constraint + "\"RandomDoorDB\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"PIC\" TEXT," + // 2: pic
                "\"TAG\" TEXT," + // 3: tag
                "\"NAME\" TEXT," + // 4: name
                "\"DESC\" TEXT," + // 5: desc
                "\"STATE\" INTEGER NOT NULL );"); // 6: state
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropRandomDoorTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RandomDoorDB\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, RandomDoorItemBean entity) {
        // Clearing prevents a reused statement from keeping a value from the previous entity in
        // any string parameter skipped below as null.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so the id
        // has to be set before an insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // index and state are primitive ints in NOT NULL columns, so they are bound every time;
        // the ints widen to long for bindLong.
        stmt.bindLong(2, entity.getIndex());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
        stmt.bindLong(7, entity.getState());
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RandomDoorItemBean entity) {
        // Mirrors the DatabaseStatement overload above index for index; a column change has to be
        // applied to both.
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

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
        stmt.bindLong(7, entity.getState());
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text ID from the first column of the entity's block, at the offset plus zero,
        // and returns null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Creates an entity from the cursor row.
     */
    @Override
    public RandomDoorItemBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Only the int columns index and state are read
        // without a null check, because the schema makes them NOT NULL.
        RandomDoorItemBean entity = new RandomDoorItemBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getInt(offset + 1), // index
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc
                cursor.getInt(offset + 6) // state
        );
        return entity;
    }

    /**
     * Fills an existing entity from the cursor row.
     */
    @Override
    public void readEntity(Cursor cursor, RandomDoorItemBean entity, int offset) {
        // Refills an existing entity field by field, using the same offsets and null handling as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
    }

    /**
     * The key is not derived from the row id; the entity's own id is returned.
     */
    @Override
    public final String updateKeyAfterInsert(RandomDoorItemBean entity, long rowId) {
        // rowId is ignored because the key is the entity's own text ID; for an entity with ID "a1"
        // inserted as row 5, the key returned stays "a1".
        return entity.getId();
    }

    /**
     * Returns the entity's key.
     */
    @Override
    public String getKey(RandomDoorItemBean entity) {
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
    public boolean hasKey(RandomDoorItemBean entity) {
        // Checks only for a null ID and dereferences entity directly, so the entity passed in must
        // not be null, unlike in getKey.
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
