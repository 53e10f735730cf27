/*
 * Holds the upgrade information section of a static-resource payload as a single UpgradeInfoItem,
 * not a list, together with its version. It implements StaticResourceItem with the payload
 * version, a last applied version kept in preferences and replaced by updateVersion, the
 * UpgradeInfoItem DAO from the shared DatabaseManager session, and type code 106.
 */
package com.telvavan.renvalor.common.bean;

import app.data.DatabaseManager;

import app.util.PrefsHelper;

import org.greenrobot.greendao.AbstractDao;

public class UpgradeInfoBean implements StaticResourceBean.StaticResourceItem<UpgradeInfoItem> {
    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getUpgradeInfoItemDao();
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_UPGRADE_INFO");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_UPGRADE_INFO", version);
    }


    public String version;
    public UpgradeInfoItem data;

    @Override
    public UpgradeInfoItem getData() {
        return data;
    }

    @Override
    public int getStaticResourceType() {
        return 106;
    }


}
