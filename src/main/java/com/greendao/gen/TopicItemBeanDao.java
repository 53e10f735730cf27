package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import db.DaoSession;

import com.telvavan.renvalor.common.bean.TopicItemBean;

import com.telvavan.renvalor.common.bean.TopicItemBean.TopicBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for the TopicDB table. The key type is Void because the table has no primary key column.
 */
public class TopicItemBeanDao extends AbstractDao<TopicItemBean, Void> {

    public final TopicItemBean.TalkListConverter talkListConverter = new TopicItemBean.TalkListConverter();

    public static final String TABLENAME = "TopicDB";

    /**
     * Properties of entity TopicItemBean.
     */
    public static class Properties {
        public final static Property GroupName = new Property(0, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Color = new Property(1, String.class, "color", false, "COLOR");
        public final static Property TalkList = new Property(2, String.class, "talkList", false, "TALK_LIST");
    }

    public TopicItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TopicItemBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTopicItemTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TopicDB\" (" +
                "\"GROUP_NAME\" TEXT ," + // 0: groupName
                "\"COLOR\" TEXT ," + // 1: color
                "\"TALK_LIST\" TEXT);"); // 2: talkList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTopicItemTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TopicDB\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TopicItemBean entity) {
        stmt.clearBindings();

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(1, groupName);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }

        List<TopicBean> talkList = entity.getTalkList();
        if (talkList != null) {
            stmt.bindString(3, talkListConverter.convertToDatabaseValue(talkList));
        }
    }

    /**
     * Binds the entity's column values to the statement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TopicItemBean entity) {
        stmt.clearBindings();

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(1, groupName);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }

        List<TopicBean> talkList = entity.getTalkList();
        if (talkList != null) {
            stmt.bindString(3, talkListConverter.convertToDatabaseValue(talkList));
        }
    }

    /**
     * Reads the primary key from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Creates an entity from the cursor row.
     */
    @Override
    public TopicItemBean readEntity(Cursor cursor, int offset) {
        TopicItemBean entity = new TopicItemBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // groupName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // color
                cursor.isNull(offset + 2) ? null : talkListConverter.convertToEntityProperty(cursor.getString(offset + 2)) // talkList
        );
        return entity;
    }

    /**
     * Fills an existing entity from the cursor row.
     */
    @Override
    public void readEntity(Cursor cursor, TopicItemBean entity, int offset) {
        entity.setGroupName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTalkList(cursor.isNull(offset + 2) ? null : talkListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    /**
     * Returns the key after an insert.
     */
    @Override
    public final Void updateKeyAfterInsert(TopicItemBean entity, long rowId) {
        return null;
    }

    /**
     * Returns the entity's primary key, or null for a null entity.
     */
    @Override
    public Void getKey(TopicItemBean entity) {
        return null;
    }

    /**
     * Whether the entity has a primary key.
     */
    @Override
    public boolean hasKey(TopicItemBean entity) {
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
