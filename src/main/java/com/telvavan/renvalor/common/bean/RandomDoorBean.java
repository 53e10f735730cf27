/*
 * Carries the random door section of a static-resource payload: a version string and a list of
 * RandomDoorItemBean. Through StaticResourceItem it reports the payload version, the last applied
 * version kept under its own preferences key, the matching DAO from the shared DatabaseManager
 * session, and type code 107; updateVersion only rewrites that key.
 */
package com.telvavan.renvalor.common.bean;

import app.data.DatabaseManager;

import app.util.PrefsHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class RandomDoorBean implements StaticResourceBean.StaticResourceItem<List<RandomDoorItemBean>> {

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getRandomDoorItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_RANDOM_DOOR");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_RANDOM_DOOR", version);
    }


    public String version;
    public List<RandomDoorItemBean> data;

    @Override
    public List<RandomDoorItemBean> getData() {
        return data;
    }

    @Override
    public int getStaticResourceType() {
        return 107;
    }


}
