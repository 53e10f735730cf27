/*
 * Carries the start page section of a static-resource payload: a version and a list of
 * StartPageItemBean. Through StaticResourceItem it reports the payload version, a last applied
 * version held under its own preferences key and replaced only by updateVersion, the
 * StartPageItemBean DAO from the shared DatabaseManager session, and type code 105.
 */
package com.telvavan.renvalor.common.bean;

import app.data.DatabaseManager;

import app.util.PrefsHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class StartPageBean implements StaticResourceBean.StaticResourceItem<List<StartPageItemBean>> {

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getStartPageItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_START_PAGE");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_START_PAGE", version);
    }


    public String version;
    public List<StartPageItemBean> data;

    @Override
    public List<StartPageItemBean> getData() {
        return data;
    }

    @Override
    public int getStaticResourceType() {
        return 105;
    }


}
