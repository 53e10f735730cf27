/*
 * Carries the recharge list section of a static-resource payload as a version plus a list of
 * RechargeListItemBean. getLastVersion and updateVersion read and write the same preferences key,
 * so a caller can compare the stored value with getCurrentVersion; the DAO comes from the shared
 * DatabaseManager session, and the type code is 103.
 */
package com.telvavan.renvalor.common.bean;

import app.data.DatabaseManager;

import app.util.PrefsHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class RechargeListBean implements StaticResourceBean.StaticResourceItem<List<RechargeListItemBean>> {

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getRechargeListItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_RECHARGE_CHILI_LIST");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_RECHARGE_CHILI_LIST", version);
    }


    public String version;
    public List<RechargeListItemBean> data;

    @Override
    public List<RechargeListItemBean> getData() {
        return data;
    }

    @Override
    public int getStaticResourceType() {
        return 103;
    }

}
