/*
 * Wraps the home banner section of a static-resource payload, a version string and a list of
 * HomeBannerItemBean, behind the StaticResourceItem contract. The last applied version lives in
 * one preferences key that updateVersion overwrites, the DAO comes from the shared DatabaseManager
 * session, and the type code is fixed at 102.
 */
package com.telvavan.renvalor.common.bean;

import app.data.DatabaseManager;

import app.util.PrefsHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class HomeBannerBean implements StaticResourceBean.StaticResourceItem<List<HomeBannerItemBean>> {


    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getHomeBannerItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_HOME_BANNER");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_HOME_BANNER", version);
    }


    public String version;
    public List<HomeBannerItemBean> data;

    @Override
    public List<HomeBannerItemBean> getData() {
        return data;
    }

    @Override
    public int getStaticResourceType() {
        return 102;
    }


}
