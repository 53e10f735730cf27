/*
 * Carries the room-type tag section of a static-resource payload: a version and a list of
 * RoomTypeTagItemBean. It fulfils StaticResourceItem with the payload version, a last applied
 * version that is read from and written to one preferences key, the RoomTypeTagItemBean DAO from
 * DatabaseManager, and type code 100.
 */
package com.telvavan.renvalor.common.bean;

import app.data.DatabaseManager;

import app.util.PrefsHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class RoomTypeTagBean implements StaticResourceBean.StaticResourceItem<List<RoomTypeTagItemBean>> {

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getRoomTypeTagItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_VOICE_TAG_TYPE");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_VOICE_TAG_TYPE", version);
    }


    public String version;
    public List<RoomTypeTagItemBean> data;

    @Override
    public List<RoomTypeTagItemBean> getData() {
        return data;
    }

    @Override
    public int getStaticResourceType() {
        return 100;
    }


}
