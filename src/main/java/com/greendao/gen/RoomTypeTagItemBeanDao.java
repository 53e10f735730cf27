package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.RoomTypeTagItemBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for the RoomTypeTagDB table. The key type is Void because the table has no primary key
 * column, and every key method here returns null or false.
 */
public class RoomTypeTagItemBeanDao extends AbstractDao<RoomTypeTagItemBean, Void> {

    /** Converts the tag info list to and from its database text. */
    public final RoomTypeTagItemBean tagInfoBeansConverter = new RoomTypeTagItemBean();

    public static final String TABLENAME = "RoomTypeTagDB";

    /**
     * Properties of entity RoomTypeTagItemBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets. The bind index is ordinal + 1, e.g. TagInfoBeans
         * (3) binds at 4 as text.
         */
        public final static Property RoomType = new Property(0, int.class, "roomType", false, "ROOM_TYPE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property TagInfoBeans = new Property(3, String.class, "tagInfoBeans", false, "TAG_INFO_BEANS");
    }

    public RoomTypeTagItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RoomTypeTagItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createRoomTypeTagTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without a PRIMARY KEY, duplicate rows are accepted, e.g. two rows with the same
        // ROOM_TYPE.
        db.execSQL("CREATE TABLE " + constraint + "\"RoomTypeTagDB\" (" +
                "\"ROOM_TYPE\" INTEGER NOT NULL ," + // 0: roomType
                "\"NAME\" TEXT," + // 1: name
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"TAG_INFO_BEANS\" TEXT);"); // 3: tagInfoBeans
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropRoomTypeTagTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RoomTypeTagDB\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, RoomTypeTagItemBean entity) {
        // This must bind the same indexes as the SQLiteStatement overload below.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRoomType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getIndex());

        List<RoomTypeTagItemBean.TagInfoBeansBean> tagInfoBeans = entity.getTagInfoBeans();
        if (tagInfoBeans != null) {
            // The converter runs only on a non-null list. A null list leaves TAG_INFO_BEANS NULL.
            stmt.bindString(4, tagInfoBeansConverter.convertToDatabaseValue(tagInfoBeans));
        }
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RoomTypeTagItemBean entity) {
        // Null name and tag list are skipped, so earlier bindings must be cleared first.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRoomType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getIndex());

        List<RoomTypeTagItemBean.TagInfoBeansBean> tagInfoBeans = entity.getTagInfoBeans();
        if (tagInfoBeans != null) {
            stmt.bindString(4, tagInfoBeansConverter.convertToDatabaseValue(tagInfoBeans));
        }
    }

    /**
     * Creates an entity from the cursor row.
     */
    @Override
    public RoomTypeTagItemBean readEntity(Cursor cursor, int offset) {
        // A NULL TAG_INFO_BEANS becomes a null list without calling the converter. Otherwise the
        // stored text is converted back into the list.
        RoomTypeTagItemBean entity = new RoomTypeTagItemBean(
                cursor.getInt(offset + 0), // roomType
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // index
                cursor.isNull(offset + 3) ? null : tagInfoBeansConverter.convertToEntityProperty(cursor.getString(offset + 3)) // tagInfoBeans
        );
        return entity;
    }

    /**
     * Fills an existing entity from the cursor row.
     */
    @Override
    public void readEntity(Cursor cursor, RoomTypeTagItemBean entity, int offset) {
        entity.setRoomType(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        // The null handling is the same as in the constructor path above, so both ways of reading
        // a row give equal beans.
        entity.setTagInfoBeans(cursor.isNull(offset + 3) ? null : tagInfoBeansConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    /**
     * This table has no key column.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the offset is unused.
        return null;
    }

    /**
     * This table has no key to update after an insert.
     */
    @Override
    public final Void updateKeyAfterInsert(RoomTypeTagItemBean entity, long rowId) {
        // rowId is discarded because the entity has no key field to receive it.
        return null;
    }

    /**
     * Entities of this table have no key.
     */
    @Override
    public Void getKey(RoomTypeTagItemBean entity) {
        return null;
    }

    /**
     * Entities of this table have no key.
     */
    @Override
    public boolean hasKey(RoomTypeTagItemBean entity) {
        // This is always false, even for a row already stored.
        return false;
    }

    /**
     * Entities of this table can be updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
