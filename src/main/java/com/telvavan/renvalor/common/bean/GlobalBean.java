/*
 * Static-resource payload holding a single GlobalItemBean rather than a list. It carries its
 * version, names the DAO for GlobalItemBean rows and keeps the stored version under its own
 * preference key.
 */
package com.telvavan.renvalor.common.bean;

import org.greenrobot.greendao.AbstractDao;

import app.data.DatabaseManager;

import app.util.PreferenceUtil;

public class GlobalBean implements StaticResourceBean.StaticResourceItem<GlobalItemBean> {

    public String version;
    public GlobalItemBean data;

    @Override
    public GlobalItemBean getData() {
        return data;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getGlobalItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GLOBAL");
    }

    @Override
    public void updateVersion(String version) {
        PreferenceUtil.getInstance().putString("STATIC_RESOURCE_VERSION_GLOBAL", version);
    }

    @Override
    public int getStaticResourceType() {
        return 104;
    }
}
