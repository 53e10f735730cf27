/*
 * Static-resource payload of goods items. It returns the received list as is, stores rows through
 * the GoodsItemBean DAO and keeps its version under its own preference key, which updateVersion
 * writes and getLastVersion reads.
 */
package com.telvavan.renvalor.common.bean;

import org.greenrobot.greendao.AbstractDao;

import app.data.DatabaseManager;

import app.util.PreferenceUtil;

import java.util.List;

public class GoodsBean implements StaticResourceBean.StaticResourceItem<List<GoodsItemBean>> {

    public String version;
    public List<GoodsItemBean> data;

    @Override
    public List<GoodsItemBean> getData() {
        // Unlike GiftListBean, data is returned unchanged, including when it is null.
        return data;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getGoodsItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GOODS");
    }

    @Override
    public void updateVersion(String version) {
        PreferenceUtil.getInstance().putString("STATIC_RESOURCE_VERSION_GOODS", version);
    }

    @Override
    public int getStaticResourceType() {
        return 108;
    }
}
