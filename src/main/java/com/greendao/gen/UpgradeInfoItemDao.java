package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.UpgradeInfoItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for the UpgradeInfoDB table. A single row holding the latest version; the key is the row id.
 */
public class UpgradeInfoItemDao extends AbstractDao<UpgradeInfoItem, Long> {

    public static final String TABLENAME = "UpgradeInfoDB";

    /**
     * Properties of entity UpgradeInfoItem.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VersionCode = new Property(1, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property VersionDesc = new Property(2, String.class, "versionDesc", false, "VERSION_DESC");
        public final static Property AppUrl = new Property(3, String.class, "appUrl", false, "APP_URL");
        public final static Property VersionState = new Property(4, int.class, "versionState", false, "VERSION_STATE");
    }

    public UpgradeInfoItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public UpgradeInfoItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createUpgradeInfoItemTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UpgradeInfoDB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 1: versionCode
                "\"VERSION_DESC\" TEXT ," + // 2: versionDesc
                "\"APP_URL\" TEXT ," + // 3: appUrl
                "\"VERSION_STATE\" INTEGER NOT NULL);"); // 4: versionState
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropUpgradeInfoItemTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UpgradeInfoDB\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UpgradeInfoItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersionCode());

        String versionDesc = entity.getVersionDesc();
        if (versionDesc != null) {
            stmt.bindString(3, versionDesc);
        }

        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(4, appUrl);
        }
        stmt.bindLong(5, entity.getVersionState());
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UpgradeInfoItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVersionCode());

        String versionDesc = entity.getVersionDesc();
        if (versionDesc != null) {
            stmt.bindString(3, versionDesc);
        }

        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(4, appUrl);
        }
        stmt.bindLong(5, entity.getVersionState());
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
    public UpgradeInfoItem readEntity(Cursor cursor, int offset) {
        UpgradeInfoItem entity = new UpgradeInfoItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // versionCode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // versionDesc
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appUrl
                cursor.getInt(offset + 4) // versionState
        );
        return entity;
    }

    /**
     * Fills an existing entity from the cursor row.
     */
    @Override
    public void readEntity(Cursor cursor, UpgradeInfoItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionCode(cursor.getInt(offset + 1));
        entity.setVersionDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersionState(cursor.getInt(offset + 4));
    }

    /**
     * Returns the key after an insert.
     */
    @Override
    public final Long updateKeyAfterInsert(UpgradeInfoItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's primary key, or null for a null entity.
     */
    @Override
    public Long getKey(UpgradeInfoItem entity) {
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
    public boolean hasKey(UpgradeInfoItem entity) {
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
