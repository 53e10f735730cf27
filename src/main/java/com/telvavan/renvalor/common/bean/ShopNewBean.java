/*
 * Version-only static resource entry with type code 111: getData and getDbDao return null, and the
 * class only reads and writes its version under one preferences key. Unlike the egg machine and
 * personality entries, its updateVersion stores the new version without calling any view first.
 */
package com.telvavan.renvalor.common.bean;

import app.util.PrefsHelper;

import org.greenrobot.greendao.AbstractDao;

public class ShopNewBean implements StaticResourceBean.StaticResourceItem {
    public String version;

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return null;
    }

    @Override
    public String getLastVersion() {
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_SHOP_NEW");
    }

    @Override
    public void updateVersion(String version) {
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_SHOP_NEW", version);
    }

    @Override
    public int getStaticResourceType() {
        return 111;
    }

    @Override
    public PolicyItemBean getData() {
        return null;
    }
}
