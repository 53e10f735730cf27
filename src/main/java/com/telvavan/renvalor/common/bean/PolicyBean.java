/*
 * Holds the policy section of a static-resource payload as one PolicyItemBean rather than a list,
 * together with its version. Its StaticResourceItem methods expose the payload version, a last
 * applied version stored in preferences that updateVersion replaces, the policy DAO from
 * DatabaseManager, and the fixed type code 110.
 */
package com.telvavan.renvalor.common.bean;

import app.data.DatabaseManager;

import app.util.PrefsHelper;

import org.greenrobot.greendao.AbstractDao;

public class PolicyBean implements StaticResourceBean.StaticResourceItem<PolicyItemBean> {

    public String version;
    public PolicyItemBean data;


    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getPolicyItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_POLICY");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_POLICY", version);
    }

    @Override
    public PolicyItemBean getData() {
        return data;
    }

    @Override
    public int getStaticResourceType() {
        return 110;
    }


}
