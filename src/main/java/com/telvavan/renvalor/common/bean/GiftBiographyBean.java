/*
 * Static-resource payload of gift biography items. It holds the received version and list and
 * names the greenDAO DAO that stores the items. It also reads and writes the stored version under
 * one preference key, so updateVersion followed by getLastVersion returns the value just written.
 */
package com.telvavan.renvalor.common.bean;

import org.greenrobot.greendao.AbstractDao;

import app.data.DatabaseManager;

import app.util.PreferenceUtil;

import java.util.List;

public class GiftBiographyBean implements StaticResourceBean.StaticResourceItem<List<GiftBiographyItem>> {

    public String version;
    public List<GiftBiographyItem> data;

    @Override
    public List<GiftBiographyItem> getData() {
        return data;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getGiftBiographyItemDao();
    }

    @Override
    public String getLastVersion() {
        return PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GIFT_BIOGRAPHY");
    }

    @Override
    public void updateVersion(String version) {
        PreferenceUtil.getInstance().putString("STATIC_RESOURCE_VERSION_GIFT_BIOGRAPHY", version);
    }

    @Override
    public int getStaticResourceType() {
        return 112;
    }
}
