/*
 * Carries the topic section of a static-resource payload: a version and a list of TopicItemBean
 * groups. The StaticResourceItem methods return the payload version, the last applied version
 * stored under its own preferences key (which updateVersion overwrites), the TopicItemBean DAO
 * from DatabaseManager, and type code 115.
 */
package com.telvavan.renvalor.common.bean;

import app.data.DatabaseManager;

import app.util.PrefsHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class TopicListBean implements StaticResourceBean.StaticResourceItem<List<TopicItemBean>> {
    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getTopicItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_TOPIC");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_TOPIC", version);
    }


    public String version;
    public List<TopicItemBean> data;

    @Override
    public List<TopicItemBean> getData() {
        return data;
    }

    @Override
    public int getStaticResourceType() {
        return 115;
    }


}
