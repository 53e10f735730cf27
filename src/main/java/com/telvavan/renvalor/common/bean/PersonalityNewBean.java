/*
 * Version-only static resource entry with type code 114; getData and getDbDao both return null, so
 * the class only tracks a version string under one preferences key.
 */
package com.telvavan.renvalor.common.bean;

import app.util.PrefsHelper;

import com.telvavan.renvalor.lantaren.view.PersonalityReadView;

import org.greenrobot.greendao.AbstractDao;

public class PersonalityNewBean implements StaticResourceBean.StaticResourceItem {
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
        return PrefsHelper.getInstance().getString("STATIC_RESOURCE_VERSION_PERSONALITY_NEW");
    }

    @Override
    public void updateVersion(String version) {
        // Reads the stored version before putString replaces it, so
        // PersonalityReadView.resetIfNewer gets the old and the new value; reversing these two
        // lines would hand it the new version twice.
        PersonalityReadView.resetIfNewer(getLastVersion(), version);
        PrefsHelper.getInstance().putString("STATIC_RESOURCE_VERSION_PERSONALITY_NEW", version);
    }

    @Override
    public int getStaticResourceType() {
        return 114;
    }

    @Override
    public PolicyItemBean getData() {
        return null;
    }
}
