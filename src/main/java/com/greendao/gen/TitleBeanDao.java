package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.bussinessModel.bean.TitleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for the TitleDB table. The key is the row id; userId 0 marks a default title.
 */
public class TitleBeanDao extends AbstractDao<TitleBean, Long> {

    public static final String TABLENAME = "TitleDB";

    /**
     * Properties of entity TitleBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public TitleBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TitleBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTitleBeanTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TitleDB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TITLE\" TEXT);"); // 2: title
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTitleBeanTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TitleDB\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TitleBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TitleBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    /**
     * Reads the primary key from the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an entity from the cursor row.
     */
    @Override
    public TitleBean readEntity(Cursor cursor, int offset) {
        TitleBean entity = new TitleBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }

    /**
     * Fills an existing entity from the cursor row.
     */
    @Override
    public void readEntity(Cursor cursor, TitleBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Returns the key after an insert.
     */
    @Override
    public final Long updateKeyAfterInsert(TitleBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's primary key, or null for a null entity.
     */
    @Override
    public Long getKey(TitleBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Whether the entity has a primary key.
     */
    @Override
    public boolean hasKey(TitleBean entity) {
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
